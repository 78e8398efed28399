/*
 * Adds an int qty and an activity_id string to the fields inherited from GoodParam.
 */
package com.syrizo.kkshop.model.param;

public class ModifyGoodParam extends GoodParam {
    /**
     * Defaults to 0 when setQty is never called.
     */
    private int qty;
    private String activity_id;

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
}
