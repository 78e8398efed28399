package com.syrizo.kkshop.model.user;

import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.PicVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The article being written or edited on the publish screen: its pictures, tag names, title, text
 * and linked goods. It is kept in the saved instance state and in drafts, so it is Serializable.
 * id is set, and isModify true, when an existing article is edited.
 */
public class StrategyVo implements Serializable {
    private String id;
    private String title;
    private String content;
    private ArrayList<String> tagVos;
    private List<PicVo> picVos;
    private List<GoodVo> goodVos;
    private boolean isModify;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * An ArrayList, so the screen can hand it on in an Intent.
     */
    public ArrayList<String> getTagVos() {
        return tagVos;
    }

    /**
     * Keeps a copy of the given names; null clears them.
     */
    public void setTagVos(List<String> tagVos) {
        this.tagVos = tagVos == null ? null : new ArrayList<String>(tagVos);
    }

    public List<PicVo> getPicVos() {
        return picVos;
    }

    public void setPicVos(List<PicVo> picVos) {
        this.picVos = picVos;
    }

    public List<GoodVo> getGoodVos() {
        return goodVos;
    }

    public void setGoodVos(List<GoodVo> goodVos) {
        this.goodVos = goodVos;
    }

    public boolean isModify() {
        return isModify;
    }

    public void setIsModify(boolean isModify) {
        this.isModify = isModify;
    }
}
