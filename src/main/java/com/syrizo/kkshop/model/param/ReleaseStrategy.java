package com.syrizo.kkshop.model.param;

import java.util.List;

/**
 * Publish or edit request of a strategy. tags, goods_id and images are comma-joined lists; a value
 * left null is not sent.
 */
public class ReleaseStrategy {
    private String id;
    private String title;
    private String content;
    private String cover_img;
    private String tags;
    private String goods_id;
    private String images;
    private List<Segment> segments;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }
}
