/*
 * Models a return request and its progress. The JSON constructor copies the request's id,
 * description, supplier reply and cancel flag, and turns each rocese_schedule entry into a nested
 * instance of this same class holding only schedule fields. It also turns each ship_type entry
 * into a MyShipVo. The outer instance and its schedule entries therefore fill disjoint sets of
 * fields, and flags such as has_cancel_but are kept as strings, not booleans.
 */
package com.syrizo.kkshop.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckReturnOrderVo {
    /**
     * Schedule steps in response order. Each element has only schedule_time, schedule_desc,
     * schedule_html and the two button flags set, and its own mList and mShipList stay null.
     */
    private List<CheckReturnOrderVo> mList;
    private String id;
    private String description;
    private String supplier_reply;
    private String has_cancel_but;

    private String schedule_time;
    private String schedule_desc;
    private String schedule_has_ship_goods_but;
    private String has_confirm_delivery_but;
    /**
     * From here through schedule_mark, fields are filled only by setters; the JSON constructor
     * does not read them.
     */
    private String schedule_returnAddress;
    private String schedule_ship_name;
    private String schedule_ship_phone;
    private String schedule_order_no;
    private String schedule_pulback_amount;
    private String schedule_shipping_code;
    private String schedule_shipping_no;
    private String schedule_mark;//填写物流细信息
    /**
     * Taken from the content key of a schedule entry, not from a key named html.
     */
    private String schedule_html;

    /**
     * Null unless ship_type is a non-empty array, while mList is always created, so callers
     * null-check this one but not mList.
     */
    private List<MyShipVo> mShipList;

    public CheckReturnOrderVo() {
    }

    /**
     * Top-level request fields come first; missing keys become empty strings rather than null
     * because of optString.
     */
    public CheckReturnOrderVo(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        description = jsonObject.optString("description");
        supplier_reply = jsonObject.optString("supplier_reply");
        has_cancel_but = jsonObject.optString("has_cancel_but");
        mList = new ArrayList<>();
        JSONArray rocese_schedule = jsonObject.optJSONArray("rocese_schedule");
        // The guard skips both an absent array and an empty one, and either way mList stays an
        // empty list.
        if (rocese_schedule != null && rocese_schedule.length() > 0) {
            for (int i = 0; i < rocese_schedule.length(); i++) {
                JSONObject item = rocese_schedule.optJSONObject(i);
                // A fresh instance per step; for example, a response with two steps yields two
                // entries, each with id and description left null.
                CheckReturnOrderVo checkReturnOrderVo = new CheckReturnOrderVo();
                checkReturnOrderVo.setSchedule_time(item.optString("time"));
                checkReturnOrderVo.setSchedule_desc(item.optString("desc"));
                checkReturnOrderVo.setSchedule_html(item.optString("content"));
                checkReturnOrderVo.setSchedule_has_ship_goods_but(item.optString("has_ship_goods_but"));
                checkReturnOrderVo.setHas_confirm_delivery_but(item.optString("has_confirm_delivery_but"));
                mList.add(checkReturnOrderVo);
            }
        }
        JSONArray ship_type = jsonObject.optJSONArray("ship_type");
        // Unlike mList, this list is created inside the guard, so an empty ship_type array leaves
        // mShipList null rather than empty.
        if (ship_type != null && ship_type.length() > 0) {
            mShipList = new ArrayList<>();
            for (int i = 0; i < ship_type.length(); i++) {
                JSONObject ship_typeJSONObject = ship_type.optJSONObject(i);
                // Copies nine string fields per carrier entry, and each missing key becomes an
                // empty string.
                MyShipVo myShipVo = new MyShipVo();
                myShipVo.setId(ship_typeJSONObject.optString("id"));
                myShipVo.setName(ship_typeJSONObject.optString("name"));
                myShipVo.setType(ship_typeJSONObject.optString("type"));
                myShipVo.setCompany_name(ship_typeJSONObject.optString("company_name"));
                myShipVo.setCode(ship_typeJSONObject.optString("code"));
                myShipVo.setDescription(ship_typeJSONObject.optString("description"));
                myShipVo.setStatus(ship_typeJSONObject.optString("status"));
                myShipVo.setCreate_time(ship_typeJSONObject.optString("create_time"));
                myShipVo.setOrdering(ship_typeJSONObject.optString("ordering"));
                mShipList.add(myShipVo);
            }
        }
    }

    /**
     * Set from JSON only on schedule entries in mList; the outer instance never receives a value
     * for it from the constructor.
     */
    public String getHas_confirm_delivery_but() {
        return has_confirm_delivery_but;
    }

    public void setHas_confirm_delivery_but(String has_confirm_delivery_but) {
        this.has_confirm_delivery_but = has_confirm_delivery_but;
    }

    /**
     * May return null; see mShipList.
     */
    public List<MyShipVo> getmShipList() {
        return mShipList;
    }

    public void setmShipList(List<MyShipVo> mShipList) {
        this.mShipList = mShipList;
    }

    public String getSchedule_html() {
        return schedule_html;
    }

    public void setSchedule_html(String schedule_html) {
        this.schedule_html = schedule_html;
    }

    public String getSupplier_reply() {
        return supplier_reply;
    }

    public void setSupplier_reply(String supplier_reply) {
        this.supplier_reply = supplier_reply;
    }

    /**
     * Returns the held list itself, so callers adding or removing entries change this object's
     * schedule.
     */
    public List<CheckReturnOrderVo> getmList() {
        return mList;
    }

    public void setmList(List<CheckReturnOrderVo> mList) {
        this.mList = mList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHas_cancel_but() {
        return has_cancel_but;
    }

    public void setHas_cancel_but(String has_cancel_but) {
        this.has_cancel_but = has_cancel_but;
    }

    public String getSchedule_time() {
        return schedule_time;
    }

    public void setSchedule_time(String schedule_time) {
        this.schedule_time = schedule_time;
    }

    public String getSchedule_desc() {
        return schedule_desc;
    }

    public void setSchedule_desc(String schedule_desc) {
        this.schedule_desc = schedule_desc;
    }

    public String getSchedule_returnAddress() {
        return schedule_returnAddress;
    }

    public void setSchedule_returnAddress(String schedule_returnAddress) {
        this.schedule_returnAddress = schedule_returnAddress;
    }

    public String getSchedule_ship_name() {
        return schedule_ship_name;
    }

    public void setSchedule_ship_name(String schedule_ship_name) {
        this.schedule_ship_name = schedule_ship_name;
    }

    public String getSchedule_ship_phone() {
        return schedule_ship_phone;
    }

    public void setSchedule_ship_phone(String schedule_ship_phone) {
        this.schedule_ship_phone = schedule_ship_phone;
    }

    public String getSchedule_has_ship_goods_but() {
        return schedule_has_ship_goods_but;
    }

    public void setSchedule_has_ship_goods_but(String schedule_has_ship_goods_but) {
        this.schedule_has_ship_goods_but = schedule_has_ship_goods_but;
    }

    public String getSchedule_order_no() {
        return schedule_order_no;
    }

    public void setSchedule_order_no(String schedule_order_no) {
        this.schedule_order_no = schedule_order_no;
    }

    public String getSchedule_pulback_amount() {
        return schedule_pulback_amount;
    }

    public void setSchedule_pulback_amount(String schedule_pulback_amount) {
        this.schedule_pulback_amount = schedule_pulback_amount;
    }

    public String getSchedule_shipping_code() {
        return schedule_shipping_code;
    }

    public void setSchedule_shipping_code(String schedule_shipping_code) {
        this.schedule_shipping_code = schedule_shipping_code;
    }

    public String getSchedule_shipping_no() {
        return schedule_shipping_no;
    }

    public void setSchedule_shipping_no(String schedule_shipping_no) {
        this.schedule_shipping_no = schedule_shipping_no;
    }

    public String getSchedule_mark() {
        return schedule_mark;
    }

    public void setSchedule_mark(String schedule_mark) {
        this.schedule_mark = schedule_mark;
    }
}
