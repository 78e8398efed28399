/*
 * Sizes and empties the app's caches for the clear-cache setting. The internal cache folder is
 * always included, the external cache folder only when storage is mounted, and the image loader's
 * caches only once the loader has been set up. Folders are walked recursively; contents are
 * deleted but the cache folders themselves are kept.
 */
package com.syrizo.kkshop.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The "clear cache" setting: the app's data caches (internal and external cache folders) and the
 * image loader's memory and disk caches.
 */
public class CacheCleaner {

    /**
     * Empties every cache, and deletes filePath too when it is not empty.
     */
    public static void clearAllCaches(Context context, String filePath) {
        // The image loader's caches exist only after it has been configured, so they are skipped
        // before that.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }
        deleteContents(context.getCacheDir());
        // The external cache folder is used only while storage is mounted; getExternalCacheDir can
        // still return null, which deleteContents ignores.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // A folder at filePath is emptied first so that delete, which only removes empty
            // folders, can remove it; a plain file has no children and is simply deleted.
            deleteContents(file);
            file.delete();
        }
    }

    /**
     * The size of all caches for display, e.g. "0B", "12.5KB", "3.27MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        if (ImageLoader.getInstance().isInited()) {
            File imageCache = ImageLoader.getInstance().getDiskCache().getDirectory();
            // The image disk cache is counted separately only when it lies outside both cache
            // folders, because a folder inside them was already counted by the walk above.
            if (imageCache != null && !isInside(imageCache, context.getCacheDir())
                    && !isInside(imageCache, context.getExternalCacheDir())) {
                size += getFolderSize(imageCache);
            }
        }
        return formatSize(size);
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // listFiles returns null for a plain file, and also for a folder it cannot read, which
        // then counts as its own length.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static boolean isInside(File file, File folder) {
        // The trailing "/" keeps "/data/cache2" from counting as inside "/data/cache", while the
        // folder itself still counts, since "/data/cache/" starts with itself.
        return folder != null && (file.getAbsolutePath() + "/").startsWith(folder.getAbsolutePath() + "/");
    }

    private static void deleteContents(File folder) {
        if (folder == null) {
            return;
        }
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are removed depth-first because a folder can only be deleted once it is
            // empty; the folder passed in is left in place.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Values under 1024 stay in bytes. Larger ones are divided by 1024 until under 1024 or GB is
     * reached, then rounded to two places with trailing zeros dropped: 1536 gives "1.5KB", 2048
     * gives "2KB" and 3429888 gives "3.27MB".
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
