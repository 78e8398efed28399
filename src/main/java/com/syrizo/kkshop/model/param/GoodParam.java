package com.syrizo.kkshop.model.param;

/**
 * Goods request values: the goods id and its stock id, as strings.
 */
public class GoodParam {
    private String id;
    private String stock_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStock_id(String stock_id) {
        this.stock_id = stock_id;
    }
}
