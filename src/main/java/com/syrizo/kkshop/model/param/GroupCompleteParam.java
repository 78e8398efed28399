/*
 * Holds one order number and, unlike OrderOperationParam with the same field, implements
 * Serializable.
 */
package com.syrizo.kkshop.model.param;

import java.io.Serializable;

public class GroupCompleteParam implements Serializable {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
