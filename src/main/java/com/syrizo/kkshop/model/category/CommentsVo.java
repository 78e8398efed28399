package com.syrizo.kkshop.model.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A comment on goods or on a coffee, and a page of coffee comments. A page is read from the
 * comments object of Stores/Catering/Catering_comments (or of a catering's detail): "list",
 * "last" (the cursor of the next page) and "total_count". The same object is the query of the
 * next page: catering_id, last and pull ("up" for more, "dowm" to refresh) are its request keys.
 */
public class CommentsVo implements Serializable {
    private String id;
    private String userinfo_id;
    private String userinfo_name;
    private String avatar;
    private String content;
    private String create_time;
    private String catering_id;
    private String last;
    private String pull;
    private String total_count;
    private List<CommentsVo> commentsVoList;

    public CommentsVo() {
    }

    /**
     * Each entry of "list" has id, content, create_time (epoch seconds) and a "userinfo" object
     * with the writer's id, name and avatar. The list is empty, never null, when "list" is
     * missing.
     */
    public CommentsVo(JSONObject json) {
        commentsVoList = new ArrayList<CommentsVo>();
        if (json == null) {
            return;
        }
        last = json.optString("last");
        total_count = json.optString("total_count");
        JSONArray array = json.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                CommentsVo vo = new CommentsVo();
                vo.id = item.optString("id");
                vo.content = item.optString("content");
                vo.create_time = item.optString("create_time");
                JSONObject user = item.optJSONObject("userinfo");
                if (user != null) {
                    vo.userinfo_id = user.optString("id");
                    vo.userinfo_name = user.optString("name");
                    vo.avatar = user.optString("avatar");
                }
                commentsVoList.add(vo);
            }
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserinfo_id() {
        return userinfo_id;
    }

    public void setUserinfo_id(String userinfo_id) {
        this.userinfo_id = userinfo_id;
    }

    public String getUserinfo_name() {
        return userinfo_name;
    }

    public void setUserinfo_name(String userinfo_name) {
        this.userinfo_name = userinfo_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCatering_id(String catering_id) {
        this.catering_id = catering_id;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setPull(String pull) {
        this.pull = pull;
    }

    public String getTotal_count() {
        return total_count;
    }

    public List<CommentsVo> getCommentsVoList() {
        return commentsVoList;
    }
}
