/*
 * Stores seven server text values of one goods line; each has a getter and setter except
 * total_import_price, which can only be set. All fields are strings, so the Serializable instance
 * can be written out whole.
 */
package com.syrizo.kkshop.model.user;

import java.io.Serializable;

/**
 * One goods line of a child order, filled by GoodOrderVo through the setters.
 */
public class ChildGoodVo implements Serializable {
    private String goods_id;
    private String img;
    private String name;
    /**
     * price, qty and pay_integral stay unparsed text; any arithmetic on them must parse them and
     * cope with empty or non-numeric values.
     */
    private String price;
    private String qty;
    private String pay_integral;
    private String total_import_price;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getPay_integral() {
        return pay_integral;
    }

    public void setPay_integral(String pay_integral) {
        this.pay_integral = pay_integral;
    }

    /**
     * No getter reads this value back in this class.
     */
    public void setTotal_import_price(String total_import_price) {
        this.total_import_price = total_import_price;
    }
}
