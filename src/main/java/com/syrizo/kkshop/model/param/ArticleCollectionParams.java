/*
 * Holds a single int named last, which defaults to 0 until set.
 */
package com.syrizo.kkshop.model.param;

public class ArticleCollectionParams {
    private int last;

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }
}
