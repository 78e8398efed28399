/*
 * Parses a response listing the user's articles into child beans. The one-argument constructor
 * walks data.my_article and copies each article's counts, cover, title and author. It also reads
 * the nested is_like object and converts the tags array into TagVo items. The outer object only
 * carries articleVoList, and the values are kept as the strings the server sends.
 */
package com.syrizo.kkshop.model.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserMyArticleVo implements Serializable {
    //文章id
    private String id;
    //作者名称
    private String nickName;
    //作者头像
    private String smallIcon;
    //评论数量
    private String coments;
    //点赞数量
    private String likes;
    //文章图片
    private String picture;
    //文章标题
    private String title;

    //标签列表
    private List<TagVo> list;
    //是否点赞/其它
    private boolean is_like;
    //点赞显示
    private boolean isLikeType;


    /**
     * Filled by the JSON constructor; the children built there leave this field null.
     */
    private List<UserMyArticleVo> articleVoList;

    public UserMyArticleVo() {

    }

    public UserMyArticleVo(JSONObject jsonObject) {
        try {
            JSONObject dataObject = jsonObject.optJSONObject("data");
            JSONArray articleArray = dataObject.optJSONArray("my_article");
            // The list is created before the array check, so a missing or empty my_article gives
            // an empty list. Only a missing data object, which throws on the line above, leaves it
            // null.
            articleVoList = new ArrayList<>();
            UserMyArticleVo vo;
            JSONObject jsonObject1;
            if (articleArray != null && articleArray.length() > 0) {
                for (int a = 0; a < articleArray.length(); a++) {
                    jsonObject1 = articleArray.optJSONObject(a);
                    vo = new UserMyArticleVo();
                    vo.setId(jsonObject1.optString("id"));
                    // Key names differ from field names: comment_count goes to coments, like_count
                    // to likes and cover_img to picture.
                    vo.setComents(jsonObject1.optString("comment_count"));
                    vo.setLikes(jsonObject1.optString("like_count"));
                    vo.setPicture(jsonObject1.optString("cover_img"));
                    vo.setTitle(jsonObject1.optString("title"));
                    // An article without an author object makes jsonObject2 null. The next call
                    // then throws, the catch ends the loop, and articleVoList keeps only the
                    // articles read before it.
                    JSONObject jsonObject2 = jsonObject1.optJSONObject("author");

                    vo.setNickName(jsonObject2.optString("name"));
                    // The avatar is stored as sent, without the AppConfig.webBaseUrl prefix that
                    // UserLoginVo adds.
                    vo.setSmallIcon(jsonObject2.optString("avatar"));
                    // is_like is itself an object: {"is_like":true,"type":1} sets both is_like and
                    // isLikeType to true, while any other type sets isLikeType false. Without the
                    // object, both stay false.
                    if (jsonObject1.optJSONObject("is_like") != null) {
                        vo.setIs_like(jsonObject1.optJSONObject("is_like").optBoolean("is_like"));
                        vo.setLikeType(jsonObject1.optJSONObject("is_like").optInt("type") == 1);
                    }

                    JSONArray tagListArray = jsonObject1.optJSONArray("tags");
                    // A fresh tag list is set on every article, empty when tags is absent, so
                    // getList never returns null for parsed children.
                    List<TagVo> listTag = new ArrayList<>();
                    TagVo tagVo;
                    if (tagListArray != null && tagListArray.length() > 0) {
                        for (int h = 0; h < tagListArray.length(); h++) {
                            JSONObject jsonObject3 = tagListArray.optJSONObject(h);
                            tagVo = new TagVo();
                            tagVo.setName(jsonObject3.optString("name"));
                            tagVo.setId(jsonObject3.optString("id"));
                            listTag.add(tagVo);
                        }
                    }
                    vo.setList(listTag);
                    articleVoList.add(vo);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<UserMyArticleVo> getArticleVoList() {
        return articleVoList;
    }

    public void setArticleVoList(List<UserMyArticleVo> articleVoList) {
        this.articleVoList = articleVoList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getComents() {
        return coments;
    }

    public void setComents(String coments) {
        this.coments = coments;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public List<TagVo> getList() {
        return list;
    }

    public void setList(List<TagVo> list) {
        this.list = list;
    }

    public boolean is_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public boolean isLikeType() {
        return isLikeType;
    }

    public void setLikeType(boolean likeType) {
        isLikeType = likeType;
    }
}
