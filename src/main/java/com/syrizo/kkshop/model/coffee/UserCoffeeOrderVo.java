/*
 * Parses an order list response into order summaries, each with item images, counts, price, status
 * and payment fields. The JSONObject constructor acts only as a container. It reads data.list and
 * builds one child UserCoffeeOrderVo per entry through the no-argument constructor and setters. It
 * collects those children in coffeeOrderVoList and leaves its own order fields null. Each child's
 * items become UserCoffeeOrderItemVo objects in its list. Every value is stored as the string
 * optString returns, which is "" when a key is missing.
 */
package com.syrizo.kkshop.model.coffee;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserCoffeeOrderVo {
    private String id;//订单id
    private String order_no;//订单编号
    private String total_price;//总价
    /**
     * Copied from the order's "itemsCount" key and kept apart from totalCount.
     */
    private String itemsCount;//商品数量
    /**
     * Filled from the "items_total_quantity" key, not from a key named totalCount.
     */
    private String totalCount;
    /**
     * Stays null for an order whose "items" array is missing or empty, so callers check for null
     * before iterating.
     */
    private List<UserCoffeeOrderItemVo> list;//商品图片
    private String statusName;
    private String status;
    private String is_pay;
    private String is_comment;
    private String create_time;//创建时间
    private String seat;//就餐座位
    private String pay_code;//需要付款码状态
    private String pay_orderName;//支付订单名称
    private String pay_orderNo;//支付订单编号
    /**
     * Populated only on the container built from the response JSON; it stays null on the per-order
     * children.
     */
    private List<UserCoffeeOrderVo> coffeeOrderVoList;

    public UserCoffeeOrderVo() {

    }

    /**
     * Requires json to hold a "data" object; without it, data is null and reading "list" on the
     * next line throws.
     */
    public UserCoffeeOrderVo(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        JSONArray list = data.optJSONArray("list");
        // Created before the emptiness check, so a missing or empty "list" still yields an empty,
        // non-null coffeeOrderVoList.
        coffeeOrderVoList = new ArrayList();
        if (list != null && list.length() > 0) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject orderVo = list.optJSONObject(i);
                UserCoffeeOrderVo userCoffeeOrderVo = new UserCoffeeOrderVo();
                userCoffeeOrderVo.setId(orderVo.optString("id"));//订单id
                userCoffeeOrderVo.setOrder_no(orderVo.optString("order_no"));//订单编号
                //订单商品
                JSONArray couponList = orderVo.optJSONArray("items");
                List<UserCoffeeOrderItemVo> userCoffeeOrderItemVoList = new ArrayList();
                if(couponList != null && couponList.length() > 0){
                    for (int j = 0; j < couponList.length(); j++) {
                        JSONObject couponObject = couponList.optJSONObject(j);
                        UserCoffeeOrderItemVo userCoffeeOrderItemVo = new UserCoffeeOrderItemVo();
                        userCoffeeOrderItemVo.setImg(couponObject.optString("img"));
                        userCoffeeOrderItemVo.setCatering_id(couponObject.optString("catering_id"));
                        userCoffeeOrderItemVoList.add(userCoffeeOrderItemVo);
                    }
                    // Assigned only inside the non-empty branch, so an order without items keeps
                    // list null rather than empty; two items give a two-entry list in JSON order.
                    userCoffeeOrderVo.setList(userCoffeeOrderItemVoList);
                }

                userCoffeeOrderVo.setItemsCount(orderVo.optString("itemsCount"));//商品数量
                // The JSON key differs from the field name, so a rename on either side must keep
                // this mapping.
                userCoffeeOrderVo.setTotalCount(orderVo.optString("items_total_quantity"));
                userCoffeeOrderVo.setTotal_price(orderVo.optString("total_price"));//总价格
                userCoffeeOrderVo.setStatusName(orderVo.optString("statusName"));
                userCoffeeOrderVo.setStatus(orderVo.optString("status"));
                userCoffeeOrderVo.setIs_pay(orderVo.optString("is_pay"));
                userCoffeeOrderVo.setIs_comment(orderVo.optString("is_comment"));
                userCoffeeOrderVo.setCreate_time(orderVo.optString("create_time"));
                userCoffeeOrderVo.setSeat(orderVo.optString("seat"));
                userCoffeeOrderVo.setPay_code(orderVo.optString("pay_code"));
                userCoffeeOrderVo.setPay_orderName(orderVo.optString("pay_orderName"));
                userCoffeeOrderVo.setPay_orderNo(orderVo.optString("pay_orderNo"));
                coffeeOrderVoList.add(userCoffeeOrderVo);
            }
        }
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<UserCoffeeOrderVo> getCoffeeOrderVoList() {
        return coffeeOrderVoList;
    }

    public void setCoffeeOrderVoList(List<UserCoffeeOrderVo> coffeeOrderVoList) {
        this.coffeeOrderVoList = coffeeOrderVoList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public List<UserCoffeeOrderItemVo> getList() {
        return list;
    }

    public void setList(List<UserCoffeeOrderItemVo> list) {
        this.list = list;
    }

    public String getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(String itemsCount) {
        this.itemsCount = itemsCount;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public String getPay_orderName() {
        return pay_orderName;
    }

    public void setPay_orderName(String pay_orderName) {
        this.pay_orderName = pay_orderName;
    }

    public String getPay_orderNo() {
        return pay_orderNo;
    }

    public void setPay_orderNo(String pay_orderNo) {
        this.pay_orderNo = pay_orderNo;
    }
}
