/*
 * Plain holder for one child order and its goods. It has no JSON constructor, so every field,
 * including the ChildGoodVo list, starts null and is filled only through setters. All scalar
 * values, even counts and amounts such as qty and shipping_fee, are stored as strings, so callers
 * format or parse them themselves.
 */
package com.syrizo.kkshop.model.user;

import java.io.Serializable;
import java.util.List;

public class ChildGoodOrderVo implements Serializable {
    /**
     * Null until setList is called. getList hands back the same list object that was set, not a
     * copy.
     */
    private List<ChildGoodVo> list;
    private String supplier_id;
    /**
     * Kept as text like the other numeric values; no parsing or checking happens in this class.
     */
    private String order_integral;
    private String pay_name;
    private String seller_name;
    /**
     * Flag-like values such as is_cod, can_comment and can_received are strings, so a check
     * compares text rather than testing a boolean.
     */
    private String is_cod;
    private String is_comment;
    private String shipping_fee;
    private String prepay_code;
    private String can_comment;
    private String can_received;
    /**
     * qty, amount, discamt, import_price and itemamt are independent fields, and nothing here
     * keeps amount consistent with the others.
     */
    private String qty;
    private String amount;
    private String order_no;
    private String discamt;
    private String import_price;
    private String itemamt;
    private String supplier_name;
    /**
     * Like every other field, store_id is assigned only by its setter.
     */
    private String store_id;
    public ChildGoodOrderVo() {
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public List<ChildGoodVo> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * are visible through getList.
     */
    public void setList(List<ChildGoodVo> list) {
        this.list = list;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getImport_price() {
        return import_price;
    }

    public void setImport_price(String import_price) {
        this.import_price = import_price;
    }

    public String getItemamt() {
        return itemamt;
    }

    public void setItemamt(String itemamt) {
        this.itemamt = itemamt;
    }

    public String getDiscamt() {
        return discamt;
    }

    public void setDiscamt(String discamt) {
        this.discamt = discamt;
    }

    public String getOrder_integral() {
        return order_integral;
    }

    public void setOrder_integral(String order_integral) {
        this.order_integral = order_integral;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getIs_cod() {
        return is_cod;
    }

    public void setIs_cod(String is_cod) {
        this.is_cod = is_cod;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getPrepay_code() {
        return prepay_code;
    }

    public void setPrepay_code(String prepay_code) {
        this.prepay_code = prepay_code;
    }

    public String getCan_comment() {
        return can_comment;
    }

    public void setCan_comment(String can_comment) {
        this.can_comment = can_comment;
    }

    public String getCan_received() {
        return can_received;
    }

    public void setCan_received(String can_received) {
        this.can_received = can_received;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
