/*
 * Follows the same pattern as DelArtivleParams: setId serializes a list of ids with Gson into one
 * JSON array string.
 */
package com.syrizo.kkshop.model.param;

import com.google.gson.Gson;

import java.util.List;

public class DelGoodsParams {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(List<String> ids) {
        Gson gson = new Gson();
        this.id = gson.toJson(ids);
    }
}
