package com.syrizo.kkshop.model.category;

import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.IndexActionItemVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @category 品牌
 */
public class BrandVo {

    //所属的组的位置
    private int groupPosition;
    //品牌id
    private String id;
    //品牌名称
    private String name;
    //品牌logo
    private String logo;
    //品牌所挂载的广告名称
    private String ads_name;
    //广告
    private String ads_res_id;
    //品牌所挂载的广告列表
    private List<IndexActionItemVo> indexActionItemVos;

    // 父类集合
    private List<BrandVo> parentlist;

    // 子类集合
    private List<BrandVo> childList;

    public List<BrandVo> getParentlist() {
        return parentlist;
    }

    public void setParentlist(List<BrandVo> parentlist) {
        this.parentlist = parentlist;
    }

    public List<BrandVo> getChildList() {
        return childList;
    }

    public void setChildList(List<BrandVo> childList) {
        this.childList = childList;
    }

    public BrandVo() {
    } // 空构造

    /**
     * Parsing stops at the first exception, which is printed and swallowed. Fields set before it
     * stay, and later ones stay null, so a missing "brands" array also skips the ads.
     */
    public BrandVo(JSONObject json) {
        try {
            if (json.optJSONObject("data") != null) {
                JSONArray jsonArray = json.optJSONObject("data").optJSONArray("brands");
                parentlist = new ArrayList<BrandVo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    // Each group keeps only its name; its brands go into its childList.
                    BrandVo gpvo = new BrandVo();
                    gpvo.setName(object.optString("name"));
                    if (object.has("list")) {
                        // A fresh list is made per group, so groups never share brands. The outer
                        // object's own childList ends up as the last group that had a list. A
                        // group whose list is empty keeps childList null, because it is set only
                        // inside the loop.
                        childList = new ArrayList<BrandVo>();
                        JSONArray extrajson = object.optJSONArray("list");
                        for (int k = 0; k < extrajson.length(); k++) {
                            BrandVo cpvo = new BrandVo();
                            JSONObject extraobject = extrajson.optJSONObject(k);
                            cpvo.setId(extraobject.optString("id"));
                            cpvo.setName(extraobject.optString("name"));
                            cpvo.setLogo(extraobject.optString("logo"));
                            childList.add(cpvo);
                            gpvo.setChildList(childList);
                        }
                    }
                    parentlist.add(gpvo);
                }
            }
            if (json.optJSONObject("data") != null) {
                JSONObject jsonObject = json.optJSONObject("data").optJSONObject("ads");
                // The ad list is created whenever "ads" exists, so it is empty rather than null
                // when there is no content. Without "ads" it stays null.
                if (jsonObject != null) {
                    ads_name = jsonObject.optString("name");
                    ads_res_id = jsonObject.optString("res_id");
                    JSONArray jsonArray = jsonObject.optJSONArray("content");
                    indexActionItemVos = new ArrayList<IndexActionItemVo>();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            IndexActionItemVo itemVo = new IndexActionItemVo();
                            JSONObject object = jsonArray.optJSONObject(i);
                            itemVo.setTarget(object.optString("target"));
                            // A content item with no banner still gets an empty carousel list.
                            JSONArray adlist = object.optJSONArray("banner");

                            ArrayList<CarouselVo> userList = new ArrayList<>();
                            if (adlist != null && adlist.length() > 0) {
                                for (int j = 0; j < adlist.length(); j++) {
                                    JSONObject usertyleobject = adlist.optJSONObject(j);
                                    userList.add(new CarouselVo(usertyleobject));
                                }
                            }
                            itemVo.setList(userList);
                            indexActionItemVos.add(itemVo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * groupPosition is not set while parsing.
     */
    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public String getAds_name() {
        return ads_name;
    }

    public void setAds_name(String ads_name) {
        this.ads_name = ads_name;
    }

    public String getAds_res_id() {
        return ads_res_id;
    }

    public void setAds_res_id(String ads_res_id) {
        this.ads_res_id = ads_res_id;
    }

    public List<IndexActionItemVo> getIndexActionItemVos() {
        return indexActionItemVos;
    }

    public void setIndexActionItemVos(List<IndexActionItemVo> indexActionItemVos) {
        this.indexActionItemVos = indexActionItemVos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
