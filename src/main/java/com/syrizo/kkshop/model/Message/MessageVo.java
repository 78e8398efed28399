/*
 * Parses the message-centre JSON into per-category totals, unread counts and item lists for
 * comments, followers, likes, other notices and promotions. Every count is first seeded from the
 * top-level total and unread keys, then overridden from a category's own sub-object when present,
 * so the constructor accepts both a single-category response and a combined one. Lists are filled
 * through setList, which calls each item class's JSONObject constructor by reflection. The other
 * and promotion lists are finally shared with an AllOtherVo.
 */
package com.syrizo.kkshop.model.Message;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息类
 */
public class MessageVo {
    /**
     * read_all, last and urlCate are never set by the JSON constructor; they change only through
     * their setters.
     */
    private boolean read_all;
    private String last;
    private AllOtherVo allOtherVo;
    private String urlCate;
    private String comTotal;//评论消息总数量
    private String folTotal;//粉丝消息总数量
    private String likTotal;//点赞消息总数量
    private String othTotal;//其他消息总数量
    private String prototal;//优惠消息总数量
    private int comRead;//评论消息未读消息数量
    private int folRead;//粉丝消息未读消息数量
    private int likRead;//点赞消息未读消息数量
    private int othRead;//其他消息未读消息数量
    private int proRead;//优惠消息未读消息数量
    private List<CommentMsgVo> commentMsgVoList;//评论消息列表
    private List<FollowerMsgVo> followerMsgVo;//粉丝消息列表
    private List<LikeMsgVo> likeMsgVo;//点赞消息列表

    private List<OtherMsgVo> otherMsgVos;

    private List<PromotionsVo> promotionsVoList;

    public MessageVo() {

    }

    /**
     * json must be non-null. Nested sub-objects may be missing: every lookup on them is guarded or
     * passed to setList, which ignores null.
     */
    public MessageVo(JSONObject json) {
        // Seeding: a missing total gives an empty string and a missing unread gives 0. Example:
        // {"total":"5","unread":2,"comment_notice":{"total":"3","unread":1}} ends with comTotal
        // "3" and comRead 1, while folTotal stays "5" and folRead 2.
        comTotal = json.optString("total");
        folTotal = json.optString("total");
        likTotal = json.optString("total");
        othTotal = json.optString("total");
        prototal = json.optString("total");
        comRead = json.optInt("unread");
        folRead = json.optInt("unread");
        likRead = json.optInt("unread");
        othRead = json.optInt("unread");
        proRead = json.optInt("unread");

        if (json.optJSONObject("comment_notice") != null) {
            comTotal = json.optJSONObject("comment_notice").optString("total");
            comRead = json.optJSONObject("comment_notice").optInt("unread");
        }
        if (json.optJSONObject("follower_notice") != null) {
            folTotal = json.optJSONObject("follower_notice").optString("total");
            folRead = json.optJSONObject("follower_notice").optInt("unread");
        }
        if (json.optJSONObject("like_notice") != null) {
            likTotal = json.optJSONObject("like_notice").optString("total");
            likRead = json.optJSONObject("like_notice").optInt("unread");
        }
        // The lists are created before any setList call, because setList adds into them and both
        // passes below append to the same lists.
        commentMsgVoList = new ArrayList<CommentMsgVo>();
        followerMsgVo = new ArrayList<FollowerMsgVo>();
        likeMsgVo = new ArrayList<LikeMsgVo>();
        otherMsgVos = new ArrayList<>();
        promotionsVoList = new ArrayList<PromotionsVo>();
        // A top-level list array is parsed once per class, so the same items go into the comment,
        // follower and like lists alike.
        setList(commentMsgVoList, "list", json, CommentMsgVo.class);
        setList(followerMsgVo, "list", json, FollowerMsgVo.class);
        setList(likeMsgVo, "list", json, LikeMsgVo.class);
        // other_notice's own list feeds otherMsgVos here; the list of other_notice.other_notice is
        // appended later.
        setList(otherMsgVos, "list", json.optJSONObject("other_notice"), OtherMsgVo.class);
        setList(promotionsVoList, "promotions", json, PromotionsVo.class);

        // Second pass: each category's nested list is appended after any top-level items.
        setList(commentMsgVoList, "list", json.optJSONObject("comment_notice"), CommentMsgVo.class);
        setList(followerMsgVo, "list", json.optJSONObject("follower_notice"), FollowerMsgVo.class);
        setList(likeMsgVo, "list", json.optJSONObject("like_notice"), LikeMsgVo.class);
        // othRead is overridden twice: first by other_notice.unread, then by
        // other_notice.other_notice.unread when that inner object exists. othTotal comes only from
        // the inner object and prototal only from other_notice.promotions.total. proRead keeps the
        // top-level value.
        if (json.optJSONObject("other_notice") != null) {
            othRead = json.optJSONObject("other_notice").optInt("unread");
            if (json.optJSONObject("other_notice").optJSONObject("other_notice") != null) {
                othTotal = json.optJSONObject("other_notice").optJSONObject("other_notice").optString("total");
                othRead = json.optJSONObject("other_notice").optJSONObject("other_notice").optInt("unread");
            }
            if (json.optJSONObject("other_notice").optJSONObject("promotions") != null) {
                prototal = json.optJSONObject("other_notice").optJSONObject("promotions").optString("total");
            }
            setList(otherMsgVos, "list", json.optJSONObject("other_notice").optJSONObject("other_notice"), OtherMsgVo.class);
            // Promotions under other_notice are appended after any top-level promotions.
            setList(promotionsVoList, "promotions", json.optJSONObject("other_notice"), PromotionsVo.class);
        }
        // AllOtherVo receives the same list objects, so items later added to otherMsgVos or
        // promotionsVoList also appear through it.
        allOtherVo = new AllOtherVo();
        if (otherMsgVos != null)
            allOtherVo.setOtherMsgVo(otherMsgVos);
        if (promotionsVoList != null)
            allOtherVo.setPromotionsVo(promotionsVoList);
    }

    public boolean isRead_all() {
        return read_all;
    }

    public void setRead_all(boolean read_all) {
        this.read_all = read_all;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public AllOtherVo getAllOtherVo() {
        return allOtherVo;
    }

    public void setAllOtherVo(AllOtherVo allOtherVo) {
        this.allOtherVo = allOtherVo;
    }

    // 通过反射调用 className 的 JSONObject 构造方法，把 json 中 name 数组的每一项加入 resultList
    public void setList(List resultList, String name, JSONObject json, @SuppressWarnings("rawtypes") Class className) {
        if (json == null) {
            return;
        }
        JSONArray list = json.optJSONArray(name);
        if (list != null) {
            // The parameter-type array selects the one-argument JSONObject constructor.
            Class[] classes = {JSONObject.class};
            try {
                Constructor cons = className.getConstructor(classes);
                try {

                    int length = list.length();
                    for (int i = 0; i < length; i++) {
                        Object ob = cons.newInstance(list.optJSONObject(i));
                        resultList.add(ob);
                    }
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    public int getComRead() {
        return comRead;
    }

    public void setComRead(int comRead) {
        this.comRead = comRead;
    }

    public int getFolRead() {
        return folRead;
    }

    public void setFolRead(int folRead) {
        this.folRead = folRead;
    }

    public int getLikRead() {
        return likRead;
    }

    public void setLikRead(int likRead) {
        this.likRead = likRead;
    }

    public int getOthRead() {
        return othRead;
    }

    public void setOthRead(int othRead) {
        this.othRead = othRead;
    }

    public int getProRead() {
        return proRead;
    }

    public void setProRead(int proRead) {
        this.proRead = proRead;
    }

    public String getUrlCate() {
        return urlCate;
    }

    public void setUrlCate(String urlCate) {
        this.urlCate = urlCate;
    }


    public List<CommentMsgVo> getCommentMsgVoList() {
        return commentMsgVoList;
    }

    public void setCommentMsgVoList(List<CommentMsgVo> commentMsgVoList) {
        this.commentMsgVoList = commentMsgVoList;
    }

    public List<FollowerMsgVo> getFollowerMsgVo() {
        return followerMsgVo;
    }

    public void setFollowerMsgVo(List<FollowerMsgVo> followerMsgVo) {
        this.followerMsgVo = followerMsgVo;
    }

    public List<LikeMsgVo> getLikeMsgVo() {
        return likeMsgVo;
    }

    public void setLikeMsgVo(List<LikeMsgVo> likeMsgVo) {
        this.likeMsgVo = likeMsgVo;
    }

    public List<OtherMsgVo> getOtherMsgVos() {
        return otherMsgVos;
    }

    public void setOtherMsgVos(List<OtherMsgVo> otherMsgVos) {
        this.otherMsgVos = otherMsgVos;
    }

    public List<PromotionsVo> getPromotionsVoList() {
        return promotionsVoList;
    }

    public void setPromotionsVoList(List<PromotionsVo> promotionsVoList) {
        this.promotionsVoList = promotionsVoList;
    }


    public String getComTotal() {
        return comTotal;
    }

    public void setComTotal(String comTotal) {
        this.comTotal = comTotal;
    }

    public String getFolTotal() {
        return folTotal;
    }

    public void setFolTotal(String folTotal) {
        this.folTotal = folTotal;
    }

    public String getLikTotal() {
        return likTotal;
    }

    public void setLikTotal(String likTotal) {
        this.likTotal = likTotal;
    }

    public String getOthTotal() {
        return othTotal;
    }

    public void setOthTotal(String othTotal) {
        this.othTotal = othTotal;
    }

    public String getPrototal() {
        return prototal;
    }

    public void setPrototal(String prototal) {
        this.prototal = prototal;
    }

}
