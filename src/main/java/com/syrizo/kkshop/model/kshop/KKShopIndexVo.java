/*
 * Turns a shop index JSON response into one model holding a carousel list, a news feed list, a
 * flat goods list and two link strings, all read from the response's "data" object. Goods arrive
 * grouped, and the groups are flattened into a single list. Each item also carries its group's
 * name, refresh and total, and a group with an odd number of items gets one placeholder item
 * appended. The no-arg constructor leaves every field null, and goodsTotalCount is set only
 * through its setter.
 */
package com.syrizo.kkshop.model.kshop;

import com.syrizo.kkshop.model.CarouselVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KKShopIndexVo {

    private String goodsTotalCount;
    private List<CarouselVo> carouselVoList; // 顶部的轮播广告
    private List<KKShopNewsVo> newsVoList;
    private List<KKShopGoodsVo> goodsVoList;
    private String game_link; //KK外链接
    private String kk_rule; //规则

    public KKShopIndexVo(){

    }

    /**
     * Expects a "data" object in the response. Each news_feed entry must carry a user_info object,
     * and each goods_list entry must have a nested list.list array, because those lookups are
     * dereferenced without null checks.
     */
    public KKShopIndexVo(JSONObject json) {
        JSONObject jsonObject = json.optJSONObject("data");
        JSONArray jsonArray = jsonObject.optJSONArray("carousel");
        // The list is created even when "carousel" is absent, so the getter returns an empty list
        // rather than null after JSON construction.
        carouselVoList = new ArrayList<CarouselVo>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject subObject = jsonArray.optJSONObject(i);
                CarouselVo carouselVo = new CarouselVo(subObject);
                carouselVoList.add(carouselVo);
            }
        }

        //消息
        newsVoList = new ArrayList<KKShopNewsVo>();
        // The carousel array variable is reused for the news feed.
        jsonArray = jsonObject.optJSONArray("news_feed");
        if (jsonArray != null) {
            KKShopNewsVo kkShopNewsVo;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject subobject = jsonArray.optJSONObject(i);
                kkShopNewsVo = new KKShopNewsVo();
                kkShopNewsVo.setId(subobject.optString("id"));
                kkShopNewsVo.setNote(subobject.optString("note"));
                // The sender's id and name are copied flat onto the news item instead of keeping
                // the nested object.
                JSONObject jsonObject1 = subobject.optJSONObject("user_info");
                kkShopNewsVo.setUser_info_id(jsonObject1.optString("id"));
                kkShopNewsVo.setUser_info_name(jsonObject1.optString("name"));
                newsVoList.add(kkShopNewsVo);
            }
        }

        // Missing keys give the library's default string from optString, not null.
        this.game_link = jsonObject.optString("game_link");

        // The rule link is read from the "integral_rule_url" key.
        this.kk_rule = jsonObject.optString("integral_rule_url");

        goodsVoList = new ArrayList<KKShopGoodsVo>();
        jsonArray = jsonObject.optJSONArray("goods_list");
        if (jsonArray != null) {
            JSONArray jsonArray1;
            KKShopGoodsVo kkShopGoodsVo;
            for (int i = 0; i < jsonArray.length(); i++) {
                // A group's items sit two levels deep under list.list, while the group's total
                // sits one level up under list.total.
                jsonArray1 = jsonArray.optJSONObject(i).optJSONObject("list").optJSONArray("list");
                for (int j = 0; j < jsonArray1.length(); j++) {
                    kkShopGoodsVo = new KKShopGoodsVo(jsonArray1.optJSONObject(j));
                    // Group-level name, refresh and total are copied onto every item of that
                    // group, so consumers can tell groups apart in the flat list.
                    kkShopGoodsVo.setName(jsonArray.optJSONObject(i).optString("name"));

                    kkShopGoodsVo.setRefresh(jsonArray.optJSONObject(i).optString("refresh"));
                    kkShopGoodsVo.setTotal(jsonArray.optJSONObject(i).optJSONObject("list").optString("total"));
                    goodsVoList.add(kkShopGoodsVo);
                    // 奇数个商品时在末尾补一个占位项
                    if (jsonArray1.length() % 2 == 1) {
                        if (j == (jsonArray1.length() - 1)) {
                            // The placeholder has only its name and the group total set, and
                            // refresh stays null.
                            KKShopGoodsVo subKkShopGoodsVo = new KKShopGoodsVo();
                            subKkShopGoodsVo.setName("填充");
                            subKkShopGoodsVo.setTotal(jsonArray.optJSONObject(i).optJSONObject("list").optString("total"));
                            goodsVoList.add(subKkShopGoodsVo);
                        }
                    }
                }
            }
        }
    }

    public String getKk_rule() {
        return this.kk_rule;
    }

    public void setKk_rule(String kk_rule) {
        this.kk_rule = kk_rule;
    }


    public String getGame_link() {
        return game_link;
    }

    public void setGame_link(String game_link) {
        this.game_link = game_link;
    }

    public String getGoodsTotalCount() {
        return goodsTotalCount;
    }

    public void setGoodsTotalCount(String goodsTotalCount) {
        this.goodsTotalCount = goodsTotalCount;
    }

    public List<CarouselVo> getCarouselVoList() {
        return carouselVoList;
    }

    public void setCarouselVoList(List<CarouselVo> carouselVoList) {
        this.carouselVoList = carouselVoList;
    }

    public List<KKShopNewsVo> getNewsVoList() {
        return newsVoList;
    }

    public void setNewsVoList(List<KKShopNewsVo> newsVoList) {
        this.newsVoList = newsVoList;
    }

    public List<KKShopGoodsVo> getGoodsVoList() {
        return goodsVoList;
    }

    public void setGoodsVoList(List<KKShopGoodsVo> goodsVoList) {
        this.goodsVoList = goodsVoList;
    }
}
