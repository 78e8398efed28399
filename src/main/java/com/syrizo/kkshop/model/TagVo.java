/*
 * Holds a tag read from JSON or built empty, with a follow flag callers can flip and a title set
 * from outside. name, img and description have no setters, so they can't change after
 * construction.
 */
package com.syrizo.kkshop.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 标签
 */
public class TagVo implements Serializable {
    private int id;
    private String name;
    private int type; // 1为社群，其他为全球馆
    private String img;
    private String description;
    /**
     * Not read from the tag itself. StrategyCallback copies the heading of the tag list into it.
     */
    private String title;
    private boolean isfollow; // 是否已关注

    public TagVo() {

    }

    public TagVo(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
        type = json.optInt("type");
        img = json.optString("img");
        description = json.optString("description");
        // The flag comes from the "is_followed" key, not "isfollow". optBoolean gives false when
        // the key is missing.
        isfollow = json.optBoolean("is_followed");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isfollow() {
        return isfollow;
    }

    /**
     * Changes only this object's flag; nothing in this setter contacts the server.
     */
    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }
}
