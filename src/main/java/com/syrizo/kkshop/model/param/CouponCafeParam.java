/*
 * Pairs a stores_id with a code; CouponCafeCommitParam repeats these two fields and adds four
 * more.
 */
package com.syrizo.kkshop.model.param;

public class CouponCafeParam {

    private String stores_id;
    private String code;

    public String getStores_id() {
        return stores_id;
    }

    public void setStores_id(String stores_id) {
        this.stores_id = stores_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
