/*
 * Holds two paging values, page and pagenum, as strings with plain getters and setters; both stay
 * null until set.
 */
package com.syrizo.kkshop.model.param;

public class AccountSumParam {
    private String page;
    private String pagenum;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPagenum() {
        return pagenum;
    }

    public void setPagenum(String pagenum) {
        this.pagenum = pagenum;
    }
}
