/*
 * Represents one line of a coffee order, and through its JSON constructor it also acts as a
 * container of such lines. That constructor reads data.caterings and builds one child per array
 * entry with the no-argument constructor and setters. The container keeps only the list, while the
 * children hold the per-line values and have a null list. CoffeeDetailVo fills most of the same
 * fields from a different JSON path, but it sets id where this path sets order_goods_id.
 */
package com.syrizo.kkshop.model.coffee;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoffeeDetailItemVo {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CoffeeDetailItemVo> getList() {
        return list;
    }

    public void setList(List<CoffeeDetailItemVo> list) {
        this.list = list;
    }

    /**
     * Only the JSON constructor fills this; instances from the no-argument constructor, including
     * every child built here, keep it null.
     */
    private List<CoffeeDetailItemVo> list;

    public CoffeeDetailItemVo(JSONObject jsonObject) {
        // Expects a "data" object: optJSONObject returns null when it is absent, and the chained
        // call then throws NullPointerException. A missing or empty "caterings" array just leaves
        // list empty.
        JSONArray itemsJa = jsonObject.optJSONObject("data").optJSONArray("caterings");
        list = new ArrayList<CoffeeDetailItemVo>();
        if (itemsJa != null && itemsJa.length() > 0) {
            for (int j = 0; j < itemsJa.length(); j++) {
                // Every field goes through optString, so a missing key becomes an empty string
                // rather than null; id is never set on this path.
                JSONObject itemJo = itemsJa.optJSONObject(j);
                CoffeeDetailItemVo item = new CoffeeDetailItemVo();
                item.setOrder_id(itemJo.optString("order_id"));
                item.setSpec_id(itemJo.optString("spec_id"));
                item.setSpec_name(itemJo.optString("spec_name"));
                item.setCatering_id(itemJo.optString("catering_id"));
                item.setCatering_name(itemJo.optString("catering_name"));
                item.setPrice(itemJo.optString("price"));
                item.setQuantity(itemJo.optString("quantity"));
                item.setAttrs(itemJo.optString("attrs"));
                item.setRes_id(itemJo.optString("res_id"));
                item.setOrder_goods_id(itemJo.optString("order_goods_id"));
                item.setImg(itemJo.optString("img"));
                list.add(item);
            }
        }
    }

    public CoffeeDetailItemVo() {
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getCatering_id() {
        return catering_id;
    }

    public void setCatering_id(String catering_id) {
        this.catering_id = catering_id;
    }

    public String getCatering_name() {
        return catering_name;
    }

    public void setCatering_name(String catering_name) {
        this.catering_name = catering_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public String getRes_id() {
        return res_id;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }

    public String getOrder_goods_id() {
        return order_goods_id;
    }

    public void setOrder_goods_id(String order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * All values are kept as strings even when they are numeric, e.g. price "12.50" and quantity
     * "2", so callers must parse them before doing arithmetic.
     */
    private String order_id;

    private String spec_id;

    private String spec_name;

    private String catering_id;

    private String catering_name;

    private String price;

    private String quantity;

    private String attrs;
    private String res_id;
    private String order_goods_id;
    private String img;
}
