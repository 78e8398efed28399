/*
 * Holds one age-range row of a statistic as text fields. It is filled only through setters,
 * because it has no JSON constructor and no getters.
 */
package com.syrizo.kkshop.model;

import java.io.Serializable;

/**
 * 年龄段统计
 */
public class AgeVo implements Serializable {
    private String name; // 年龄段名称
    private String min; // 最小年龄
    private String max; // 最大年龄
    private String count; // 人数

    public void setName(String name) {
        this.name = name;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
