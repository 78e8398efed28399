package com.syrizo.kkshop.model.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's saved articles in the user center ("collection_of_articles"): their total count and
 * the articles of its "list", each with its id and title.
 */
public class UserMyCollectionArticleVo implements Serializable {
    private String id;
    private String title;
    private String totalCount;
    private List<UserMyCollectionArticleVo> list;

    private UserMyCollectionArticleVo() {
    }

    /**
     * The list is empty, never null, when "list" is missing.
     */
    public UserMyCollectionArticleVo(JSONObject json) {
        totalCount = json.optString("total_count");
        list = new ArrayList<UserMyCollectionArticleVo>();
        JSONArray array = json.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                UserMyCollectionArticleVo vo = new UserMyCollectionArticleVo();
                vo.id = item.optString("id");
                vo.title = item.optString("title");
                list.add(vo);
            }
        }
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<UserMyCollectionArticleVo> getList() {
        return list;
    }
}
