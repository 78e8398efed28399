package com.obtevo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One album (a folder of images) with its photos, newest first.
 */
public class AlbumItem {

    private String name;
    private List<PhotoItem> photos = new ArrayList<PhotoItem>();

    public AlbumItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }
}
