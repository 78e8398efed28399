/*
 * Reads a cart announcement from JSON once, in the constructor, and then exposes it read-only.
 * Each field comes from the JSON key of the same name.
 */
package com.syrizo.kkshop.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 购物车公告
 */
public class Announcement implements Serializable {
    private boolean enable; // 是否显示
    private String text; // 公告内容
    private String bgcolor; // 背景色，不带 '#'
    private String font_color; // 文字颜色，不带 '#'
    private String url; // 点击打开的地址
    private String title; // 打开页面的标题

    public Announcement(JSONObject json) {
        // optBoolean gives false when "enable" is missing or is not a boolean, so such an
        // announcement counts as not enabled.
        enable = json.optBoolean("enable");
        text = json.optString("text");
        // optString turns a missing key into an empty string, never a Java null.
        bgcolor = json.optString("bgcolor");
        font_color = json.optString("font_color");
        url = json.optString("url");
        title = json.optString("title");
    }

    public boolean isEnable() {
        return enable;
    }

    public String getText() {
        return text;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
