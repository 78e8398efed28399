/*
 * Models shipping addresses parsed from JSON, either as a whole list or as a single entry. The
 * one-argument constructor reads a response's "data" array, builds one child UserAddressVo per
 * element through setters and keeps them in list. The (JSONObject, int) constructor fills this
 * object's own fields from a single address object. The two paths map the same keys with small
 * differences: only the single-object path reads "ship_address_long", and only the list path needs
 * an "image" key before it takes ID card values. ID card images are held as Bitmaps outside
 * serialization, and picVos and isSuccess are filled only through setters.
 */
package com.syrizo.kkshop.model.user;

import android.graphics.Bitmap;

import com.syrizo.kkshop.model.PicVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserAddressVo implements Serializable{

    /**
     * Filled only by the "data" constructor; on objects built any other way it is null unless
     * setList is called.
     */
    private List<UserAddressVo> list;
    private String region_name;
    private String id;
    private String uid;
    private String ship_name;
    private String ship_address;
    private String ship_mobile;
    /**
     * Holds the value of the JSON key "ship_qq".
     */
    private String ship_ship_qq;
    private String ship_email;
    /**
     * Read from the JSON key "ship_telphone", which is spelled that way.
     */
    private String ship_telephone;
    private String ship_dist;
    private String ship_idcard;
    /**
     * The image value and its id come from the "ship_idcard_positive" sub-object; the reverse side
     * is read the same way from "ship_idcard_reverse".
     */
    private String ship_idcard_positive;
    private String ship_idcard_positive_id;
    private String ship_idcard_reverse_id;
    /**
     * Read from "ship_address_long", and only by the (JSONObject, int) constructor.
     */
    private String shipping_address_long;
    private String ship_idcard_reverse;
    private String status;
    private String ship_zip;
    /**
     * Neither JSON constructor sets this; only setIsSuccess writes it.
     */
    private String isSuccess;
    /**
     * Not filled from JSON; set only through setPicVos.
     */
    private ArrayList<PicVo> picVos;
    /**
     * The loaded ID card photos; a Bitmap cannot be serialized, so they stay out of it.
     */
    private transient Bitmap ship_idcard_positive_bitmap;
    private transient Bitmap ship_idcard_reverse_bitmap;

    public ArrayList<PicVo> getPicVos() {
        return picVos;
    }

    public void setPicVos(ArrayList<PicVo> picVos) {
        this.picVos = picVos;
    }

    /**
     * Parses a list response. list is assigned before the loop reads jArray. So a missing "data"
     * array makes jArray.length() throw, the catch prints the error, and list stays empty. A null
     * argument throws even earlier, and list stays null. An exception partway through keeps the
     * entries that were already added.
     */
    public UserAddressVo(JSONObject jsonObject) {
        try {
            JSONArray jArray = jsonObject.optJSONArray("data");
            list = new ArrayList<>();
            for(int i = 0; i < jArray.length(); i++) {
                // Each entry is a separate object built with the no-argument constructor; the
                // enclosing object carries only list.
                UserAddressVo userAddressVo = new UserAddressVo();
                JSONObject jOb = jArray.optJSONObject(i);
                userAddressVo.setId(jOb.optString("id"));userAddressVo.setUid(jOb.optString("uid"));
                userAddressVo.setShip_name(jOb.optString("ship_name"));userAddressVo.setShip_mobile(jOb.optString("ship_mobile"));
                userAddressVo.setShip_ship_qq(jOb.optString("ship_qq"));userAddressVo.setShip_email(jOb.optString("ship_email"));
                userAddressVo.setShip_telephone(jOb.optString("ship_telphone"));userAddressVo.setShip_dist(jOb.optString("ship_dist"));
                userAddressVo.setShip_idcard(jOb.optString("ship_idcard"));

                // ID card fields are set only when the sub-object exists and has an "image" key.
                // With {"id":"7"} alone, both the image and the id stay null on the entry.
                JSONObject idcard_positive = jOb.optJSONObject("ship_idcard_positive");
                if(idcard_positive != null){
                    if(idcard_positive.has("image")){
                        userAddressVo.setShip_idcard_positive(idcard_positive.optString("image"));//ship_idcard_positive
                        userAddressVo.setShip_idcard_positive_id(idcard_positive.optString("id"));
                    }
                }

                JSONObject idcard_reverse = jOb.optJSONObject("ship_idcard_reverse");
                if(idcard_reverse != null){
                    if(idcard_reverse.has("image")){
                        userAddressVo.setShip_idcard_reverse(idcard_reverse.optString("image"));//ship_idcard_reverse
                        userAddressVo.setShip_idcard_reverse_id(idcard_reverse.optString("id"));
                    }
                }

                // This path never reads "ship_address_long", so entries from a list response leave
                // shipping_address_long null.
                userAddressVo.setRegion_name(jOb.optString("region_name"));userAddressVo.setStatus(jOb.optString("status"));
                userAddressVo.setShip_zip(jOb.optString("ship_zip"));userAddressVo.setShip_address(jOb.optString("ship_address"));
                list.add(userAddressVo);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public UserAddressVo() {

    }

    /**
     * Fills this object from one address object. Unlike the list constructor it has no try block,
     * so a null argument throws to the caller. list stays null.
     */
    public UserAddressVo(JSONObject jsonObject, int t) {
        this.id = jsonObject.optString("id");this.uid = jsonObject.optString("uid");
        this.ship_name = jsonObject.optString("ship_name");this.ship_mobile = jsonObject.optString("ship_mobile");
        this.ship_ship_qq = jsonObject.optString("ship_qq");this.ship_email = jsonObject.optString("ship_email");
        this.ship_telephone = jsonObject.optString("ship_telphone");this.ship_dist = jsonObject.optString("ship_dist");
        this.ship_idcard = jsonObject.optString("ship_idcard");

        // Here the sub-object alone is enough. With no "image" key, optString returns "" instead
        // of leaving the field null.
        JSONObject idcard_positive = jsonObject.optJSONObject("ship_idcard_positive");
        if(idcard_positive != null) {
            this.ship_idcard_positive = idcard_positive.optString("image");//ship_idcard_positive
            this.ship_idcard_positive_id = idcard_positive.optString("id");
        }

        JSONObject idcard_reverse = jsonObject.optJSONObject("ship_idcard_reverse");
        if(idcard_reverse != null) {
            this.ship_idcard_reverse = idcard_reverse.optString("image");//ship_idcard_reverse
            this.ship_idcard_reverse_id = idcard_reverse.optString("id");
        }

        this.region_name = jsonObject.optString("region_name");this.status = jsonObject.optString("status");
        this.ship_zip = jsonObject.optString("ship_zip");this.ship_address = jsonObject.optString("ship_address");
        this.shipping_address_long=jsonObject.optString("ship_address_long");
    }

    public String getShip_idcard_positive_id() {
        return ship_idcard_positive_id;
    }

    public void setShip_idcard_positive_id(String ship_idcard_positive_id) {
        this.ship_idcard_positive_id = ship_idcard_positive_id;
    }

    public String getShip_idcard_reverse_id() {
        return ship_idcard_reverse_id;
    }

    public void setShip_idcard_reverse_id(String ship_idcard_reverse_id) {
        this.ship_idcard_reverse_id = ship_idcard_reverse_id;
    }

    public String getShipping_address_long() {
        return shipping_address_long;
    }

    public void setShipping_address_long(String shipping_address_long) {
        this.shipping_address_long = shipping_address_long;
    }

    public String getShip_zip() {
        return ship_zip;
    }

    public void setShip_zip(String ship_zip) {
        this.ship_zip = ship_zip;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<UserAddressVo> getList() {
        return list;
    }

    public void setList(List<UserAddressVo> list) {
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getShip_address() {
        return ship_address;
    }

    public void setShip_address(String ship_address) {
        this.ship_address = ship_address;
    }

    public String getShip_mobile() {
        return ship_mobile;
    }

    public void setShip_mobile(String ship_mobile) {
        this.ship_mobile = ship_mobile;
    }

    public String getShip_ship_qq() {
        return ship_ship_qq;
    }

    public void setShip_ship_qq(String ship_ship_qq) {
        this.ship_ship_qq = ship_ship_qq;
    }

    public String getShip_email() {
        return ship_email;
    }

    public void setShip_email(String ship_email) {
        this.ship_email = ship_email;
    }

    public String getShip_telephone() {
        return ship_telephone;
    }

    public void setShip_telephone(String ship_telephone) {
        this.ship_telephone = ship_telephone;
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

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setShip_idcard_positive_bitmap(Bitmap ship_idcard_positive_bitmap) {
        this.ship_idcard_positive_bitmap = ship_idcard_positive_bitmap;
    }

    public void setShip_idcard_reverse_bitmap(Bitmap ship_idcard_reverse_bitmap) {
        this.ship_idcard_reverse_bitmap = ship_idcard_reverse_bitmap;
    }
}
