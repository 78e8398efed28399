package com.syrizo.kkshop.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热门搜索词
 */
public class HotSearchVo {
    private List<String> list;

    /**
     * The keywords are the "data" array of the reply, in order. The list is empty when it is
     * absent.
     */
    public HotSearchVo(JSONObject json) {
        list = new ArrayList<String>();
        JSONArray array = json.optJSONArray("data");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
    }

    public List<String> getList() {
        return list;
    }
}
