package com.syrizo.kkshop.model.category;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A user found by a search, and the page of them. Counts are kept as the server's text; relation
 * starts with "0" when the viewer does not follow the user.
 */
public class SearchResultUserVo {
    private String id;
    private String name;
    private String avatar;
    private String article_count;
    private String belike_count;
    private String relation;
    private List<SearchResultUserVo> list;

    public SearchResultUserVo() {
    }

    /**
     * Reads a whole Search\Search_getUserList reply, whose users sit in data.user_list.list, as in
     * the combined search. The list is empty, never null, when they are missing.
     */
    public SearchResultUserVo(JSONObject json) {
        list = new ArrayList<SearchResultUserVo>();
        JSONObject data = json.optJSONObject("data");
        JSONObject users = data == null ? null : data.optJSONObject("user_list");
        JSONArray array = users == null ? null : users.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                SearchResultUserVo vo = new SearchResultUserVo();
                vo.id = item.optString("id");
                vo.name = item.optString("name");
                vo.avatar = item.optString("avatar");
                vo.belike_count = item.optString("belike_count");
                vo.article_count = item.optString("article_count");
                vo.relation = item.optString("relation");
                list.add(vo);
            }
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getArticle_count() {
        return article_count;
    }

    public void setArticle_count(String article_count) {
        this.article_count = article_count;
    }

    public String getBelike_count() {
        return belike_count;
    }

    public void setBelike_count(String belike_count) {
        this.belike_count = belike_count;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public List<SearchResultUserVo> getList() {
        return list;
    }
}
