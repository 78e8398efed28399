/*
 * One class plays two roles. A page object's constructor parses the article list and the next-page
 * cursor, and the articles in that list are plain items of the same class. Items are made with the
 * no-argument constructor and their fields are set directly from each entry, so an item's own list
 * and last stay null. Callers read getList and getLast on the page, then the getters on each item.
 */
package com.syrizo.kkshop.model.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An article that mentions a goods, and a page of them. coverImageView holds the cover picture
 * (the "cover_img" key) and create_time epoch seconds.
 */
public class ArticleVo implements Serializable {
    private String id;
    private String title;
    private String content;
    private String like_count;
    private String create_time;
    private String user_info_id;
    private String user_info_name;
    private String coverImageView;
    private String last;
    /**
     * Filled only on a page object; on items it stays null.
     */
    private List<ArticleVo> list;

    public ArticleVo() {
    }

    /**
     * Reads the data object of Goods\Goods\getArticles: "list" holds the articles, in the shape of
     * the goods detail's articles, and "last" the cursor of the next page. The list is empty,
     * never null, when it is missing.
     */
    public ArticleVo(JSONObject data) {
        list = new ArrayList<ArticleVo>();
        // A null data still yields an empty list, with last left null.
        if (data == null) {
            return;
        }
        // optString gives "" when "last" is missing, unlike the null that a null data object
        // leaves.
        last = data.optString("last");
        JSONArray array = data.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                ArticleVo vo = new ArticleVo();
                vo.id = item.optString("id");
                vo.title = item.optString("title");
                vo.content = item.optString("content");
                vo.like_count = item.optString("like_count");
                // create_time is epoch seconds as text; multiply the parsed value by 1000 to get
                // milliseconds, so "60" becomes 60000.
                vo.create_time = item.optString("create_time");
                vo.coverImageView = item.optString("cover_img");
                JSONObject user = item.optJSONObject("user_info");
                // Without a user_info object both user fields stay null, whereas other missing
                // keys become empty strings.
                if (user != null) {
                    vo.user_info_id = user.optString("id");
                    vo.user_info_name = user.optString("name");
                }
                // Items keep the order of the JSON array.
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUser_info_id(String user_info_id) {
        this.user_info_id = user_info_id;
    }

    public String getUser_info_name() {
        return user_info_name;
    }

    public void setUser_info_name(String user_info_name) {
        this.user_info_name = user_info_name;
    }

    public String getCoverImageView() {
        return coverImageView;
    }

    public void setCoverImageView(String coverImageView) {
        this.coverImageView = coverImageView;
    }

    public String getLast() {
        return last;
    }

    public List<ArticleVo> getList() {
        return list;
    }
}
