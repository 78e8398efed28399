/*
 * Models one goods line of the cart, strategy or recommendation lists, built either from a JSON
 * object or empty for callers to fill. The JSON constructor reads the flat keys directly, takes
 * is_free out of a nested object, and builds the group price list, keeping the parsed price of
 * group "1" as group_price. Some fields are never read from JSON and change only through setters:
 * import_price, integral and myEventBus.
 */
package com.syrizo.kkshop.model;

import com.syrizo.kkshop.model.category.GroupPriceVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品（购物车、攻略、推荐列表中的一项）
 */
public class GoodVo implements Serializable, Cloneable {
    private int id; // 商品id
    private int stock_id; // 库存id
    private String name; // 商品名称
    private String image; // 首图
    private int qty; // 数量
    private int buy_num; // 购买数量
    private double sale_price; // 销售价格
    private double shop_price; // 商城价格
    /**
     * Not read from JSON: only setImport_price sets it, and no getter reads it back.
     */
    private double import_price; // 税费
    /**
     * Also not read from JSON, so it stays 0 unless setIntegral is called.
     */
    private double integral; // 所需K币
    private String activity_price; // 活动价格
    private double group_price; // 分组1的价格
    private List<GroupPriceVo> groupPriceVos; // 分组价格
    private int is_check; // 是否选中
    private int store_num; // 库存数量
    private int status; // 0为已下架
    private int type; // 0普通，1保税，其他海外直邮
    private int is_free; // 是否包邮
    private int is_active; // 是否活动商品
    private int active_id; // 活动id
    private String groupbuy_group_id; // 拼团id
    /**
     * Not read from JSON. True only on the GoodVo that ShopingCartActivity posts itself.
     */
    private boolean myEventBus;

    /**
     * Creates only the empty price list, so getGroupPriceVos is not null here, while every number
     * is 0 and every other string is null.
     */
    public GoodVo() {
        groupPriceVos = new ArrayList<GroupPriceVo>();
    }

    /**
     * json must not be null, since the first optInt is called on it directly.
     */
    public GoodVo(JSONObject json) {
        id = json.optInt("id");
        stock_id = json.optInt("stock_id");
        name = json.optString("name");
        image = json.optString("image");
        qty = json.optInt("qty");
        buy_num = json.optInt("buy_num");
        // optDouble gives NaN, not 0, for a missing or non-numeric key, and NaN compares false
        // with every number, itself included.
        sale_price = json.optDouble("sale_price");
        shop_price = json.optDouble("shop_price");
        activity_price = json.optString("activity_price");
        is_check = json.optInt("is_check");
        store_num = json.optInt("store_num");
        status = json.optInt("status");
        type = json.optInt("type");
        is_active = json.optInt("is_active");
        active_id = json.optInt("active_id");
        groupbuy_group_id = json.optString("groupbuy_group_id");
        // is_free is nested in is_free_shipping_fee, as in the goods lists.
        JSONObject freeJson = json.optJSONObject("is_free_shipping_fee");
        // Without the nested object, is_free stays 0.
        if (freeJson != null) {
            is_free = freeJson.optInt("is_free");
        }
        // group_price is the price of the entry for group "1", 0 when there is none.
        groupPriceVos = new ArrayList<GroupPriceVo>();
        // A missing "group_price" array leaves the list empty rather than null.
        JSONArray groupArray = json.optJSONArray("group_price");
        if (groupArray != null) {
            for (int i = 0; i < groupArray.length(); i++) {
                GroupPriceVo priceVo = new GroupPriceVo(groupArray.optJSONObject(i), 0);
                groupPriceVos.add(priceVo);
                // "1".equals(...) avoids an exception when an entry has no group id. If several
                // entries carry group "1", the last one that parses sets group_price.
                if ("1".equals(priceVo.getGroup_id())) {
                    try {
                        // A price of "59.90" gives 59.9. A price of "abc" throws
                        // NumberFormatException, which is only printed, so group_price keeps its
                        // previous value: 0 unless an earlier group "1" entry set it.
                        group_price = Double.parseDouble(priceVo.getPrice());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The copy shares its strings and price list with this object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone succeeds only because the class implements Cloneable; without it, this call
        // would throw CloneNotSupportedException.
        return super.clone();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStock_id() {
        return stock_id;
    }

    public void setStock_id(int stock_id) {
        this.stock_id = stock_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public double getSale_price() {
        return sale_price;
    }

    public void setSale_price(double sale_price) {
        this.sale_price = sale_price;
    }

    public double getShop_price() {
        return shop_price;
    }

    public void setShop_price(double shop_price) {
        this.shop_price = shop_price;
    }

    public void setImport_price(double import_price) {
        this.import_price = import_price;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public String getActivity_price() {
        return activity_price;
    }

    /**
     * The same value as getActivity_price, "" when the goods has no activity price.
     */
    public String getActivityprice() {
        return activity_price;
    }

    public double getGroup_price() {
        return group_price;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter this goods' prices. Those
     * changes never update group_price, which is set only in the constructor.
     */
    public List<GroupPriceVo> getGroupPriceVos() {
        return groupPriceVos;
    }

    /**
     * The same list as getGroupPriceVos.
     */
    public List<GroupPriceVo> getmPriceList() {
        return groupPriceVos;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public int getStore_num() {
        return store_num;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getIs_free() {
        return is_free;
    }

    public int getIs_active() {
        return is_active;
    }

    public int getActive_id() {
        return active_id;
    }

    public void setActive_id(int active_id) {
        this.active_id = active_id;
    }

    public String getGroupbuy_group_id() {
        return groupbuy_group_id;
    }

    public void setGroupbuy_group_id(String groupbuy_group_id) {
        this.groupbuy_group_id = groupbuy_group_id;
    }

    /**
     * Both constructors leave this false; only setMyEventBus turns it on.
     */
    public boolean isMyEventBus() {
        return myEventBus;
    }

    public void setMyEventBus(boolean myEventBus) {
        this.myEventBus = myEventBus;
    }
}
