/*
 * Reads a user-centre summary from the data object of a response into string fields, plus a nested
 * UserHonorVo built from data.honor. The constructor copies values in a fixed order inside one try
 * block. An exception partway through therefore leaves the fields after that point null, while the
 * earlier ones stay filled.
 */
package com.syrizo.kkshop.model.user;

import java.io.Serializable;

import org.json.JSONObject;

public class UserMyCropVo implements Serializable {
    /**
     * Filled from first_time_shopping; money and goods_count likewise come from
     * group_card_save_money and goods_of_collection_count.
     */
    private String time;
    private String money;
    private String goods_count;
    private String article_collection_count;
    private UserHonorVo userHonorVo;
    private String be_like_count;
    /**
     * Filled from the key article_count, and attention_count below comes from follow_count.
     */
    private String article_publich_count;
    private String follower_count;
    private String attention_count;
    private String tags_count;

    public  UserMyCropVo(){

    }

    public  UserMyCropVo(JSONObject jsonObject){
        try {
            // A missing data object makes dataObject null, so the first read throws and every
            // field, userHonorVo included, stays null.
            JSONObject dataObject=jsonObject.optJSONObject("data");
            time=dataObject.optString("first_time_shopping");
            money=dataObject.optString("group_card_save_money");
            goods_count=dataObject.optString("goods_of_collection_count");
            article_collection_count=dataObject.optString("article_of_collection_count");

            JSONObject honorObject=dataObject.optJSONObject("honor");
            // The field is assigned here, before honorObject is read, so a missing honor object
            // still leaves an empty UserHonorVo attached.
            userHonorVo=new UserHonorVo();
            userHonorVo.setGroup_id(honorObject.optString("group_id"));
            userHonorVo.setIs_agent(honorObject.optString("is_agent"));
            userHonorVo.setAgent_level(honorObject.optString("experience_level"));
            userHonorVo.setExperience_link(honorObject.optString("experience_rule_link"));
            setUserHonorVo(userHonorVo);

            // These reads come after the honor block, so they are reached only when data.honor is
            // present.
            be_like_count=dataObject.optString("be_like_count");
            article_publich_count=dataObject.optString("article_count");
            follower_count=dataObject.optString("follower_count");
            attention_count=dataObject.optString("follow_count");
            // tags_count is the last value read; an absent key gives an empty string, not null.
            tags_count=dataObject.optString("tags_count");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public String getArticle_collection_count() {
        return article_collection_count;
    }

    public void setArticle_collection_count(String article_collection_count) {
        this.article_collection_count = article_collection_count;
    }

    public UserHonorVo getUserHonorVo() {
        return userHonorVo;
    }

    public void setUserHonorVo(UserHonorVo userHonorVo) {
        this.userHonorVo = userHonorVo;
    }

    public String getBe_like_count() {
        return be_like_count;
    }

    public void setBe_like_count(String be_like_count) {
        this.be_like_count = be_like_count;
    }

    public String getArticle_publich_count() {
        return article_publich_count;
    }

    public void setArticle_publich_count(String article_publich_count) {
        this.article_publich_count = article_publich_count;
    }

    public String getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(String follower_count) {
        this.follower_count = follower_count;
    }

    public String getAttention_count() {
        return attention_count;
    }

    public void setAttention_count(String attention_count) {
        this.attention_count = attention_count;
    }

    public String getTags_count() {
        return tags_count;
    }

    public void setTags_count(String tags_count) {
        this.tags_count = tags_count;
    }
}
