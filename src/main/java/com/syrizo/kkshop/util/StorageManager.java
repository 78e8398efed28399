package com.syrizo.kkshop.util;

import com.syrizo.kkshop.KKshopApplication;

import java.io.File;

/**
 * The app's own folders. "kkguan" holds the pictures of the post being written; discarding the
 * draft deletes it whole.
 */
public class StorageManager {

    private static StorageManager instance;

    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    /**
     * The draft pictures folder in the app's files, made when missing.
     */
    public String getKkguanPath() {
        File dir = new File(KKshopApplication.getAppInstance().getFilesDir(), "kkguan");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
