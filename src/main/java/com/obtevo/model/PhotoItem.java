package com.obtevo.model;

/**
 * One image on the device: its file path and the time it was added.
 */
public class PhotoItem {

    private String path;
    private long time;

    public PhotoItem(String path, long time) {
        this.path = path;
        this.time = time;
    }

    public String getPath() {
        return path;
    }
}
