/*
 * Extracts a gzip-compressed tar archive by streaming it through gzip and tar decoders and writing
 * each entry under a destination folder, creating folders as needed.
 */
package com.lanlalin.common.utils;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class TarUtils {

    private TarUtils() {
    }

    /**
     * Unpacks a .tar.gz archive into destDir, overwriting files that are already there.
     */
    public static void unCompressArchiveGz(String archivePath, String destDir) throws Exception {
        File dest = new File(destDir).getCanonicalFile();
        try (TarArchiveInputStream tar = new TarArchiveInputStream(new GzipCompressorInputStream(
                new BufferedInputStream(new FileInputStream(archivePath))))) {
            TarArchiveEntry entry;
            while ((entry = tar.getNextTarEntry()) != null) {
                // Both paths are canonical so '..' parts resolve before the check: with dest
                // /data/x, entry ../y becomes /data/y and throws; the added separator keeps
                // /data/xy from passing as a prefix match.
                File target = new File(dest, entry.getName()).getCanonicalFile();
                if (!target.getPath().startsWith(dest.getPath() + File.separator) && !target.equals(dest)) {
                    throw new IOException("Entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    // The tar stream reports end of input at the end of the current entry, so copy
                    // writes just this entry and leaves the archive stream open for the next one.
                    copy(tar, target);
                }
            }
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
