/*
 * Holds a shipping address as loose strings: recipient name, mobile and telephone, district,
 * street address, zip, an id, and identity card data. Setters store whatever they receive without
 * trimming or checking, so empty and null values pass through unchanged. Only the boolean flag has
 * a non-null default.
 */
package com.syrizo.kkshop.model.param;

public class AddressParam {
    private String ship_name;
    private String ship_mobile;
    /**
     * Kept separately from ship_mobile; neither setter copies into the other.
     */
    private String ship_telphone;
    private String ship_dist;
    private String ship_address;
    private String ship_zip;
    /**
     * Record id, separate from every ship_ field; it stays null until setId runs.
     */
    private String id;
    /**
     * Card number stored on its own; ship_idcard_positive and ship_idcard_reverse below are
     * independent strings and are not derived from it.
     */
    private String ship_idcard;
    private String ship_idcard_positive;
    private String ship_idcard_reverse;
    /**
     * Primitive boolean, so it is false unless setFilter_check_idcard_and_name(true) is called;
     * unlike the string fields it can never be null.
     */
    private boolean filter_check_idcard_and_name;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShip_address() {
        return ship_address;
    }

    public void setShip_address(String ship_address) {
        this.ship_address = ship_address;
    }

    public boolean isFilter_check_idcard_and_name() {
        return filter_check_idcard_and_name;
    }

    public void setFilter_check_idcard_and_name(boolean filter_check_idcard_and_name) {
        this.filter_check_idcard_and_name = filter_check_idcard_and_name;
    }

    public String getShip_zip() {
        return ship_zip;
    }

    public void setShip_zip(String ship_zip) {
        this.ship_zip = ship_zip;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getShip_mobile() {
        return ship_mobile;
    }

    public void setShip_mobile(String ship_mobile) {
        this.ship_mobile = ship_mobile;
    }

    public String getShip_telphone() {
        return ship_telphone;
    }

    public void setShip_telphone(String ship_telphone) {
        this.ship_telphone = ship_telphone;
    }

    public String getShip_dist() {
        return ship_dist;
    }

    public void setShip_dist(String ship_dist) {
        this.ship_dist = ship_dist;
    }

    public String getShip_idcard() {
        return ship_idcard;
    }

    public void setShip_idcard(String ship_idcard) {
        this.ship_idcard = ship_idcard;
    }
}
