/*
 * Carries the data for confirming a coffee order. The JSON constructor reads seat choices and seat
 * image, the price, the payment methods and the wallet state from a top-level JSON object, with no
 * "data" wrapper unlike CoffeeDetailVo. Message, payment code, password, seat, store id and items
 * are never read from JSON. Callers fill them through setters, and items is kept as a Gson JSON
 * string rather than a list.
 */
package com.syrizo.kkshop.model.coffee;

import com.google.gson.Gson;
import com.syrizo.kkshop.model.user.PaymentsVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoffeeOrderConfirm {
    private String total_price;
    private List<PaymentsVo> paymentsVoList;
    private String is_password;
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public CoffeeOrderConfirm(JSONObject jsonObject) {
        // seats is always non-null after this constructor. Each entry goes through optString, so a
        // number 12 becomes "12" and a JSON null becomes an empty string.
        this.seats = new ArrayList<String>();
        JSONArray seatsJa = jsonObject.optJSONArray("seats");
        if (seatsJa != null) {
            for (int i = 0; i < seatsJa.length(); i++) {
                this.seats.add(seatsJa.optString(i));
            }
        }
        this.seats_url = jsonObject.optString("seats_url");
        // Both image dimensions default to 0 when their keys are missing or not numeric.
        this.seatWidth = jsonObject.optInt("seats_image_width");
        this.seatHeight = jsonObject.optInt("seats_image_height");
        this.total_price = jsonObject.optString("total_price");
        // Payments are optional: without "allow_payments" the paymentsVoList field stays null, so
        // getPaymentsVoList can return null.
        if (jsonObject != null && jsonObject.optJSONArray("allow_payments") != null) {
            JSONArray paymentsJa = jsonObject.optJSONArray("allow_payments");
            paymentsVoList = new ArrayList<PaymentsVo>();
            for (int paymentIndex = 0; paymentIndex < paymentsJa.length(); paymentIndex++) {
                PaymentsVo paymentsVo = new PaymentsVo(paymentsJa.optJSONObject(paymentIndex));
                paymentsVoList.add(paymentsVo);
            }
        }

        // Unlike payments and store, "wallet" is required: optJSONObject returns null when it is
        // missing, and these calls then throw NullPointerException.
        this.is_password = jsonObject.optJSONObject("wallet").optString("is_password");
        this.amount = jsonObject.optJSONObject("wallet").optString("amount");
        // Store is optional. name stays null when "store" is absent, but it becomes an empty
        // string when the store object lacks a "name" key.
        if (jsonObject.optJSONObject("store") != null) {
            this.name = jsonObject.optJSONObject("store").optString("name");

        }
    }

    public String getIs_password() {
        return is_password;
    }

    public void setIs_password(String is_password) {
        this.is_password = is_password;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * payment_code and pay_password have setters but no getters in this class.
     */
    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    private String message;
    private String payment_code;
    private String pay_password;

    public String getItems() {
        return items;
    }

    /**
     * Only the Gson JSON string of the list is kept, so getItems returns text rather than objects;
     * e.g. an empty list yields "[]".
     */
    public void setItems(List items) {
        Gson gsonItem = new Gson();
        this.items = gsonItem.toJson(items);
    }

    private String items;


    public CoffeeOrderConfirm() {
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    private String store_id;

    public List<String> getSeats() {
        return seats;
    }

    public void setSeats(List<String> seats) {
        this.seats = seats;
    }

    private List<String> seats;

    public String getSeats_url() {
        return seats_url;
    }

    public void setSeats_url(String seats_url) {
        this.seats_url = seats_url;
    }

    /**
     * seat is a single value written by the caller, separate from the seats list parsed from JSON.
     */
    public void setSeat(String seat) {
        this.seat = seat;
    }

    private String seat;
    private String seats_url;

    public List<PaymentsVo> getPaymentsVoList() {
        return paymentsVoList;
    }

    public int getSeatWidth() {
        return seatWidth;
    }

    private int seatWidth;

    public int getSeatHeight() {
        return seatHeight;
    }

    private int seatHeight;
}
