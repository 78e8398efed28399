/*
 * Plain holder for home page content: two lists of AdsVo entries and a list of notice strings.
 * They are set and read only through the accessors, and each list stays null until its setter is
 * called.
 */
package com.syrizo.kkshop.model.home;

import java.util.ArrayList;

public class HomeAdsVo {
    private ArrayList<AdsVo> ppts;
    private ArrayList<AdsVo> act_list;
    private ArrayList<String> notice;

    public ArrayList<AdsVo> getPpts() {
        return ppts;
    }

    public void setPpts(ArrayList<AdsVo> ppts) {
        this.ppts = ppts;
    }

    public ArrayList<AdsVo> getAct_list() {
        return act_list;
    }

    public void setAct_list(ArrayList<AdsVo> act_list) {
        this.act_list = act_list;
    }

    public ArrayList<String> getNotice() {
        return notice;
    }

    public void setNotice(ArrayList<String> notice) {
        this.notice = notice;
    }
}
