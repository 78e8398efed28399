package com.syrizo.kkshop.model.user;

import org.json.JSONObject;

/**
 * The answer of a payment check (Order_checkOrderPay): whether the order may be paid now, and
 * the server's message when it may not.
 */
public class CheckPayVo {
    private boolean order_no;
    private String mess;

    /**
     * A missing "data" object reads as not payable, with no message.
     */
    public CheckPayVo(JSONObject data) {
        if (data != null) {
            order_no = data.optBoolean("order_no");
            mess = data.optString("mess");
        }
    }

    public boolean isOrder_no() {
        return order_no;
    }

    public String getMess() {
        return mess;
    }
}
