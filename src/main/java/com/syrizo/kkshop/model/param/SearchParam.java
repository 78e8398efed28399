package com.syrizo.kkshop.model.param;

import java.io.Serializable;

/**
 * Search request values; all are strings, null until set, and a null value is not sent.
 */
public class SearchParam implements Serializable {
    private String keywords; // 关键词
    private String page; // 页码
    private String last; // 上一页最后一项的id

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setLast(String last) {
        this.last = last;
    }
}
