/*
 * Gathers the string fields of a commit request: seats, attrs, code, message, stores_id and
 * spec_id. Each setter stores its argument as given, so nulls and empty strings are passed on
 * unchanged. Nothing ties one field to another.
 */
package com.syrizo.kkshop.model.param;

public class CouponCafeCommitParam {

    private String seats;
    private String attrs;
    private String code;
    private String message;
    private String stores_id;
    private String spec_id;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getStores_id() {
        return stores_id;
    }

    public void setStores_id(String stores_id) {
        this.stores_id = stores_id;
    }

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
