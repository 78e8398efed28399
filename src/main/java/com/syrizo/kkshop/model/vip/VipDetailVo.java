/*
 * Reads a member's bound card details from the "bind_info" object under "data" into string fields
 * exposed by getters and setters. Each value is read with optString, so a missing key gives "". If
 * "data" or "bind_info" is missing, parsing ends in the catch block and every field stays null.
 */
package com.syrizo.kkshop.model.vip;

import org.json.JSONObject;

public class VipDetailVo {

    private String phone;
    /**
     * The JSON constructor does not read this field; only setUsername sets it.
     */
    private String username;
    private String number;
    /**
     * Holds "discount_price"; "code" goes to number and "barcode" to code_url.
     */
    private String saveMoney;
    private String code_url;
    private String handlerTime;
    private String deadlineTime;

    public VipDetailVo(){}

    public VipDetailVo(JSONObject json){
        try {
            JSONObject dataJson=json.optJSONObject("data");
            JSONObject datas=dataJson.optJSONObject("bind_info");
            saveMoney = datas.optString("discount_price");
            number = datas.optString("code");
            code_url=datas.optString("barcode");
            phone=datas.optString("phone");
            // "activation_time" fills handlerTime and "expire_time" fills deadlineTime, both kept
            // as received strings.
            handlerTime=datas.optString("activation_time");
            deadlineTime=datas.optString("expire_time");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHandlerTime() {
        return handlerTime;
    }

    public void setHandlerTime(String handlerTime) {
        this.handlerTime = handlerTime;
    }

    public String getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }
}
