/*
 * Holds last as a String, unlike ArticleCollectionParams, where last is an int.
 */
package com.syrizo.kkshop.model.param;

public class GoodsCollectionParam {
    private String last;

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }
}
