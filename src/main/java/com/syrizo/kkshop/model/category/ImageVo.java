package com.syrizo.kkshop.model.category;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures of a goods: full-size photo URLs and their thumbnails, in the same order.
 */
public class ImageVo implements Serializable {
    private List<String> photos;
    private List<String> thumb;

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }
}
