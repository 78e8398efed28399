/*
 * Holds a charge result. One constructor reads the top-level data value into account, and the
 * other reads order_no and amount from a nested data object.
 */
package com.syrizo.kkshop.model.user;

import java.io.Serializable;

import org.json.JSONObject;

public class ChargeAccountVo implements Serializable {
    private String order_no;
    private String account;

    public ChargeAccountVo() {
    }

    public ChargeAccountVo(JSONObject jsonObject) {
        try{
            // optString turns a non-string data value into its string form and gives an empty
            // string when the key is missing; order_no stays null here.
            account=jsonObject.optString("data");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public ChargeAccountVo(JSONObject body,int i) {
        JSONObject data = body.optJSONObject("data");
        if (data.has("order_no")){
            order_no=data.optString("order_no");
        }
        if (data.has("amount")){
            account=data.optString("amount");
        }
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
