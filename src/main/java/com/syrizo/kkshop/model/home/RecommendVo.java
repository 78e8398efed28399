/*
 * Carries one recommended or group-buy product's display and activity fields: price, images,
 * description, timing, participant details, and its SKU, activity and group ids. It is a plain
 * bean with no parsing logic. Every field is set through its setter and read through its getter.
 * It implements Serializable so instances can go through standard Java serialization.
 */
package com.syrizo.kkshop.model.home;

import java.io.Serializable;

/**
 * Every field is a String or an int, so the default serialization mechanism can write the whole
 * object.
 */
public class RecommendVo  implements Serializable{
    private String shop_price;//价格
    private String promotion;			// 附加参数
    private String good_photo;			//图片链接
    private String good_description;			//描述介绍
    /**
     * The only numeric field: it reads 0 when never set, while the String fields read null.
     */
    private int remaining_time;			//开团内剩余时间
    /**
     * start_time and end_time are plain strings, so any comparison or countdown has to parse them
     * first.
     */
    private String start_time;			// 开始时间
    private String end_time;			// 结束时间
    private String participants_avatar;			//参与人头像
    private String participants_name;			//参与人昵称
    private String thumb;			//商品图片链接(缩略图)
    private String stock_id;			//SKU ID
    private String goods_name;			//商品名称
    /**
     * Both participant counts are strings, so arithmetic on them needs parsing, and an unset count
     * is null rather than zero.
     */
    private String required_number_of_participants;			//总参团成功人数
    private String participants_number;			//已开的团数
    /**
     * Kept apart from stock_id, so one product can carry both its own SKU id and the supplier's.
     */
    private String supplier_goods_stock_id;			//供应商商品SKU ID
    private String active_id;			//商品的活动ID
    /**
     * Identifies the group, while active_id identifies the activity the product belongs to.
     */
    private String groupbuy_group_id;			//团ID


    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getGood_photo() {
        return good_photo;
    }

    public void setGood_photo(String good_photo) {
        this.good_photo = good_photo;
    }

    public String getGood_description() {
        return good_description;
    }

    public void setGood_description(String good_description) {
        this.good_description = good_description;
    }

    public int getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(int remaining_time) {
        this.remaining_time = remaining_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getParticipants_avatar() {
        return participants_avatar;
    }

    public void setParticipants_avatar(String participants_avatar) {
        this.participants_avatar = participants_avatar;
    }

    public String getParticipants_name() {
        return participants_name;
    }

    public void setParticipants_name(String participants_name) {
        this.participants_name = participants_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getStock_id() {
        return stock_id;
    }

    public void setStock_id(String stock_id) {
        this.stock_id = stock_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getRequired_number_of_participants() {
        return required_number_of_participants;
    }

    public void setRequired_number_of_participants(String required_number_of_participants) {
        this.required_number_of_participants = required_number_of_participants;
    }

    public String getParticipants_number() {
        return participants_number;
    }

    public void setParticipants_number(String participants_number) {
        this.participants_number = participants_number;
    }

    public String getSupplier_goods_stock_id() {
        return supplier_goods_stock_id;
    }

    public void setSupplier_goods_stock_id(String supplier_goods_stock_id) {
        this.supplier_goods_stock_id = supplier_goods_stock_id;
    }

    public String getActive_id() {
        return active_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    public String getGroupbuy_group_id() {
        return groupbuy_group_id;
    }

    public void setGroupbuy_group_id(String groupbuy_group_id) {
        this.groupbuy_group_id = groupbuy_group_id;
    }
}
