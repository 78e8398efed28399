/*
 * Builds a cart snapshot from a JSON object. Counters and the import-price limit and message come
 * straight from keys, and an optional announcement is wrapped. Each cart_goods entry goes to the
 * CartGood JSON constructor and each recommendation entry to the GoodVo one, both in array order.
 * Both lists exist after construction even when their arrays are absent.
 */
package com.syrizo.kkshop.model.user;

import com.syrizo.kkshop.model.Announcement;
import com.syrizo.kkshop.model.GoodVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Cart implements Serializable {
    private int goods_count;
    private List<CartGood> cart_goods;
    private List<GoodVo> recommendation;
    private Announcement announcement;

    /**
     * NaN when the key is missing, since optDouble returns NaN rather than 0 for absent or
     * non-numeric values.
     */
    private double free_import_price_upper_limit;
    private String beyond_import_price_message;

    public Cart() {
    }

    public Cart(JSONObject data) {
        beyond_import_price_message=data.optString("beyond_import_price_message");
        free_import_price_upper_limit=data.optDouble("free_import_price_upper_limit");

        goods_count = data.optInt("goods_count");
        // Left null when the key is missing or is not an object, so callers check before use.
        if(data.optJSONObject("announcement")!=null){
            announcement =new Announcement(data.optJSONObject("announcement"));
        }
        // Always created, so an absent cart_goods gives an empty list, and a three-element array
        // gives three CartGood entries in the same order.
        cart_goods = new ArrayList<>();
        JSONArray cartgoods = data.optJSONArray("cart_goods");
        if (cartgoods != null) {
            int count = cartgoods.length();
            for (int i = 0; i < count; i++) {
                JSONObject cartgood = cartgoods.optJSONObject(i);
                cart_goods.add(new CartGood(cartgood));
            }
        }
        // Same pattern as cart_goods: the list is empty, not null, when recommendation is absent
        // or not an array.
        JSONArray recommendations = data.optJSONArray("recommendation");
        recommendation = new ArrayList<>();
        if (recommendations != null) {
            int count = recommendations.length();
            for (int i = 0; i < count; i++) {
                JSONObject cartgood = recommendations.optJSONObject(i);
                recommendation.add(new GoodVo(cartgood));
            }
        }
    }


    public double getFree_import_price_upper_limit() {
        return free_import_price_upper_limit;
    }

    public void setFree_import_price_upper_limit(double free_import_price_upper_limit) {
        this.free_import_price_upper_limit = free_import_price_upper_limit;
    }

    public String getBeyond_import_price_message() {
        return beyond_import_price_message;
    }

    public void setBeyond_import_price_message(String beyond_import_price_message) {
        this.beyond_import_price_message = beyond_import_price_message;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public List<CartGood> getCart_goods() {
        return cart_goods;
    }

    public void setCart_goods(List<CartGood> cart_goods) {
        this.cart_goods = cart_goods;
    }

    public List<GoodVo> getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(List<GoodVo> recommendation) {
        this.recommendation = recommendation;
    }

    public Announcement getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(Announcement announcement) {
        this.announcement = announcement;
    }
}
