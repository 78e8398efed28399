package com.syrizo.kkshop.model.Message;

import java.io.Serializable;

import org.json.JSONObject;

public class UnreadMessageVo implements Serializable {

    /**
     * Counts are kept as text. They default to "0" when missing or empty, so getMessageTotal has a
     * number to parse.
     */
    private String comments = "0";
    private String followers = "0";
    private String likes = "0";
    private String other = "0";

    public UnreadMessageVo() {
    }

    public UnreadMessageVo(JSONObject jsonObject) {
        if (!jsonObject.optString("comments").equals("")) {
            this.comments = jsonObject.optString("comments");
        } else {
            this.comments = "0";
        }
        if (!jsonObject.optString("followers").equals("")) {
            this.followers = jsonObject.optString("followers");
        } else {
            this.followers = "0";
        }
        if (!jsonObject.optString("likes").equals("")) {
            this.likes = jsonObject.optString("likes");
        } else {
            this.likes = "0";
        }
        this.other = jsonObject.optString("other");
        if (other.equals("")){
            other = "0";
        }
    }

    /**
     * Every count, including one set through a setter, must be integer text, or this throws
     * NumberFormatException. Example: "3", "0", "2", "1" give 6.
     */
    public int getMessageTotal() {
        return Integer.parseInt(comments) + Integer.parseInt(followers) + Integer.parseInt(likes) + Integer.parseInt(other);
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getFollowers() {
        return followers;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }
}
