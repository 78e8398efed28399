package com.syrizo.kkshop.model.Message;

import org.json.JSONObject;

public class PromotionsVo {

    private String id;
    private String content;
    private String identification;
    private String create_time;
    private long creatTime;
    private String destination;
    private String title;
    private boolean readed;
    private String image;
    private int status;
    private int imageWidth;
    private int imageHeight;


    public PromotionsVo() {
    }

    public PromotionsVo(JSONObject jsonObject) {
        this.id = jsonObject.optString("id");
        this.content = jsonObject.optString("content");
        this.identification = jsonObject.optString("identification");
        // create_time is kept twice, as the raw text and parsed to a long. A numeric string also
        // parses; text that is not a number leaves creatTime 0 while create_time keeps it.
        this.create_time = jsonObject.optString("create_time");
        this.creatTime = jsonObject.optLong("create_time");
        this.destination = jsonObject.optString("destination");
        this.title = jsonObject.optString("title");
        // Only the value 1 counts as read; a missing key means unread.
        this.readed = jsonObject.optInt("readed") == 1;
        this.image = jsonObject.optString("image");
        this.status = jsonObject.optInt("status");
        // Image size is 0 when the keys are missing.
        this.imageWidth = jsonObject.optInt("image_width");
        this.imageHeight = jsonObject.optInt("image_height");
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getIdentification() {
        return identification;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDestination() {
        return destination;
    }

    public String getTitle() {
        return title;
    }

    public boolean isReaded() {
        return readed;
    }

    public String getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
