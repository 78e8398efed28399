package com.syrizo.kkshop.model.user;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One payment method that the server allows for an order: its code ("wallet", "wxpay", ...), the
 * name shown in the pay list and a line of text beside it (the screens put the wallet balance
 * there).
 */
public class PaymentsVo implements Serializable {
    private String code;
    private String name;
    private String content;

    public PaymentsVo(JSONObject json) {
        code = json.optString("code");
        name = json.optString("name");
        content = json.optString("content");
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
