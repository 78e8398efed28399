/*
 * Plain data holder for one activity card on the VIP home page, filled and read through its
 * accessors; it has no logic of its own, and every value, the end time included, stays a string
 * exactly as it was set.
 */
package com.syrizo.kkshop.model.vip;

/**
 * 会员首页活动
 */
public class VipActiveVo {
    private String name; // 活动名称
    private String title; // 标题
    private String img; // 图片
    private String link; // 活动页地址
    private String end_time; // 结束时间
    /**
     * type can be written through setType but has no getter in this class, and nothing here
     * interprets its values.
     */
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
