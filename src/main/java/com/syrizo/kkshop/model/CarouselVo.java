/*
 * Describes one clickable banner or index entry: picture, title, link, a type code, share text
 * and, for goods entries, name, prices, group prices and an active section. The JSON constructor
 * reads several values under a primary key and falls back to a second key when the first is empty
 * (title/shareTitle, link/lineLink, share_content/descContent, share_res_id/imgUrl), so it accepts
 * two reply shapes. Empty market price and image sizes are normalised to "0". Fields such as
 * jpushType, can_back, clickStr and isIndexItem are never read from JSON and change only through
 * setters.
 */
package com.syrizo.kkshop.model;

import android.text.TextUtils;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.category.GroupPriceVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarouselVo implements Serializable {


    /**
     * Codes 1 to 8 are compared with the type field read from JSON; optInt yields 0 for an absent
     * or non-numeric type, which matches none of them.
     */
    public static final int TYPE_GOODSDETAIL = 1;
    /**
     * 商品列表
     */
    public static final int TYPE_GOODSLIST = 2;
    /**
     * 专题活动
     */
    public static final int TYPE_SPECIAL = 3;
    /**
     * 其它活动
     */
    public static final int TYPE_OTHER = 4;
    /**
     * 特卖会活动
     */
    public static final int TYPE_SALE = 5;
    /**
     * 活动页面
     */
    public static final int TYPE_ACTIVITY = 6;
    /**
     * 攻略
     */
    public static final int TYPE_STRATEGY = 7;
    /**
     * 标签
     */
    public static final int TYPE_TAG = 8;

    private String img;
    private String title;
    private String link;
    private String share_title;
    private int type;
    private String share_res_id;
    private String share_content;
    private String id;
    private String res_id;
    private boolean jpushType;
    private boolean can_back;
    private String img_width;
    private String img_height;
    /**
     * Taken from line_through_price.price; stays null when that object is missing.
     */
    private String line_price;
    private String market_price;
    /**
     * Null when groups_price is absent, but an empty list for an empty array, so callers must
     * handle both.
     */
    private List<GroupPriceVo> groupPriceVoList;

    public String getLine_price() {
        return line_price;
    }

    public void setLine_price(String line_price) {
        this.line_price = line_price;
    }

    public List<GroupPriceVo> getGroupPriceVoList() {
        return groupPriceVoList;
    }

    public void setGroupPriceVoList(List<GroupPriceVo> groupPriceVoList) {
        this.groupPriceVoList = groupPriceVoList;
    }

    public String getClickStr() {
        return clickStr;
    }

    public void setClickStr(String clickStr) {
        this.clickStr = clickStr;
    }

    private String clickStr;



    //用于商品详情
    private String image;
    private String goods_name;
    private String shop_price;
    /**
     * Null unless the reply contains an active object.
     */
    private ActiveVo active;

    private boolean isIndexItem ;

    public boolean isIndexItem() {
        return isIndexItem;
    }

    public void setIndexItem(boolean indexItem) {
        isIndexItem = indexItem;
    }

    /**
     * Example: {"title":"","shareTitle":"Sale"} gives title "Sale"; when both keys are empty or
     * missing the title stays empty.
     */
    public CarouselVo(JSONObject json) {
        this.title = json.optString("title");
        if (TextUtils.isEmpty(this.title)) {
            this.title = json.optString("shareTitle");
        }
        this.img = json.optString("img");
        this.link = json.optString("link");
        if (TextUtils.isEmpty(this.link)) {
            this.link = json.optString("lineLink");
        }
        this.type = json.optInt("type");
        this.share_title = json.optString("share_title");
        this.share_content = json.optString("share_content");
        if (TextUtils.isEmpty(this.share_content)) {
            this.share_content = json.optString("descContent");
        }
        this.share_res_id = json.optString("share_res_id");
        if (TextUtils.isEmpty(this.share_res_id)) {
            this.share_res_id = json.optString("imgUrl");
        }
        this.id = json.optString("");
        this.res_id = json.optString("res_id");
        this.market_price = json.optString("market_price");
        if (TextUtils.isEmpty(market_price)) {
            this.market_price = "0";
        }
        // Each array entry becomes a GroupPriceVo in order; optJSONObject returns null for a
        // non-object entry, and that null is passed on to GroupPriceVo.
        if (json.optJSONArray("groups_price") != null) {
            JSONArray jsonArray = json.optJSONArray("groups_price");
            groupPriceVoList = new ArrayList<GroupPriceVo>();
            for (int i = 0; i < jsonArray.length(); i++) {
                GroupPriceVo vo = new GroupPriceVo(jsonArray.optJSONObject(i));
                groupPriceVoList.add(vo);
            }
        }
        if (json.optJSONObject("line_through_price") != null) {
            this.line_price = json.optJSONObject("line_through_price").optString("price");
        }
        this.image = json.optString("image");
        this.goods_name = json.optString("goods_name");
        this.shop_price = json.optString("shop_price");
        if (json.optJSONObject("active") != null) {
            this.active = new ActiveVo(json.optJSONObject("active"));
        }

        this.img_width = json.optString("img_width");
        // A missing or empty width becomes "0", while a value such as "750" is kept.
        if (img_width != null && img_width.equals("")) {
            this.img_width = "0";
        }
        this.img_height = json.optString("img_height");
        if (img_height != null && img_height.equals("")) {
            this.img_height = "0";
        }

        Class cls = Hack.class;
    }

    /**
     * Leaves all fields at defaults, including a null market_price, which the JSON constructor
     * never produces.
     */
    public CarouselVo() {
        Class cls = Hack.class;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_res_id() {
        return share_res_id;
    }

    public void setShare_res_id(String share_res_id) {
        this.share_res_id = share_res_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRes_id() {
        return res_id;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public ActiveVo getActive() {
        return active;
    }

    public void setActive(ActiveVo active) {
        this.active = active;
    }

    /**
     * Static accessor for the constant, callable without an instance.
     */
    public static int getTYPE_GOODSDETAIL() {
        return TYPE_GOODSDETAIL;
    }

    public String getImg_width() {
        return img_width;
    }

    public void setImg_width(String img_width) {
        this.img_width = img_width;
    }

    public String getImg_height() {
        return img_height;
    }

    public void setImg_height(String img_height) {
        this.img_height = img_height;
    }

    public boolean isCan_back() {
        return can_back;
    }

    public void setCan_back(boolean can_back) {
        this.can_back = can_back;
    }

    public boolean isJpushType() {
        return jpushType;
    }

    public void setJpushType(boolean jpushType) {
        this.jpushType = jpushType;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

}
