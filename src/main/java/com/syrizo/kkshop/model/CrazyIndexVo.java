/*
 * Models a timed sale activity with its goods, built from a reply whose data object holds either
 * one activity or a list of them. The (json, type) constructor fills this object's own fields from
 * data.actives_info and data.goods_info. The (json) constructor instead fills crazyIndexVoList
 * with one child per entry of data.list, each carrying its own activity fields and goods, and
 * leaves this object's own fields null. Goods entries are mapped into IndexCrazyItemVo identically
 * in both paths, so a change to one mapping should be mirrored in the other.
 */
package com.syrizo.kkshop.model;

import cn.jiajixin.nuwa.Hack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrazyIndexVo {

    private String id ;
    private String status; // 活动状态
    private String start_time; // 活动开始时间
    private String end_time; // 活动结束时间
    private String remain_time; // 剩余时间
    /**
     * Never null after the (json, type) constructor, even when goods_info is absent; null after
     * the other constructors unless set.
     */
    private List<IndexCrazyItemVo> goodsList ;//商品信息列表
    /**
     * Filled only by the one-argument constructor; null otherwise.
     */
    private List<CrazyIndexVo> crazyIndexVoList;

    public CrazyIndexVo() {
        Class cls = Hack.class;
    }

    /**
     * Precondition: the reply must contain data and data.actives_info, because both lookups are
     * dereferenced without a check.
     */
    public CrazyIndexVo(JSONObject json,int type) {

        JSONObject dataobject = json.optJSONObject("data");
        JSONObject activeobject = dataobject.optJSONObject("actives_info"); //获取展示活动信息
        this.id = activeobject.optString("");
        this.status = activeobject.optString("status");
        this.start_time = activeobject.optString("start_time");
        this.end_time = activeobject.optString("end_time");
        // The JSON key is remaining_time while the field is remain_time.
        this.remain_time = activeobject.optString("remaining_time");
        //取出商品列表集合数据
        JSONArray jsonArray = dataobject.optJSONArray("goods_info");
        // A missing or empty goods_info leaves goodsList empty rather than null.
        goodsList = new ArrayList<IndexCrazyItemVo>();
        if (jsonArray != null) {
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    IndexCrazyItemVo goodsitem = new IndexCrazyItemVo();
                    // Each element must be an object; a non-object entry yields null and the
                    // setter calls that follow would throw.
                    JSONObject goodsobject = jsonArray.optJSONObject(i);
                    goodsitem.setStock_id(goodsobject.optString("stock_id"));
                    goodsitem.setGoods_name(goodsobject.optString("goods_name"));
                    goodsitem.setGoods_id(goodsobject.optString("goods_id"));
                    goodsitem.setSales_price(goodsobject.optString("sales_price"));
                    goodsitem.setImage(goodsobject.optString("image"));
                    goodsitem.setDiscount(goodsobject.optString("discount"));
                    goodsitem.setShop_price(goodsobject.optString("shop_price"));
                    goodsitem.setStore_num(goodsobject.optString("store_num"));
                    goodsList.add(goodsitem);
                }

            }
        }
        Class cls = Hack.class;
    }

    /**
     * Each entry of data.list must contain actives_info; goods_info may be missing, giving that
     * child an empty goods list.
     */
    public CrazyIndexVo(JSONObject json) {

        JSONObject dataobject = json.optJSONObject("data");
        JSONArray jsonArray = dataobject.optJSONArray("list");
        crazyIndexVoList = new ArrayList<CrazyIndexVo>();
        if (jsonArray != null) {
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Children use the no-argument constructor, so their own crazyIndexVoList
                    // stays null.
                    CrazyIndexVo crazyIndexVo = new CrazyIndexVo();
                    JSONObject crazyobject = jsonArray.optJSONObject(i);
                    JSONObject activeobjec = crazyobject.optJSONObject("actives_info"); //获取展示活动信息
                    crazyIndexVo.setId(activeobjec.optString(""));
                    crazyIndexVo.setStatus(activeobjec.optString("status"));
                    crazyIndexVo.setStart_time(activeobjec.optString("start_time"));
                    crazyIndexVo.setEnd_time(activeobjec.optString("end_time"));
                    crazyIndexVo.setRemain_time(activeobjec.optString("remaining_time"));
                    JSONArray jsonArray1 = crazyobject.optJSONArray("goods_info");
                    List<IndexCrazyItemVo> goodsList = new ArrayList<IndexCrazyItemVo>();
                    if (jsonArray1 != null) {
                        if (jsonArray1.length() > 0) {
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                IndexCrazyItemVo goodsitem = new IndexCrazyItemVo();
                                JSONObject goodsobject = jsonArray1.optJSONObject(j);
                                goodsitem.setStock_id(goodsobject.optString("stock_id"));
                                goodsitem.setGoods_name(goodsobject.optString("goods_name"));
                                goodsitem.setGoods_id(goodsobject.optString("goods_id"));
                                goodsitem.setSales_price(goodsobject.optString("sales_price"));
                                goodsitem.setImage(goodsobject.optString("image"));
                                goodsitem.setDiscount(goodsobject.optString("discount"));
                                goodsitem.setShop_price(goodsobject.optString("shop_price"));
                                goodsitem.setStore_num(goodsobject.optString("store_num"));
                                goodsList.add(goodsitem);
                            }
                        }
                    }
                    // Example: data.list with two activities, the first with three goods and the
                    // second with none, yields two children whose goods lists have sizes 3 and 0.
                    crazyIndexVo.setGoodsList(goodsList);
                    crazyIndexVoList.add(crazyIndexVo);
                }

            }
        }
        Class cls = Hack.class;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(String remain_time) {
        this.remain_time = remain_time;
    }

    public List<IndexCrazyItemVo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<IndexCrazyItemVo> goodsList) {
        this.goodsList = goodsList;
    }

    public List<CrazyIndexVo> getCrazyIndexVoList() {
        return crazyIndexVoList;
    }

    public void setCrazyIndexVoList(List<CrazyIndexVo> crazyIndexVoList) {
        this.crazyIndexVoList = crazyIndexVoList;
    }
}
