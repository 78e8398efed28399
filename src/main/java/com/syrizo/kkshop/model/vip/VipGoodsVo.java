/*
 * Models one VIP goods item, and through the JSON constructor a list of such items. That
 * constructor walks the "data" array and fills a new VipGoodsVo for each element with setters; its
 * own item fields stay null and only its list is set. Each item gets its basic fields, two
 * shipping-fee values, optional group prices and optional activity details. There is no try block,
 * so an exception raised while reading an element reaches the caller and no object is returned.
 */
package com.syrizo.kkshop.model.vip;

import com.syrizo.kkshop.model.category.GroupPriceVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipGoodsVo {

    private String id;
    private String goods_name;
    private String image;
    private String type;
    private String shop_price;
    private String activie_is_active;
    private String active_id;
    private String active_name;
    private String active_priece;
    /**
     * Both come from the nested "is_free_shipping_fee" object, from its "is_free" and "message"
     * values.
     */
    private String is_free_shipping_fee_is_free,is_free_shipping_fee_message;
    private List<GroupPriceVo> groupPriceVoList;
    /**
     * Only a wrapper built by the JSON constructor has this list; the items inside it are made
     * with the no-argument constructor, so their own list is null.
     */
    private List<VipGoodsVo> list;

    public VipGoodsVo(){

    }


    public VipGoodsVo(JSONObject jsonObject){
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        // The list is created before the array check, so a missing or empty "data" gives an empty
        // list rather than null.
        list=new ArrayList<>();
        if(jsonArray!=null&&jsonArray.length()>0){
            for(int i=0;i<jsonArray.length();i++){
                VipGoodsVo vo=new VipGoodsVo();
                JSONObject json= jsonArray.optJSONObject(i);
                vo.setId(json.optString("id"));
                vo.setGoods_name(json.optString("goods_name"));
                vo.setImage(json.optString("image"));
                vo.setType(json.optString("type"));
                // The shipping-fee object is dereferenced directly, so every element is expected
                // to carry it.
                JSONObject shipingfee=json.optJSONObject("is_free_shipping_fee");
                vo.setIs_free_shipping_fee_is_free(shipingfee.optString("is_free"));
                vo.setIs_free_shipping_fee_message(shipingfee.optString("message"));
                vo.setShop_price(json.optString("shop_price"));
                List<GroupPriceVo> groupPriceVoList=new ArrayList<>();
                JSONArray jArray=json.optJSONArray("groups_price");
                // The group list is attached only when "groups_price" has entries, so an item
                // without group prices returns null from getGroupPriceVoList, not an empty list.
                // With two entries, the item gets a two-element list in array order.
                if(jArray!=null&&jArray.length()>0){
                    for(int j=0;j<jArray.length();j++){
                        JSONObject json1= jArray.optJSONObject(j);
                        GroupPriceVo vo1=new GroupPriceVo();
                        vo1.setId(json1.optString("id"));
                        vo1.setPrice(json1.optString("price"));
                        vo1.setPrice_name(json1.optString("price_name"));
                        groupPriceVoList.add(vo1);
                    }
                    vo.setGroupPriceVoList(groupPriceVoList);
                }
                // The four activity fields are set only when "active" is an object; otherwise they
                // stay null. Its "is_active" and "price" values are kept as strings.
                if(json.optJSONObject("active")!=null){
                    JSONObject json2 = json.optJSONObject("active");
                    vo.setActivie_is_active(json2.optString("is_active"));
                    vo.setActive_id(json2.optString("id"));
                    vo.setActive_name(json2.optString("name"));
                    vo.setActive_priece(json2.optString("price"));
                }
                list.add(vo);
            }

        }
    }

    /**
     * This is non-null on a wrapper from the JSON constructor, and null on the items inside it and
     * on objects from the no-argument constructor.
     */
    public List<VipGoodsVo> getList() {
        return list;
    }

    public void setList(List<VipGoodsVo> list) {
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_free_shipping_fee_is_free() {
        return is_free_shipping_fee_is_free;
    }

    public void setIs_free_shipping_fee_is_free(String is_free_shipping_fee_is_free) {
        this.is_free_shipping_fee_is_free = is_free_shipping_fee_is_free;
    }

    public String getIs_free_shipping_fee_message() {
        return is_free_shipping_fee_message;
    }

    public void setIs_free_shipping_fee_message(String is_free_shipping_fee_message) {
        this.is_free_shipping_fee_message = is_free_shipping_fee_message;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    /**
     * Returns null when the item had no "groups_price" entries.
     */
    public List<GroupPriceVo> getGroupPriceVoList() {
        return groupPriceVoList;
    }

    public void setGroupPriceVoList(List<GroupPriceVo> groupPriceVoList) {
        this.groupPriceVoList = groupPriceVoList;
    }

    /**
     * Holds the activity's "is_active" value as text; nothing here converts it.
     */
    public String getActivie_is_active() {
        return activie_is_active;
    }

    public void setActivie_is_active(String activie_is_active) {
        this.activie_is_active = activie_is_active;
    }

    public String getActive_id() {
        return active_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    public String getActive_name() {
        return active_name;
    }

    public void setActive_name(String active_name) {
        this.active_name = active_name;
    }

    /**
     * Holds the activity's "price" value from the "active" object.
     */
    public String getActive_priece() {
        return active_priece;
    }

    public void setActive_priece(String active_priece) {
        this.active_priece = active_priece;
    }
}
