/*
 * Builds one comment notification from a JSON object, or an empty one to fill through setters.
 * Flat keys are copied with optString, so a missing key becomes an empty string. Nested values
 * come from the cover_img, sender and identification sub-objects. cover_img and cover_id are the
 * only fields the JSON constructor can leave null.
 */
package com.syrizo.kkshop.model.Message;

import org.json.JSONObject;

/**
 * 评论消息类
 */
public class CommentMsgVo {
    private String id;
    private String create_time;
    private String readed;
    private String priority;
    private String type;
    private String cover_img;//评论内容图片
    private String cover_id;//评论内容图片id
    private String comment_content;
    private SenderVo senderVo;
    private String comment_id;
    private String article_id;
    private String image;

    public CommentMsgVo() {
    }

    /**
     * json must be non-null, because the first line already calls a method on it.
     */
    public CommentMsgVo(JSONObject json) {
        id = json.optString("id");
        create_time = json.optString("create_time");
        readed = json.optString("readed");
        priority = json.optString("priority");
        type = json.optString("type");
        // Here cover_img is an object, not a string: its image and id keys fill cover_img and
        // cover_id. Without that object both fields stay null.
        if (json.optJSONObject("cover_img") != null) {
            cover_img = json.optJSONObject("cover_img").optString("image");
            cover_id = json.optJSONObject("cover_img").optString("id");
        }
        comment_content = json.optString("comment_content");
        // A SenderVo is always created, even when the sender key is absent and the argument is
        // therefore null.
        senderVo = new SenderVo(json.optJSONObject("sender"));
        // comment_id 和 article_id 优先取自 identification
        if (json.optJSONObject("identification") != null) {
            comment_id = json.optJSONObject("identification").optString("comment_id");
            article_id = json.optJSONObject("identification").optString("article_id");
        } else {
            // Without identification the same two keys are read from the top level, so either
            // layout works; for example {"comment_id":"7"} gives comment_id "7" and article_id "".
            comment_id = json.optString("comment_id");
            article_id = json.optString("article_id");
        }
        // image is a separate top-level key, independent of the image inside cover_img.
        image = json.optString("image");
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCover_id() {
        return cover_id;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getReaded() {
        return readed;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public SenderVo getSenderVo() {
        return senderVo;
    }

    public void setSenderVo(SenderVo senderVo) {
        this.senderVo = senderVo;
    }


}
