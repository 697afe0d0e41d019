package com.lanlalin.indiegame.utils.download;

import com.lanlalin.indiegame.entity.DownloadProgress;

/**
 * What a DownloadTask reports, on the main thread.
 */
public interface DownloadListener {

    void onDownloadStart();

    void onDownloadPause();

    /**
     * Sent instead of success or failure when the task was cancelled.
     */
    void onDownloadCancel();

    /**
     * Reports may be merged; only the newest one arrives.
     */
    void onDownloadProgress(DownloadProgress downloadProgress);

    void onDownloadSuccess();

    void onDownloadFailure();
}
