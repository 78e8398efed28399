/*
 * Holds a goods item's activity state and price, both read once from a JSON object and kept as the
 * server's text, with getters and no setters.
 */
package com.syrizo.kkshop.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 商品的活动信息
 */
public class ActiveVo implements Serializable {
    private String is_active; // "1"为活动中
    private String price; // 活动价

    public ActiveVo(JSONObject json) {
        is_active = json.optString("is_active");
        price = json.optString("price");
    }

    public String getIs_active() {
        return is_active;
    }

    public String getPrice() {
        return price;
    }
}
