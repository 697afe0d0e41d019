/*
 * Computes MD5 digests of streams and files and renders them as lower-case hexadecimal, two digits
 * per byte; the File overload simply feeds the stream overload.
 */
package com.lanlalin.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Util {

    private MD5Util() {
    }

    /**
     * Lower-case hex MD5 of everything the stream holds; the stream is read to its end and closed.
     */
    public static String getFileMD5String(InputStream in) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } finally {
            // Runs even when reading throws, so the stream passed in is closed on every path,
            // including the one opened by the File overload.
            in.close();
        }
    }

    public static String getFileMD5String(File file) throws IOException {
        return getFileMD5String(new FileInputStream(file));
    }

    static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The masks undo sign extension: byte 0xAB is -85, and (-85 >> 4) & 0xf gives 10 ('a')
            // while -85 & 0xf gives 11 ('b').
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }
}
