/*
 * Stores a list of article ids as one JSON text.
 */
package com.syrizo.kkshop.model.param;

import com.google.gson.Gson;

import java.util.List;

public class DelArtivleParams {
    private String article_id;

    public String getArticle_id() {
        return article_id;
    }

    /**
     * Gson turns a list of ids 3 and 7 into the text ["3","7"], and an empty list gives [].
     */
    public void setArticle_id(List<String> article_ids) {
        Gson gson = new Gson();
        this.article_id = gson.toJson(article_ids);
    }
}
