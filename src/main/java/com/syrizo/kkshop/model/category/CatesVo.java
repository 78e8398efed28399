package com.syrizo.kkshop.model.category;

import org.json.JSONObject;

/**
 * A category offered as a filter (goods list groups, a country's cates_list): a CategoryVo with
 * just its id and name.
 */
public class CatesVo extends CategoryVo {

    public CatesVo() {
    }

    public CatesVo(JSONObject json) {
        setId(json.optString("id"));
        setName(json.optString("name"));
    }
}
