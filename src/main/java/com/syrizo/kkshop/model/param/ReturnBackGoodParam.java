/*
 * Holds buyer_shipping_code, buyer_shipping_no, buyer_sendback_mark and an id as strings. Setters
 * store values unchanged, so empty or null entries are passed on as given, and no field depends on
 * another.
 */
package com.syrizo.kkshop.model.param;

public class ReturnBackGoodParam {
    private String buyer_shipping_code;
    private String buyer_shipping_no;
    private String buyer_sendback_mark;
    /**
     * The id is independent of the three buyer_ fields and stays null until setId runs.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuyer_shipping_code() {
        return buyer_shipping_code;
    }

    public void setBuyer_shipping_code(String buyer_shipping_code) {
        this.buyer_shipping_code = buyer_shipping_code;
    }

    public String getBuyer_shipping_no() {
        return buyer_shipping_no;
    }

    public void setBuyer_shipping_no(String buyer_shipping_no) {
        this.buyer_shipping_no = buyer_shipping_no;
    }

    public String getBuyer_sendback_mark() {
        return buyer_sendback_mark;
    }

    public void setBuyer_sendback_mark(String buyer_sendback_mark) {
        this.buyer_sendback_mark = buyer_sendback_mark;
    }
}
