package com.syrizo.kkshop.model.param;

import com.syrizo.kkshop.model.TagPicVo;

import java.util.List;

/**
 * One paragraph of a published strategy. The picture travels as resource_id, not as the picture
 * itself.
 */
public class Segment {
    private String id;
    private String description;
    private String resource_id;
    private List<TagPicVo> thumbtacks;

    public void setId(String id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setThumbtacks(List<TagPicVo> thumbtacks) {
        this.thumbtacks = thumbtacks;
    }
}
