/*
 * Holds one zodiac-sign row of a statistic as text, filled only through setters. Of its five
 * fields, only count and key have getters.
 */
package com.syrizo.kkshop.model;

import java.io.Serializable;

/**
 * 星座统计
 */
public class ConstellationVo implements Serializable {
    private String name; // 星座名称
    private String start; // 开始日期
    private String end; // 结束日期
    private String count; // 人数
    private String key; // 星座英文名，如 "Aries"

    public void setName(String name) {
        this.name = name;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * count is text, so a reader must parse it before any sum or comparison.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
