/*
 * Copies four strings from one JSON object at construction; with no setters, the values stay as
 * parsed.
 */
package com.syrizo.kkshop.model.user;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * What the "share to get coupons" activity shares: title, text, link and picture.
 */
public class CouponShare implements Serializable {
    private String title;
    private String content;
    private String url;
    private String icon;

    /**
     * optString gives an empty string, not null, for a missing key, so the getters return text
     * even then; a null json argument throws NullPointerException.
     */
    public CouponShare(JSONObject json) {
        title = json.optString("title");
        content = json.optString("content");
        url = json.optString("url");
        icon = json.optString("icon");
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
