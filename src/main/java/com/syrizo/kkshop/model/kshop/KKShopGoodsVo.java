package com.syrizo.kkshop.model.kshop;

import org.json.JSONObject;

/**
 * K币商城商品。name, refresh and total belong to the goods' section and are set by the parser of
 * that section.
 */
public class KKShopGoodsVo {
    private String goods_id; // 商品id
    private String goods_name; // 商品名称
    private String images; // 商品图片
    /**
     * Read from the JSON key "pay_integral"; the field and accessor names differ from that key.
     */
    private String pay_integreal; // 所需K币
    private String name; // 所属栏目名称
    private String refresh; // 栏目是否可换一批
    private String total; // 栏目商品总数

    public KKShopGoodsVo() {

    }

    public KKShopGoodsVo(JSONObject json) {
        goods_id = json.optString("goods_id");
        goods_name = json.optString("goods_name");
        images = json.optString("images");
        pay_integreal = json.optString("pay_integral");
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getImages() {
        return images;
    }

    public String getPay_integreal() {
        return pay_integreal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
