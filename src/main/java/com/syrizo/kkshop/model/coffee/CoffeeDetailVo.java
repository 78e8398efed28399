/*
 * Carries a coffee order's detail for display and for the payment step. The JSON constructor reads
 * data.order once and copies its scalar fields, allowed payment methods, line items and wallet
 * summary into fields. The payment code and password are never filled from JSON and reach the
 * object only through setters. The items string is derived rather than independent: getItems
 * re-serializes itemVoList with Gson on every call, so the list is the source of truth. The store
 * id and the seat are each copied into two fields, so both naming schemes read the same data.
 */
package com.syrizo.kkshop.model.coffee;

import com.google.gson.Gson;
import com.syrizo.kkshop.model.user.PaymentsVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoffeeDetailVo {
    /**
     * Has no access modifier, so other classes in this package can read it directly; getItems
     * serializes exactly this list.
     */
    List<CoffeeDetailItemVo> itemVoList;
    private String pay_orderNo;

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    private String seat;

    public String getPay_orderName() {
        return pay_orderName;
    }

    public void setPay_orderName(String pay_orderName) {
        this.pay_orderName = pay_orderName;
    }

    private String pay_orderName;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    private String store_id;

    public String getPay_orderNo() {
        return pay_orderNo;
    }

    public void setPay_orderNo(String pay_orderNo) {
        this.pay_orderNo = pay_orderNo;
    }

    public String getNeedPayAmmount() {
        return needPayAmmount;
    }

    public void setNeedPayAmmount(String needPayAmmount) {
        this.needPayAmmount = needPayAmmount;
    }

    private String needPayAmmount;

    public String getWallet_ammount() {
        return wallet_ammount;
    }

    public String getItems() {
        // Each call rebuilds the string from the current list and overwrites items, so a value
        // stored by setItems is replaced the next time this getter runs.
        Gson gsonItem = new Gson();
        items = gsonItem.toJson(getItemVoList());
        return items;
    }

    public void setItems(List items) {
        // Stores only the Gson JSON string of the given list; the list itself is not kept and
        // itemVoList is not changed.
        Gson gsonItem = new Gson();
        this.items = gsonItem.toJson(items);
    }

    private String items;

    public void setWallet_ammount(String wallet_ammount) {
        this.wallet_ammount = wallet_ammount;
    }

    private String wallet_ammount;

    public String getIs_password() {
        return is_password;
    }

    public void setIs_password(String is_password) {
        this.is_password = is_password;
    }

    private String is_password;

    public List<CoffeeDetailItemVo> getItemVoList() {
        return itemVoList;
    }

    public void setItemVoList(List<CoffeeDetailItemVo> itemVoList) {
        this.itemVoList = itemVoList;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    /**
     * No JSON path writes these two; only their setters do.
     */
    private String payment_code;
    private String pay_password;

    /**
     * Each order_ field mirrors the data.order key of the same name without the prefix and holds
     * the string optString returned, which is empty for a missing key.
     */
    private String order_id;

    private String order_order_no;

    private String order_buyer_id;

    private String order_store_id;

    private String order_seat;

    private String order_message;

    private String order_original_price;

    private String order_total_price;

    private String order_post_amount;

    private String order_cash_amount;

    private String order_odd_change;

    private String order_create_time;

    private String order_last_update;

    private String order_is_comment;

    private String order_is_pay;

    private String order_pay_code;

    private String order_pay_no;

    private String order_pay_time;

    private String order_isOnline;

    private String order_status;

    private String order_type;

    private String order_statusName;

    private String order_store_name;

    private String order_buyer_name;

    private String order_buyer_phone;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_order_no() {
        return order_order_no;
    }

    public void setOrder_order_no(String order_order_no) {
        this.order_order_no = order_order_no;
    }

    public String getOrder_buyer_id() {
        return order_buyer_id;
    }

    public void setOrder_buyer_id(String order_buyer_id) {
        this.order_buyer_id = order_buyer_id;
    }

    public String getOrder_store_id() {
        return order_store_id;
    }

    public void setOrder_store_id(String order_store_id) {
        this.order_store_id = order_store_id;
    }

    public String getOrder_seat() {
        return order_seat;
    }

    public void setOrder_seat(String order_seat) {
        this.order_seat = order_seat;
    }

    public String getOrder_message() {
        return order_message;
    }

    public void setOrder_message(String order_message) {
        this.order_message = order_message;
    }

    public String getOrder_original_price() {
        return order_original_price;
    }

    public void setOrder_original_price(String order_original_price) {
        this.order_original_price = order_original_price;
    }

    public String getOrder_total_price() {
        return order_total_price;
    }

    public void setOrder_total_price(String order_total_price) {
        this.order_total_price = order_total_price;
    }

    public String getOrder_post_amount() {
        return order_post_amount;
    }

    public void setOrder_post_amount(String order_post_amount) {
        this.order_post_amount = order_post_amount;
    }

    public String getOrder_cash_amount() {
        return order_cash_amount;
    }

    public void setOrder_cash_amount(String order_cash_amount) {
        this.order_cash_amount = order_cash_amount;
    }

    public String getOrder_odd_change() {
        return order_odd_change;
    }

    public void setOrder_odd_change(String order_odd_change) {
        this.order_odd_change = order_odd_change;
    }

    public String getOrder_create_time() {
        return order_create_time;
    }

    public void setOrder_create_time(String order_create_time) {
        this.order_create_time = order_create_time;
    }

    public String getOrder_last_update() {
        return order_last_update;
    }

    public void setOrder_last_update(String order_last_update) {
        this.order_last_update = order_last_update;
    }

    public String getOrder_is_comment() {
        return order_is_comment;
    }

    public void setOrder_is_comment(String order_is_comment) {
        this.order_is_comment = order_is_comment;
    }

    public String getOrder_is_pay() {
        return order_is_pay;
    }

    public void setOrder_is_pay(String order_is_pay) {
        this.order_is_pay = order_is_pay;
    }

    public String getOrder_pay_code() {
        return order_pay_code;
    }

    public void setOrder_pay_code(String order_pay_code) {
        this.order_pay_code = order_pay_code;
    }

    public String getOrder_pay_no() {
        return order_pay_no;
    }

    public void setOrder_pay_no(String order_pay_no) {
        this.order_pay_no = order_pay_no;
    }

    public String getOrder_pay_time() {
        return order_pay_time;
    }

    public void setOrder_pay_time(String order_pay_time) {
        this.order_pay_time = order_pay_time;
    }

    public String getOrder_isOnline() {
        return order_isOnline;
    }

    public void setOrder_isOnline(String order_isOnline) {
        this.order_isOnline = order_isOnline;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_statusName() {
        return order_statusName;
    }

    public void setOrder_statusName(String order_statusName) {
        this.order_statusName = order_statusName;
    }

    public String getOrder_store_name() {
        return order_store_name;
    }

    public void setOrder_store_name(String order_store_name) {
        this.order_store_name = order_store_name;
    }

    public String getOrder_buyer_name() {
        return order_buyer_name;
    }

    public void setOrder_buyer_name(String order_buyer_name) {
        this.order_buyer_name = order_buyer_name;
    }

    public String getOrder_buyer_phone() {
        return order_buyer_phone;
    }

    public void setOrder_buyer_phone(String order_buyer_phone) {
        this.order_buyer_phone = order_buyer_phone;
    }

    public List<PaymentsVo> getPaymentsVoList() {
        return paymentsVoList;
    }

    public void setPaymentsVoList(List<PaymentsVo> paymentsVoList) {
        this.paymentsVoList = paymentsVoList;
    }

    /**
     * Null unless data.order has an "allow_payments" array; the JSON constructor does not create
     * an empty list otherwise.
     */
    private List<PaymentsVo> paymentsVoList;

    public CoffeeDetailVo() {
    }


    public CoffeeDetailVo(JSONObject jsonObject) {
        // Expects a "data" object: its absence makes this chained call throw NullPointerException.
        JSONObject orderJO = jsonObject.optJSONObject("data").optJSONObject("order");
        // Payments are optional, and without "allow_payments" the list stays null. The reads below
        // use orderJO directly, so data.order must be present.
        if (orderJO != null && orderJO.optJSONArray("allow_payments") != null) {
            JSONArray paymentsJa = orderJO.optJSONArray("allow_payments");
            paymentsVoList = new ArrayList<PaymentsVo>();
            for (int paymentIndex = 0; paymentIndex < paymentsJa.length(); paymentIndex++) {
                // One PaymentsVo per array slot, in server order; a non-object slot reaches
                // PaymentsVo as null from optJSONObject.
                PaymentsVo paymentsVo = new PaymentsVo(paymentsJa.optJSONObject(paymentIndex));
                paymentsVoList.add(paymentsVo);
            }
        }
        this.order_id = orderJO.optString("id");
        this.order_order_no = orderJO.optString("order_no");
        this.order_buyer_id = orderJO.optString("buyer_id");
        // The chained assignment writes the same string into both fields, so getStore_id and
        // getOrder_store_id agree after parsing; a later setter call on one does not update the
        // other.
        this.store_id = this.order_store_id = orderJO.optString("store_id");
        // seat and order_seat are paired the same way as the two store ids.
        this.seat = this.order_seat = orderJO.optString("seat");
        this.order_message = orderJO.optString("message");
        this.order_original_price = orderJO.optString("original_price");
        this.order_total_price = orderJO.optString("total_price");
        this.order_post_amount = orderJO.optString("post_amount");
        this.order_cash_amount = orderJO.optString("cash_amount");
        this.order_odd_change = orderJO.optString("odd_change");
        this.order_create_time = orderJO.optString("create_time");
        this.order_last_update = orderJO.optString("last_update");
        this.order_is_comment = orderJO.optString("is_comment");
        this.order_is_pay = orderJO.optString("is_pay");
        this.order_pay_code = orderJO.optString("pay_code");
        this.order_pay_no = orderJO.optString("pay_no");
        this.order_pay_time = orderJO.optString("pay_time");
        this.order_isOnline = orderJO.optString("isOnline");
        this.order_status = orderJO.optString("status");
        this.order_type = orderJO.optString("type");
        this.order_statusName = orderJO.optString("statusName");
        this.order_store_name = orderJO.optString("store_name");
        this.order_buyer_name = orderJO.optString("buyer_name");
        this.order_buyer_phone = orderJO.optString("buyer_phone");

        // Always non-null after this constructor and empty when "items" is missing or empty; Gson
        // then serializes it as "[]" in getItems.
        itemVoList = new ArrayList<CoffeeDetailItemVo>();

        JSONArray itemsJa = orderJO.optJSONArray("items");
        if (itemsJa != null && itemsJa.length() > 0) {
            for (int j = 0; j < itemsJa.length(); j++) {
                JSONObject itemJo = itemsJa.optJSONObject(j);
                // This path sets id and leaves order_goods_id null, and each child's own list also
                // stays null; Gson omits null fields by default, so those keys are absent from the
                // getItems string.
                CoffeeDetailItemVo item = new CoffeeDetailItemVo();
                item.setId(itemJo.optString("id"));
                item.setOrder_id(itemJo.optString("order_id"));
                item.setSpec_id(itemJo.optString("spec_id"));
                item.setSpec_name(itemJo.optString("spec_name"));
                item.setCatering_id(itemJo.optString("catering_id"));
                item.setCatering_name(itemJo.optString("catering_name"));
                item.setPrice(itemJo.optString("price"));
                item.setQuantity(itemJo.optString("quantity"));
                item.setAttrs(itemJo.optString("attrs"));
                item.setRes_id(itemJo.optString("res_id"));
                item.setImg(itemJo.optString("img"));
                itemVoList.add(item);
            }
        }

        this.pay_orderName = orderJO.optString("pay_orderName");
        this.pay_orderNo = orderJO.optString("pay_orderNo");
        // The JSON key is spelled "needPayAmount", while the field and its accessors spell it with
        // a double m.
        this.needPayAmmount = orderJO.optString("needPayAmount");
        // A "wallet" object is required: the two reads below dereference it without a null check.
        JSONObject walletJo = orderJO.optJSONObject("wallet");
        this.wallet_ammount = walletJo.optString("amount");
        this.is_password = walletJo.optString("is_password");
    }

}
