/*
 * Gathers the inputs for creating an order: an int active_id, address and shipping ids, buyer
 * comments, a coupon number, identity card data, a group buy group id, and invoice type and title.
 * Every field except active_id is a String that stays null until set, and setters store values
 * without checks.
 */
package com.syrizo.kkshop.model.param;

public class CreateOrderParam {

    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    private int active_id;
    private String address_id;
    private String shipping_id;
    private String buyer_comments;
    private String coupon_no;
    /**
     * Card number stored on its own; ship_idcard_positive and ship_idcard_reverse are set
     * separately, mirroring the same three fields in AddressParam.
     */
    private String idcard;
    /**
     * Independent of active_id; setting one does not change the other.
     */
    private String groupbuy_group_id;
    private String ship_idcard_positive;
    private String ship_idcard_reverse;
    /**
     * invoice_type and invoice_title are stored apart, so a title can be set without a type and
     * the reverse.
     */
    private String invoice_type;
    private String invoice_title;

    public String getGroupbuy_group_id() {
        return groupbuy_group_id;
    }

    public void setGroupbuy_group_id(String groupbuy_group_id) {
        this.groupbuy_group_id = groupbuy_group_id;
    }

    public int getActive_id() {
        return active_id;
    }

    public void setActive_id(int active_id) {
        this.active_id = active_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getShipping_id() {
        return shipping_id;
    }

    public void setShipping_id(String shipping_id) {
        this.shipping_id = shipping_id;
    }

    public String getBuyer_comments() {
        return buyer_comments;
    }

    public void setBuyer_comments(String buyer_comments) {
        this.buyer_comments = buyer_comments;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getShip_idcard_positive() {
        return ship_idcard_positive;
    }

    public void setShip_idcard_positive(String ship_idcard_positive) {
        this.ship_idcard_positive = ship_idcard_positive;
    }

    public String getShip_idcard_reverse() {
        return ship_idcard_reverse;
    }

    public void setShip_idcard_reverse(String ship_idcard_reverse) {
        this.ship_idcard_reverse = ship_idcard_reverse;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }
}
