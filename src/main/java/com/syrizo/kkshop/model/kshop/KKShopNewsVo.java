package com.syrizo.kkshop.model.kshop;

/**
 * K币商城动态：one entry of the news feed, with the id and name of the user it tells about.
 */
public class KKShopNewsVo {
    private String id;
    private String note; // 动态内容
    private String user_info_id;
    private String user_info_name;

    public void setId(String id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setUser_info_id(String user_info_id) {
        this.user_info_id = user_info_id;
    }

    public void setUser_info_name(String user_info_name) {
        this.user_info_name = user_info_name;
    }
}
