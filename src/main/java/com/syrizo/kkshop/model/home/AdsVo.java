package com.syrizo.kkshop.model.home;

/**
 * 首页广告：one entry of the "ppt" or "act_list" array. All values stay as the server's text.
 */
public class AdsVo {
    private String img;
    private String link;
    private String position;
    private String title;
    private String sub_title;
    private String type;

    public void setImg(String img) {
        this.img = img;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
