package com.syrizo.kkshop.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromotionsListVo {

    private int unread;
    private int total;
    private List<PromotionsVo> mList;

    /**
     * Unlike the order list, unread, total and list sit at the top level of the given object, and
     * "list" must be present.
     */
    public PromotionsListVo(JSONObject jsonObject) {
        this.unread = jsonObject.optInt("unread");
        this.total = jsonObject.optInt("total");
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        int length = jsonArray.length();
        mList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            mList.add(new PromotionsVo(jsonArray.optJSONObject(i)));
        }
    }

    public List<PromotionsVo> getList() {
        return mList;
    }

    public int getUnread() {
        return unread;
    }

    public int getTotal() {
        return total;
    }
}
