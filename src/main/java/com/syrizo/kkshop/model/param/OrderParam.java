/*
 * Holds order list filters as strings: odstatus, keyword, is_comment, page, sdate, edate and
 * group_status. Every field is null until set, and no check ties sdate to edate or requires any
 * filter.
 */
package com.syrizo.kkshop.model.param;

public class OrderParam {
    private String odstatus;

    public String getOdstatus() {
        return odstatus;
    }

    public void setOdstatus(String odstatus) {
        this.odstatus = odstatus;
    }

    private String keyword;
    private String is_comment;
    private String page;
    private String sdate;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    /**
     * Declared after its accessors, which Java allows, so the placement of this field does not
     * affect the accessors.
     */
    private String edate;

    public String getGroup_status() {
        return group_status;
    }

    public void setGroup_status(String group_status) {
        this.group_status = group_status;
    }

    private String group_status;
}
