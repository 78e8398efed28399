/*
 * Parses a followed-users response into a container whose total comes from data.total and whose
 * list holds one child per data.list entry. Each child takes its record id and pin flag from the
 * entry itself, and the followed user's id, level, name, avatar, article count and follower count
 * from the nested follow object. Children are built with the no-arg constructor, so their own
 * total and list stay null, while the container's per-entry fields stay unset.
 */
package com.syrizo.kkshop.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我关注的达人类
 */
public class MyAttentionVo {
    /**
     * Kept as the raw string from data.total, empty when missing, and never compared with the list
     * size.
     */
    private String total;//总数目

    //以下为list
    private String id;//关注记录id
    private String follow_id;//达人id
    private String follow_name;//达人名称
    private String follow_awatar;//达人头像
    private boolean istop;//是否置顶

    private int level;//等级
    private int article_count;//攻略数目
    private int follower_count;//达人的粉丝数目
    private List<MyAttentionVo> list;

    public MyAttentionVo() {
    }

    public MyAttentionVo(JSONObject jsonObject) {
        // data is dereferenced directly, so the response must contain it as an object.
        JSONObject data = jsonObject.optJSONObject("data");
        total = data.optString("total");
        JSONArray array = data.optJSONArray("list");//list 数组的数据

        // Always created, so an absent or empty data.list gives an empty list, not null.
        list = new ArrayList<MyAttentionVo>();
        MyAttentionVo myAttentionVo = null;
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                myAttentionVo = new MyAttentionVo();
                JSONObject ijsonObject = array.optJSONObject(i);
                // is_top and the counts use optBoolean and optInt, so missing values become false
                // and 0.
                myAttentionVo.setIstop(ijsonObject.optBoolean("is_top"));
                myAttentionVo.setId(ijsonObject.optString("id"));

                // follow is dereferenced without a check, so each entry must contain a follow
                // object.
                JSONObject follow = ijsonObject.optJSONObject("follow");

                myAttentionVo.setFollow_id(follow.optString("id"));
                myAttentionVo.setLevel(follow.optInt("level"));
                myAttentionVo.setFollow_name(follow.optString("name"));
                myAttentionVo.setFollow_awatar(follow.optString("avatar"));
                myAttentionVo.setArticle_count(follow.optInt("article_count"));
                myAttentionVo.setFollower_count(follow.optInt("follower_count"));
                list.add(myAttentionVo);
            }

        }
    }

    public List<MyAttentionVo> getList() {
        return list;
    }

    public void setList(List<MyAttentionVo> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(String follow_id) {
        this.follow_id = follow_id;
    }

    public String getFollow_name() {
        return follow_name;
    }

    public void setFollow_name(String follow_name) {
        this.follow_name = follow_name;
    }

    public String getFollow_awatar() {
        return follow_awatar;
    }

    public void setFollow_awatar(String follow_awatar) {
        this.follow_awatar = follow_awatar;
    }

    /**
     * Returns the pin flag set from is_top; the getter is named istop rather than following the
     * isX pattern.
     */
    public boolean istop() {
        return istop;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getArticle_count() {
        return article_count;
    }

    public void setArticle_count(int article_count) {
        this.article_count = article_count;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }
}
