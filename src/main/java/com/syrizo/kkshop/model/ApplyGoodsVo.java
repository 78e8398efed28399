/*
 * Holds one goods line of an order together with its shipping details, filled either from a JSON
 * object by the parsing constructor or field by field through setters. Every value is kept as a
 * string, including the quantity. The parsing constructor uses optString, so a key missing from
 * the reply becomes an empty string rather than null.
 */
package com.syrizo.kkshop.model;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;

import org.json.JSONObject;

public class ApplyGoodsVo implements Serializable {

    private String order_id;
    private String goods_id;
    private String stock_id;
    private String goods_image;
    /**
     * Quantity stays the string received from the server; callers must parse it before any
     * arithmetic.
     */
    private String goods_qty;
    private String goods_name;
    private String type;
    private String ship_name;
    private String ship_mobile;
    private String ship_address;
    private String ship_dist;
    private String region;

    /**
     * Reads twelve keys; the image arrives under goods_img while the field is goods_image, so the
     * two names must be kept apart if the reply format changes.
     */
    public ApplyGoodsVo(JSONObject json) {
        order_id = json.optString("order_id");
        goods_id = json.optString("goods_id");
        stock_id = json.optString("stock_id");
        goods_image = json.optString("goods_img");
        goods_qty = json.optString("goods_qty");
        goods_name = json.optString("goods_name");
        type = json.optString("type");
        ship_name = json.optString("ship_name");
        ship_mobile = json.optString("ship_mobile");
        ship_dist = json.optString("ship_dist");
        ship_address = json.optString("ship_address");
        region = json.optString("region");
        Class cls = Hack.class;
    }

    /**
     * Leaves every field null, unlike the JSON constructor, which yields empty strings for absent
     * keys.
     */
    public ApplyGoodsVo() {
        Class cls = Hack.class;
    }

    public String getShip_address() {
        return ship_address;
    }

    public void setShip_address(String ship_address) {
        this.ship_address = ship_address;
    }

    public String getShip_dist() {
        return ship_dist;
    }

    public void setShip_dist(String ship_dist) {
        this.ship_dist = ship_dist;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getShip_mobile() {
        return ship_mobile;
    }

    public void setShip_mobile(String ship_mobile) {
        this.ship_mobile = ship_mobile;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getStock_id() {
        return stock_id;
    }

    public void setStock_id(String stock_id) {
        this.stock_id = stock_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_qty() {
        return goods_qty;
    }

    public void setGoods_qty(String goods_qty) {
        this.goods_qty = goods_qty;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
