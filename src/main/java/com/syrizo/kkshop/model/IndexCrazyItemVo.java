/*
 * Holds one flash-sale goods entry, keeping every value, prices and counts included, as the
 * server's text. It is read once from JSON or built empty and filled through setters; stock_id can
 * be written but has no getter.
 */
package com.syrizo.kkshop.model;

import org.json.JSONObject;

/**
 * 抢购商品
 */
public class IndexCrazyItemVo {
    private String stock_id; // 库存id
    private String goods_id; // 商品id
    private String goods_name; // 商品名称
    private String image; // 图片
    private String sales_price; // 抢购价
    private String shop_price; // 原价
    private String discount; // 折扣
    /**
     * Kept as text; "0" means sold out.
     */
    private String store_num; // 库存数量

    public IndexCrazyItemVo() {

    }

    /**
     * Each key is read with optString, so a missing key becomes an empty string. The no-argument
     * constructor, by contrast, leaves every field null.
     */
    public IndexCrazyItemVo(JSONObject json) {
        stock_id = json.optString("stock_id");
        goods_id = json.optString("goods_id");
        goods_name = json.optString("goods_name");
        image = json.optString("image");
        // sales_price is the flash-sale price and shop_price the original price. Both stay
        // strings, so any comparison or sum needs parsing first.
        sales_price = json.optString("sales_price");
        shop_price = json.optString("shop_price");
        // discount is taken as given by the server; this class does not compute it from the two
        // prices.
        discount = json.optString("discount");
        store_num = json.optString("store_num");
    }

    public void setStock_id(String stock_id) {
        this.stock_id = stock_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSales_price() {
        return sales_price;
    }

    public void setSales_price(String sales_price) {
        this.sales_price = sales_price;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getStore_num() {
        return store_num;
    }

    public void setStore_num(String store_num) {
        this.store_num = store_num;
    }
}
