/*
 * Recursive java.io.File helpers: one sums the byte lengths of all files under a directory, the
 * other deletes a file or a whole tree bottom-up.
 */
package com.lanlalin.indiegame.utils;

import java.io.File;

public class FileUtils {
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            // listFiles returns null for a missing path or a plain file; the resulting exception
            // is caught, and size stays at what had been summed.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 子目录递归计算
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] names = file.list();
            for (int i = 0; i < names.length; i++) {
                File child = new File(file, names[i]);
                // Stops at the first child that cannot be deleted and returns false; children
                // already deleted stay gone.
                if (!deleteRecursively(child)) {
                    return false;
                }
            }
        }
        // Children go first because File.delete fails on a non-empty directory.
        return file.delete();
    }
}
