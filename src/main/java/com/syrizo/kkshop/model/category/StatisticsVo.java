package com.syrizo.kkshop.model.category;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The "statistics" object of a goods list item. Nothing in the app reads any of it yet, so no
 * value is kept.
 */
public class StatisticsVo implements Serializable {

    public StatisticsVo(JSONObject json) {
    }
}
