/*
 * Measures and deletes three kinds of cached files: icon images under Blockmods/Icon, map files
 * under lanlaLin/BlockMan/map, and "image" or "voice" folders two levels inside the app's files
 * directory. Icon and map caches are handled both on external storage, when it is mounted, and at
 * the same relative path under the filesystem root. clearCache and getCacheSize take the same type
 * codes (0 all, 1 map, 2 icon, 3 image and voice) and dispatch to the private helpers.
 */
package com.lanlalin.indiegame.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * 缓存管理器
 */
public class CacheManager {
    public static void clearImageCache() throws Exception {
        // "mounted" is the value of Environment.MEDIA_MOUNTED; the external copy is only touched
        // while storage is available.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File file = new File(Environment.getExternalStorageDirectory(), "Blockmods/Icon");
            // The folder is recreated only when deletion fully succeeds; deleteRecursively stops
            // at the first failure, leaving a partly emptied tree that is not recreated.
            if (file != null && file.isDirectory() && FileUtils.deleteRecursively(file)) {
                file.mkdirs();
                Log.i("clearSdCardImageCache", "clear successful");
            }
        }

        // The root-relative copy is cleared whatever the external storage state.
        File fs = new File("/", "Blockmods/Icon");
        if (fs != null && fs.isDirectory() && FileUtils.deleteRecursively(fs)) {
            fs.mkdirs();
            Log.i("clearImageCache", "clear successful");
        }
    }

    private static void clearVoiceImageCache(Context context) {
        File file = context.getFilesDir();
        if (file != null && file.isDirectory()) {
            // A null listing throws NullPointerException, which clearCache turns into false.
            for (File folder : file.listFiles()) {
                if (folder.isDirectory()) {
                    for (File subFolder : folder.listFiles()) {
                        // Only folders named exactly "image" or "voice" at this depth are deleted.
                        if (subFolder.isDirectory() && ("image".equals(subFolder.getName()) || "voice".equals(subFolder.getName()))) {
                            if (FileUtils.deleteRecursively(subFolder)) {
                                folder.mkdir();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 清除缓存
     *
     * @param cleanType 缓存类型 0所有缓存 1地图缓存 2图标缓存 3图片及语音缓存
     * @return 清除成功与否
     */
    public static boolean clearCache(Context context, int cleanType) {

        // A case returns true unless a helper throws; a helper that finds nothing, or fails to
        // delete, still counts as success. For example, clearCache(ctx, 5) reaches default and
        // returns false.
        switch (cleanType) {
            case 0:
                try {
                    // Icons, then maps, then image and voice; an exception skips the remaining
                    // steps and returns false.
                    clearImageCache();
                    clearMapCache();
                    clearVoiceImageCache(context);
                } catch (Exception e) {

                    return false;
                }
                return true;
            case 1:
                try {
                    clearMapCache();
                } catch (Exception e) {
                    return false;
                }
                return true;
            case 2:
                try {
                    clearImageCache();
                } catch (Exception e) {
                    return false;
                }
                return true;
            case 3:
                try {
                    clearVoiceImageCache(context);
                } catch (Exception e) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * 获取图片、声音缓存的大小
     *
     * @return 图片或者声音缓存大小
     */
    private static long getImageVoiceCacheSize(Context context) {
        // Sums FileUtils.getFolderSize over every matching "image" or "voice" folder.
        long totalSize = 0L;
        File file = context.getFilesDir();
        if (file != null && file.isDirectory()) {
            for (File folder : file.listFiles()) {
                if (folder.isDirectory()) {
                    for (File subFolder : folder.listFiles()) {
                        if (subFolder.isDirectory() && ("image".equals(subFolder.getName()) || "voice".equals(subFolder.getName()))) {
                            totalSize += FileUtils.getFolderSize(subFolder);
                        }
                    }
                }
            }
        }
        return totalSize;
    }

    /**
     * 获取缓存大小
     *
     * @param cleanType 缓存类型 0所有缓存 1地图缓存 2图标缓存 3图片及语音缓存
     * @return 相应缓存的大小
     */
    public static long getCacheSize(Context context, int cleanType) {
        // The external paths stay null when storage is not mounted, and their sizes are then
        // skipped below.
        File mSdCardMapFileDir = null;
        File mSdCardImageDir = null;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            mSdCardImageDir = new File(Environment.getExternalStorageDirectory(), "Blockmods/Icon");
            mSdCardMapFileDir = new File(Environment.getExternalStorageDirectory(), "lanlaLin/BlockMan/map");
        }
        File mImageDir = new File("/", "Blockmods/Icon");
        File mMapFileDir = new File("/", "lanlaLin/BlockMan/map");
        long size1 = 0;
        long size2 = 0;
        long size3 = 0;
        long size4 = 0;
        long size5 = 0;


        // Each type sums only its own locations. For example, type 2 with storage mounted adds the
        // external and the root icon folders, while type 3 measures only the files-directory
        // folders.
        switch (cleanType) {
            case 0:
                if (mSdCardImageDir != null) {
                    size1 += FileUtils.getFolderSize(mSdCardImageDir);
                }

                if (mSdCardMapFileDir != null) {
                    size2 += FileUtils.getFolderSize(mSdCardMapFileDir);
                }
                size3 = FileUtils.getFolderSize(mImageDir);
                size4 = FileUtils.getFolderSize(mMapFileDir);
                size5 = getImageVoiceCacheSize(context);
                break;
            case 1:
                // Both external paths are set together, so this check holds exactly when the
                // external map folder exists as a path.
                if (mSdCardImageDir != null) {
                    size1 += FileUtils.getFolderSize(mSdCardMapFileDir);
                }
                size4 = FileUtils.getFolderSize(mMapFileDir);
                break;
            case 2:
                if (mSdCardImageDir != null) {
                    size1 += FileUtils.getFolderSize(mSdCardImageDir);
                }
                size3 = FileUtils.getFolderSize(mImageDir);
                break;
            case 3:
                size5 = getImageVoiceCacheSize(context);
                break;
            default:
                // Unknown types report 0 without touching the disk.
                return 0;
        }
        // Cases leave the accumulators they do not use at 0.
        return (size1 + size2 + size3 + size4 + size5);
    }

    /**
     * 清理地图缓存
     */
    private static void clearMapCache() {
        // Follows clearImageCache: the external copy when mounted, then the root copy, each
        // recreated only after a full delete.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File file = new File(Environment.getExternalStorageDirectory(), "lanlaLin/BlockMan/map");
            if (file != null && file.isDirectory() && FileUtils.deleteRecursively(file)) {
                file.mkdirs();
                Log.i("clearSdCardMapFileDisk", "clear successful");
            }
        }

        File fs = new File("/", "lanlaLin/BlockMan/map");
        if (fs != null && fs.isDirectory() && FileUtils.deleteRecursively(fs)) {
            fs.mkdirs();
            Log.i("clearMapFileDisk", "clear successful");
        }
    }

    /**
     * Autoboxes the primitive result of getCacheSize.
     */
    public static Long getBoxedCacheSize(Context context, int type) {
        return getCacheSize(context, type);
    }
}
