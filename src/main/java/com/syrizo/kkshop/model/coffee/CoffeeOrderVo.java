package com.syrizo.kkshop.model.coffee;

import org.json.JSONObject;

/**
 * A coffee order just created (Stores/Catering/Order_create): its number and the price to pay,
 * which the wallet, card, WeChat and Alipay payments are started with.
 */
public class CoffeeOrderVo {
    private String order_no;
    private String price;

    public CoffeeOrderVo() {
    }

    public CoffeeOrderVo(JSONObject data) {
        if (data != null) {
            order_no = data.optString("order_no");
            price = data.optString("price");
        }
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPrice() {
        return price;
    }
}
