/*
 * Carries a reply's status code and message, either read from JSON or built empty and filled
 * through setters.
 */
package com.syrizo.kkshop.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 通用返回结果：状态和提示信息
 */
public class CommonVo implements Serializable {
    private int status;
    private String message;

    public CommonVo() {

    }

    public CommonVo(JSONObject jsonObject) {
        // optInt gives 0 when "status" is missing or not numeric, the same value as a real status
        // of 0.
        status = jsonObject.optInt("status");
        message = jsonObject.optString("message");
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
