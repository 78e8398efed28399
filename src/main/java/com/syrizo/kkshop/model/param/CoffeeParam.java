package com.syrizo.kkshop.model.param;

/**
 * Coffee order list and detail request values; all are strings, null until set, and a null value
 * is not sent.
 */
public class CoffeeParam {
    private String status;
    private String pull;
    private String last;
    private String order_id;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPull(String pull) {
        this.pull = pull;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
