package com.syrizo.kkshop.model.user;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A user shown beside content: an article's author, a group buy's participant, a goods' liker.
 * relation starts with "1" when the viewer follows the user.
 */
public class AuthorVo implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private String relation;

    public AuthorVo() {
    }

    public AuthorVo(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optString("id");
        name = json.optString("name");
        avatar = json.optString("avatar");
        relation = json.optString("relation");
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

    public String getRelation() {
        return relation;
    }
}
