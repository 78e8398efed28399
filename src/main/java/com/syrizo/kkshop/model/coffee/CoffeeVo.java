/*
 * Turns a JSON payload into a product page model in one of two shapes. The JSONObject constructor
 * fills this instance's banner image and flat product list. The JSONArray constructor fills only
 * groupList, with one child per array entry built through the no-argument constructor and setters.
 * Each product entry is handed to CateringsVo to parse.
 */
package com.syrizo.kkshop.model.coffee;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoffeeVo {
    private String name;//分组名称
    private String name_en;
    private String img;
    /**
     * Set only by the JSONArray constructor or the setter, so it stays null on instances built
     * from a JSONObject.
     */
    private List<CoffeeVo> groupList;
    /**
     * Non-null after the JSONObject constructor even when "caterings" is missing; on a group child
     * it stays null if that group has no "list" array.
     */
    private List<CateringsVo> coffeeList;//商品
    public CoffeeVo() {

    }

    public CoffeeVo(JSONObject jsonObject) {
        //广告轮播图
        JSONObject carousel = jsonObject.optJSONObject("carousel");
        // optJSONObject returns null when "carousel" is absent, so the ternary keeps content null
        // instead of failing on the next call.
        JSONArray content = carousel == null ? null : carousel.optJSONArray("content");
        if (content != null) {
            for (int i = 0; i < content.length(); i++) {
                JSONObject object = content.optJSONObject(i);
                // Each pass overwrites img, so only the last carousel entry counts: with three
                // entries, img ends up as the third one's "img", or "" if that entry lacks the
                // key.
                img = object.optString("img");
            }
        }
        //商品
        JSONArray caterings = jsonObject.optJSONArray("caterings");
        coffeeList = new ArrayList();
        if(caterings != null){
            int length = caterings.length();
            for (int i = 0; i < length; i++) {
                CateringsVo cateringsVo = new CateringsVo(caterings.optJSONObject(i));
                coffeeList.add(cateringsVo);
            }
        }
    }

    /**
     * A null array leaves groupList null, while an empty array gives an empty list.
     */
    public CoffeeVo(JSONArray jsonArray) {
        if (jsonArray != null) {
            groupList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                CoffeeVo coffeeVo = new CoffeeVo();
                JSONObject object = jsonArray.optJSONObject(i);
                coffeeVo.setName(object.optString("name"));
                coffeeVo.setName_en(object.optString("name_en"));
                coffeeVo.setImg(object.optString("img"));//图片路径
                //商品信息
                JSONArray list = object.optJSONArray("list");
                if (list != null) {
                    coffeeVo.coffeeList = new ArrayList();
                    for (int j = 0; j < list.length(); j++) {
                        CateringsVo cveo = new CateringsVo(list.optJSONObject(j));
                        coffeeVo.coffeeList.add(cveo);
                    }
                }
                groupList.add(coffeeVo);
            }
        }
    }

    public List<CateringsVo> getCoffeeList() {
        return coffeeList;
    }

    public void setCoffeeList(List<CateringsVo> coffeeList) {
        this.coffeeList = coffeeList;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public List<CoffeeVo> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<CoffeeVo> groupList) {
        this.groupList = groupList;
    }


}
