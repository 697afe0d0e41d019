package com.lanlalin.indiegame.entity;

/**
 * How far a download has come: bytes so far, bytes in all, and the percentage.
 */
public class DownloadProgress {

    private long currentSize;
    private long totalSize;

    public DownloadProgress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * The percentage done, 0 while the total size is unknown.
     */
    public int getProgress() {
        // e.g. 512 of 2048 bytes gives 25; the product is a long, so large files do not overflow.
        return totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
    }
}
