package com.syrizo.kkshop.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The tracking of an order's parcel, and each step of it. The reply's data holds the carrier name,
 * the waybill number and the steps in "list", each with its text ("context") and its time
 * ("yyyy-MM-dd HH:mm:ss"), newest first.
 */
public class CheckLogisticVo {
    private String name;
    private String shipping_no;
    private String message;
    private String context;
    private String time;
    private List<CheckLogisticVo> list;

    public CheckLogisticVo() {
    }

    /**
     * Reads a whole reply. The list is empty when data has no steps.
     */
    public CheckLogisticVo(JSONObject json) {
        message = json.optString("message");
        list = new ArrayList<CheckLogisticVo>();
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return;
        }
        name = data.optString("name");
        shipping_no = data.optString("shipping_no");
        JSONArray array = data.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                CheckLogisticVo step = new CheckLogisticVo();
                step.context = item.optString("context");
                step.time = item.optString("time");
                list.add(step);
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShipping_no() {
        return shipping_no;
    }

    public void setShipping_no(String shipping_no) {
        this.shipping_no = shipping_no;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }

    public List<CheckLogisticVo> getList() {
        return list;
    }
}
