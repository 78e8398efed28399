/*
 * Collects optional request values through one-argument setters, each storing its string as given
 * with no check or conversion. The class offers no getters, so the values are read only by code
 * that accesses the fields directly.
 */
package com.syrizo.kkshop.model.param;

/**
 * Request values shared by many calls; all are strings, null until set, and a null value is not
 * sent.
 */
public class CommonParam {
    private String id;
    private String goods_id;
    private String stock_id;
    private String active_id;
    private String order_no;
    /**
     * Paging values are text too; a caller holding an int page must turn it into a string first,
     * since no int overload exists here.
     */
    private String page;
    private String perpage;
    private String last;
    /**
     * amount is kept exactly as the caller formats it, so no rounding or number format is applied
     * here.
     */
    private String amount;
    private String goods;
    private String spec;
    private String action;
    private String mobile;

    public void setId(String id) {
        this.id = id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setStock_id(String stock_id) {
        this.stock_id = stock_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPerpage(String perpage) {
        this.perpage = perpage;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
