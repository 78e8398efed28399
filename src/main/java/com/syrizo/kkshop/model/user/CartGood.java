/*
 * Represents one supplier's group in a cart. The JSON constructor copies amounts, flags and an
 * optional message, then builds the goods list from a stocks array when one exists, or from goods
 * otherwise. Selection counters (checkCount, checkGoodCount, hasCheck) are never read from JSON
 * and change only through setters. clone gives a copy whose goods list is a new list of cloned
 * GoodVo items, so changes to one copy's list do not show in the other.
 */
package com.syrizo.kkshop.model.user;

import com.syrizo.kkshop.model.GoodVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartGood implements Serializable, Cloneable{
    private int supplier_id;
    private String supplier_name;
    private int goods_type;
    private double goods_amout;
    private double order_amout;
    private double import_price;
    private double promotion;
    private String freight;
    private List<GoodVo> goods;
    private double freeShippingfee;//满统一邮费的金额
    private int checkGoodCount;//选中商品总数
    private int checkCount;
    private boolean hasCheck;

    private String message;
    /**
     * Read from the enable key of the nested message object, and false when that object is absent.
     */
    private boolean enalbe;
    private boolean need_import_price;
    private boolean allow_checkout;
    private String product_common_id;

    public CartGood() {
    }

    public CartGood(JSONObject cartGood) {
        // Both message and enalbe come from one nested object. If message is a plain string rather
        // than an object, both keep their defaults (null and false).
        if(cartGood.optJSONObject("message")!=null){
            message=cartGood.optJSONObject("message").optString("message");
            enalbe=cartGood.optJSONObject("message").optBoolean("enable");
        }
        // Amount fields use optDouble, so a missing key yields NaN, not 0; for example, a group
        // without promotion has promotion equal to NaN.
        goods_amout = cartGood.optDouble("goods_amount");
        goods_type = cartGood.optInt("goods_type");
        import_price = cartGood.optDouble("import_price");
        order_amout = cartGood.optDouble("order_amount");
        promotion = cartGood.optDouble("promotion");
        supplier_id = cartGood.optInt("supplier_id");
        supplier_name = cartGood.optString("supplier_name");
        need_import_price=cartGood.optBoolean("need_import_price");
        allow_checkout=cartGood.optBoolean("allow_checkout");
        // Only this constructor assigns product_common_id; the class offers no other way to change
        // it.
        product_common_id = cartGood.optString("product_common_id");

        freight = cartGood.optString("freight");
        freeShippingfee=cartGood.optDouble("freeShippingfee");
        goods = new ArrayList<>();
        // stocks takes precedence: when both arrays are present the goods array is ignored, and
        // when neither is present the list stays empty.
        JSONArray good = cartGood.optJSONArray("goods");
        if(cartGood.optJSONArray("stocks")!=null){
            good=cartGood.optJSONArray("stocks");
        }
        if (good != null) {
            int count = good.length();
            for (int i = 0; i < count; i++) {
                JSONObject itemjb = good.optJSONObject(i);
                goods.add(new GoodVo(itemjb));
            }
        }
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public double getGoods_amout() {
        return goods_amout;
    }

    public void setGoods_amout(double goods_amout) {
        this.goods_amout = goods_amout;
    }

    public double getOrder_amout() {
        return order_amout;
    }

    public void setOrder_amout(double order_amout) {
        this.order_amout = order_amout;
    }

    public double getImport_price() {
        return import_price;
    }

    public void setImport_price(double import_price) {
        this.import_price = import_price;
    }

    public double getPromotion() {
        return promotion;
    }

    public void setPromotion(double promotion) {
        this.promotion = promotion;
    }

    public List<GoodVo> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodVo> goods) {
        this.goods = goods;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public double getFreeShippingfee() {
        return freeShippingfee;
    }

    public void setFreeShippingfee(double freeShippingfee) {
        this.freeShippingfee = freeShippingfee;
    }

    public boolean isHasCheck() {
        return hasCheck;
    }

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public int getCheckGoodCount() {
        return checkGoodCount;
    }

    public void setCheckGoodCount(int checkGoodCount) {
        this.checkGoodCount = checkGoodCount;
    }

    @Override
    public Object clone() {
        // Returned as null when super.clone itself fails.
        Object o = null;
        try {
            // super.clone copies every field by reference, so without the new list below the copy
            // would share the original's goods list.
            o = (CartGood) super.clone();
            ((CartGood) o).goods=new ArrayList<GoodVo>();
            // If goods is null, the size call throws, the catch below absorbs it, and the copy
            // comes back with an empty goods list.
            for (int i = 0; i < goods.size(); i++) {
                ((CartGood) o).goods.add((GoodVo) goods.get(i).clone());
            }
        } catch (Exception e) {
            // Failures are only logged; the method still returns whatever copy was built so far.
            e.printStackTrace();
        }
        return o;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isEnalbe() {
        return enalbe;
    }

    public void setEnalbe(boolean enalbe) {
        this.enalbe = enalbe;
    }

    public boolean isNeed_import_price() {
        return need_import_price;
    }

    public void setNeed_import_price(boolean need_import_price) {
        this.need_import_price = need_import_price;
    }

    public boolean isAllow_checkout() {
        return allow_checkout;
    }

    public void setAllow_checkout(boolean allow_checkout) {
        this.allow_checkout = allow_checkout;
    }

    public String getProduct_common_id() {
        return product_common_id;
    }
}
