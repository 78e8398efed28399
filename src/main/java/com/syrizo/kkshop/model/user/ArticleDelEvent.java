/*
 * Carries a deleted article's identity either by id or by list position; the unused field stays
 * null or 0.
 */
package com.syrizo.kkshop.model.user;

public class ArticleDelEvent {
    private int position;
    private String id;

    public ArticleDelEvent(String id) {
        this.id = id;
    }

    public ArticleDelEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }
}
