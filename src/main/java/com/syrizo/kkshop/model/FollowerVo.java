/*
 * Holds one user's profile summary parsed from a JSON object: name, avatar, like count, relation
 * and article count. count and follower_list are not read by the JSON constructor and change only
 * through setters.
 */
package com.syrizo.kkshop.model;

import cn.jiajixin.nuwa.Hack;

import java.util.List;

import org.json.JSONObject;

public class FollowerVo {


    /**
     * Raw List with no element type; callers must cast its elements themselves.
     */
    private List follower_list;
    private int count;
    private int id;
    private String name;
    private String avatar;
    private int belike_count;

    private String relation;
    private String article_count;

    public FollowerVo() {
        Class cls = Hack.class;
    }

    public FollowerVo(JSONObject data) {

        this.setId(data.optInt(""));
        this.setName(data.optString("name"));
        this.setAvatar(data.optString("avatar"));
        // optInt gives 0 when belike_count is absent or not numeric.
        this.setBelike_count(data.optInt("belike_count"));
        this.setRelation(data.optString("relation"));
        // Kept as a string, unlike belike_count, so an absent value becomes an empty string rather
        // than 0.
        this.article_count = data.optString("article_count");
        Class cls = Hack.class;
    }

    public String getArticle_count() {
        return article_count;
    }

    public void setArticle_count(String article_count) {
        this.article_count = article_count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
    public List getFollower_list() {
        return follower_list;
    }

    public void setFollower_list(List follower_list) {
        this.follower_list = follower_list;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public int getBelike_count() {
        return belike_count;
    }

    public void setBelike_count(int belike_count) {
        this.belike_count = belike_count;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }


}
