/*
 * Holds coupon records parsed from JSON. The one-argument constructor takes a whole response and
 * walks data.list, building one child per element through the no-argument constructor and setters,
 * so the outer object only carries list. The two-argument constructor fills a single instance
 * straight from one item object and accepts alternative keys. Every field is a string read with
 * optString, so a missing key gives an empty string rather than null.
 */
package com.syrizo.kkshop.model.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserCouponVo implements Serializable {
    /**
     * Set only by the list-parsing constructor or setStore_id; the single-item constructor does
     * not read store_id.
     */
    private String store_id;
    //优惠券编号
    private String instance_num;
    //优惠券标题
    private String coupon_name;
    //生效日期
    private String start_time;
    //失效日期
    private String end_time;
    //指定商品
    private String target;
    //备注信息
    private String remarks;
    //未生效，未使用，停用，已作废，已使用
    private String displayStatus;

    private String order_no;

    private String object;

    /**
     * No constructor fills this; it changes only through setName and otherwise stays null.
     */
    private String name;
    //消费金额
    private String amount;

    private String rechargeDesc;

    /**
     * Holds the child records built by the envelope constructor. It stays null when data.list is
     * absent or empty, so a caller sees null, not an empty list, in that case.
     */
    private List<UserCouponVo> list;

    public List<UserCouponVo> getList() {
        return list;
    }

    public void setList(List<UserCouponVo> list) {
        this.list = list;
    }

    public UserCouponVo() {

    }

    public UserCouponVo(JSONObject jsonObject) {
        try {
            JSONObject dataObject = jsonObject.optJSONObject("data");
            JSONArray jsonArray = dataObject.optJSONArray("list");
            UserCouponVo vo;
            // The list is allocated only inside this check, so an empty array leaves list null
            // instead of an empty ArrayList.
            if (jsonArray != null && jsonArray.length() > 0) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object element makes jsonObject1 null. The exception that follows is
                    // caught below, and list keeps only the elements read before it.
                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                    vo = new UserCouponVo();
                    vo.setInstance_num(jsonObject1.optString("instance_num"));
                    vo.setCoupon_name(jsonObject1.optString("coupon_name"));
                    vo.setStart_time(jsonObject1.optString("start_time"));
                    vo.setEnd_time(jsonObject1.optString("end_time"));
                    vo.setTarget(jsonObject1.optString("target"));
                    vo.setRemarks(jsonObject1.optString("remarks"));
                    vo.setDisplayStatus(jsonObject1.optString("displayStatus"));
                    vo.setOrder_no(jsonObject1.optString("order_no"));
                    vo.setObject(jsonObject1.optString("object"));
                    vo.setAmount(jsonObject1.optString("amount"));
                    vo.setRechargeDesc(jsonObject1.optString("rechargeDesc"));
                    vo.setStore_id(jsonObject1.optString("store_id"));
                    list.add(vo);
                }
            }


        } catch (Exception e) {
            // A missing data object makes dataObject null, so the next call throws. The catch
            // keeps construction from failing, and list stays null.
            e.printStackTrace();
        }
    }

    /**
     * Reads one coupon item without the data/list envelope. Alternate keys win when present: for
     * {"instance_num":"B2","coupon_no":"A1"}, instance_num ends up "A1". has() tests presence
     * only, so a key "name" holding an empty string still replaces coupon_name with "".
     */
    public UserCouponVo(JSONObject jsonObject, int c) {
        instance_num = jsonObject.optString("instance_num");
        if (jsonObject.has("coupon_no")) {
            instance_num = jsonObject.optString("coupon_no");
        }
        coupon_name = jsonObject.optString("coupon_name");
        if (jsonObject.has("name")) {
            coupon_name = jsonObject.optString("name");
        }
        start_time = jsonObject.optString("start_time");
        end_time = jsonObject.optString("end_time");
        target = jsonObject.optString("target");
        remarks = jsonObject.optString("remarks");
        displayStatus = jsonObject.optString("displayStatus");
        order_no = jsonObject.optString("order_no");
        object = jsonObject.optString("object");
        amount = jsonObject.optString("amount");
        rechargeDesc = jsonObject.optString("rechargeDesc");
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInstance_num() {
        return instance_num;
    }

    public void setInstance_num(String instance_num) {
        this.instance_num = instance_num;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRechargeDesc() {
        return rechargeDesc;
    }

    public void setRechargeDesc(String rechargeDesc) {
        this.rechargeDesc = rechargeDesc;
    }
}
