/*
 * Carries review text in contents together with the order_id it belongs to; both are strings and
 * stay null until their setters run.
 */
package com.syrizo.kkshop.model.param;

public class AddCoffeeEvaluateParam {
    private String contents;
    private String order_id;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
