/*
 * Carries one order_no string; GroupCompleteParam holds the same field but is Serializable.
 */
package com.syrizo.kkshop.model.param;

public class OrderOperationParam {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
