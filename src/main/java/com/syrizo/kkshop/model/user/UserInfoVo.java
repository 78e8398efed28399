package com.syrizo.kkshop.model.user;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A user's profile as the user center and other users' pages show it, read from a "user_info"
 * object. Every value is kept as the server's text: gender "1" is male and "2" female, birthday is
 * in epoch seconds, relation starts with "1" when the viewer follows this user.
 */
public class UserInfoVo implements Serializable {
    private String id;
    private String nickname;
    private String avatar;
    private String bg;
    private String gender;
    private String birthday;
    private String skin;
    private String relation;
    private String follower_count;
    private String follow_count;
    private String is_agent;

    /**
     * A null object leaves every field null.
     */
    public UserInfoVo(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optString("id");
        nickname = json.optString("nickname");
        avatar = json.optString("avatar");
        bg = json.optString("bg");
        gender = json.optString("gender");
        birthday = json.optString("birthday");
        skin = json.optString("skin");
        relation = json.optString("relation");
        follower_count = json.optString("follower_count");
        follow_count = json.optString("follow_count");
        is_agent = json.optString("is_agent");
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBg() {
        return bg;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public String getRelation() {
        return relation;
    }

    public String getFollower_count() {
        return follower_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public String getIs_agent() {
        return is_agent;
    }
}
