package com.syrizo.kkshop.model.Message;

import org.json.JSONObject;

/**
 * One message entry. Which fields are filled depends on the constructor used; the rest stay null,
 * 0 or false.
 */
public class MessageVoV2 {

    public static final int MESSAGE_TYPE_KEFU = 1;
    public static final int MESSAGE_TYPE_ACTION = 2;
    public static final int MESSAGE_TYPE_ORDER = 3;
    public static final int MESSAGE_TYPE_YOUHUI = 4;
    public static final int MESSAGE_TYPE_FANS = 5;
    public static final int MESSAGE_TYPE_ZAN = 6;
    public static final int MESSAGE_TYPE_COMMENT = 7;

    private int messageType;

    private int unreadNum;
    private String title;
    private String content;

    private String id;
    private long creatTime;
    private int priority;
    private String identification;
    private String image;
    private String destination;

    private boolean readed;

    private int type;
    private String goodsImg;


    private String coverId;
    private String coverImage;
    private String commentContent;
    private SenderVo senderVo;
    private String commentId;
    private String articleId;
    private String likeId;

    public String getCommentContent() {
        return commentContent;
    }

    public SenderVo getSenderVo() {
        return senderVo;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getLikeId() {
        return likeId;
    }

    public MessageVoV2() {
    }

    /**
     * Builds an interaction message. Absent keys read as "" for strings and 0 for numbers. readed
     * is true only when the value is exactly 1.
     */
    public MessageVoV2(JSONObject jsonObject) {
        this.id = jsonObject.optString("id");
        this.creatTime = jsonObject.optLong("create_time");
        this.readed = jsonObject.optInt("readed") == 1;
        this.priority = jsonObject.optInt("priority");
        this.identification = jsonObject.optString("identification");
        this.type = jsonObject.optInt("type");

        if (jsonObject.optJSONObject("cover_img") != null) {
            this.coverId = jsonObject.optJSONObject("cover_img").optString("id");
            this.coverImage = jsonObject.optJSONObject("cover_img").optString("image");
        }

        this.commentContent = jsonObject.optString("comment_content");
        if (jsonObject.has("sender")) {
            senderVo = new SenderVo(jsonObject.optJSONObject("sender"));
        }

        // identification is read a second time, as an object holding the comment, article and like
        // ids. The string field above keeps its raw JSON text.
        if (jsonObject.optJSONObject("identification") != null) {
            this.commentId = jsonObject.optJSONObject("identification").optString("comment_id");
            this.articleId = jsonObject.optJSONObject("identification").optString("article_id");
            this.likeId = jsonObject.optJSONObject("identification").optString("like_id");
        }

        // Server type codes map to list categories: 101 and 102 are comments, 201 likes, and 20
        // fans. Any other code leaves messageType 0, which matches no constant.
        if (type == 101 || type == 102) {
            this.messageType = MESSAGE_TYPE_COMMENT;
        } else if (type == 201) {
            this.messageType = MESSAGE_TYPE_ZAN;
        } else if (type == 20) {
            this.messageType = MESSAGE_TYPE_FANS;
        }
    }


    /**
     * Builds an entry from the given values; id, time, image and destination stay null or 0.
     */
    public MessageVoV2(int messageType, String title, String content, int unreadNum, boolean readed) {
        this.messageType = messageType;
        this.title = title;
        this.content = content;
        this.unreadNum = unreadNum;
        this.readed = readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    /**
     * The caller supplies the category. The server's type is stored in type but not mapped, and
     * unread comes from the "unread" key.
     */
    public MessageVoV2(JSONObject jsonObject, int messageType) {
        this.messageType = messageType;
        this.unreadNum = jsonObject.optInt("unread");
        this.id = jsonObject.optString("id");
        this.title = jsonObject.optString("title");
        this.content = jsonObject.optString("content");
        this.creatTime = jsonObject.optLong("create_time");
        this.readed = jsonObject.optInt("readed") == 1;
        this.priority = jsonObject.optInt("priority");
        this.identification = jsonObject.optString("identification");
        this.image = jsonObject.optString("image");
        this.destination = jsonObject.optString("destination");
        this.type = jsonObject.optInt("type");
        this.goodsImg = jsonObject.optString("goods_img");
    }

    public int getMessageType() {
        return messageType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIdentification() {
        return identification;
    }

    public String getImage() {
        return image;
    }

    public String getDestination() {
        return destination;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public boolean isReaded() {
        return readed;
    }



    public int getPriority() {
        return priority;
    }

    public int getType() {
        return type;
    }



    public String getGoodsImg() {
        return goodsImg;
    }

    public String getCoverId() {
        return coverId;
    }

    public String getCoverImage() {
        return coverImage;
    }
}
