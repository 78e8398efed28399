package com.syrizo.kkshop.model.category;

import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.IndexActionItemVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A category, or the parsed result holding the top-level categories plus one flat list of all
 * lower ones.
 */
public class CategoryVo implements Serializable {

    /**
     * Fixed so that previously serialized instances still deserialize; changing it makes them
     * unreadable.
     */
    private static final long serialVersionUID = -4252567858742903975L;

    // title
    private String title;

    // id
    private String id;

    // 父类id
    private String parent_id;

    // 名称
    private String name;

    // 图片
    private String img;

    private String appBackground; //分类大背景

    private String appchildBackground; //子分类大背景

    // 父类集合
    private List<CategoryVo> parentlist;

    // 子类集合
    private List<CategoryVo> childList;

    //分类所挂载的广告名称
    private String ads_name;
    //广告
    private String ads_res_id;
    //分类所挂载的广告列表
    private List<IndexActionItemVo> indexActionItemVos;

    public List<IndexActionItemVo> getIndexActionItemVos() {
        return indexActionItemVos;
    }

    public void setIndexActionItemVos(List<IndexActionItemVo> indexActionItemVos) {
        this.indexActionItemVos = indexActionItemVos;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public List<CategoryVo> getParentlist() {
        return parentlist;
    }

    public void setParentlist(List<CategoryVo> parentlist) {
        this.parentlist = parentlist;
    }

    public List<CategoryVo> getChildList() {
        return childList;
    }

    public void setChildList(List<CategoryVo> childList) {
        this.childList = childList;
    }

    public CategoryVo() {
    } // 空构造

    /**
     * Parsing stops at the first exception, which is printed and swallowed. A missing "list" array
     * leaves both lists empty and skips the ads.
     */
    public CategoryVo(JSONObject json) {
        try {
            JSONArray jsonArray = json.optJSONArray("list");
            parentlist = new ArrayList<CategoryVo>();
            childList = new ArrayList<CategoryVo>();
            for (int i = 0; i < jsonArray.length(); i++) {
                CategoryVo gpvo = new CategoryVo();
                JSONObject object = jsonArray.optJSONObject(i);
                gpvo.setId(object.optString("id"));
                gpvo.setParent_id(object.optString("parent_id"));
                gpvo.setImg(object.optString("img"));
                gpvo.setName(object.optString("name"));
                // Top-level entries store app_background_large in appBackground, while children
                // store it in appchildBackground, so the getter to use depends on the level.
                gpvo.setAppBackground(object.optString("app_background_large"));
                gpvo.setTitle(object.optString("app_title"));
                parentlist.add(gpvo);

                // childList is flat, with each second-level entry followed by its own third-level
                // ones. Example: A with children B (holding C and D) and E gives parentlist [A]
                // and childList [B, C, D, E]. Only parent_id, as sent, links an entry to its
                // parent.
                if (object.has("child")) {
                    JSONArray extrajson = object.optJSONArray("child");
                    for (int k = 0; k < extrajson.length(); k++) {
                        CategoryVo cpvo = new CategoryVo();
                        JSONObject extraobject = extrajson.optJSONObject(k);
                        cpvo.setImg(extraobject.optString("img"));
                        cpvo.setName(extraobject.optString("name"));
                        cpvo.setId(extraobject.optString("id"));
                        cpvo.setParent_id(extraobject.optString("parent_id"));
                        cpvo.setAppchildBackground(extraobject.optString("app_background_large"));
                        cpvo.setTitle(extraobject.optString("app_title"));
                        childList.add(cpvo);

                        // Third-level entries get only img, name, id and parent_id, with no
                        // background or title.
                        if (extraobject.has("child")) {
                            JSONArray grandsonjson = extraobject.optJSONArray("child");
                            for (int j = 0; j < grandsonjson.length(); j++) {
                                CategoryVo bpvo = new CategoryVo();
                                JSONObject score2 = grandsonjson.optJSONObject(j);
                                bpvo.setImg(score2.optString("img"));
                                bpvo.setName(score2.optString("name"));
                                bpvo.setId(score2.optString("id"));
                                bpvo.setParent_id(score2.optString("parent_id"));
                                childList.add(bpvo);
                            }
                        }
                    }
                }
            }
            // Unlike BrandVo, ads sit at the top level of the given object, not under data. The ad
            // list is empty rather than null when "ads" has no content, and null without "ads".
            JSONObject jsonObject = json.optJSONObject("ads");
            if (jsonObject != null) {
                ads_name = jsonObject.optString("name");
                ads_res_id = jsonObject.optString("res_id");
                JSONArray jsonArray1 = jsonObject.optJSONArray("content");
                indexActionItemVos = new ArrayList<IndexActionItemVo>();
                if (jsonArray1 != null && jsonArray1.length() > 0) {
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        IndexActionItemVo itemVo = new IndexActionItemVo();
                        JSONObject object = jsonArray1.optJSONObject(i);
                        itemVo.setTarget(object.optString("target"));
                        // Content items without a banner still get an empty carousel list.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    public String getAppBackground() {
        return appBackground;
    }

    public void setAppBackground (String appBackground) {
        this.appBackground = appBackground;
    }

    public void setAppchildBackground(String appchildBackground) {
        this.appchildBackground = appchildBackground;
    }

    public String getAppchildBackground () {
        return appchildBackground;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String mTitle) {
        this.title = mTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
