/*
 * Holds a single id string, the same field AddressParam carries among its others.
 */
package com.syrizo.kkshop.model.param;

public class OperateAddressParam {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
