/*
 * Parses the VIP home page response under "data" into banner, tag, activity and goods sections,
 * filled in a fixed order. First comes the vip_ads block: its name and title, the svip link and
 * title, the optional vip_data link and title, and the banner carousel. Then come the tags, the
 * activities and finally the goods in the "list" section. Goods use the same key mapping as
 * VipGoodsVo but are built here directly, not through its JSON constructor. There is no try block,
 * so an exception from any step reaches the caller.
 */
package com.syrizo.kkshop.model.vip;

import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.category.GroupPriceVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipIndexVo {
    /**
     * These come from the "name" and "title" of vip_ads, and stay null when vip_ads is absent.
     */
    private String activename,activetitle;
    private String title,name;
    /**
     * The JSON constructor does not read the 01 and 02 title, link and type fields; only their
     * setters change them.
     */
    private String title01, link01,type01;
    private String title02,link02,type02;
    /**
     * The svip link and title are read only inside the vip_ads branch, so they stay null without
     * vip_ads even if svip is present. The vip_data pair additionally needs a vip_data object.
     */
    private String sviplink,sviptitle,vipdatalink,vipdatatitle;
    /**
     * The banner carousel comes from the "content" array of vip_ads. It is null when vip_ads is
     * absent, and empty when that array is missing or empty.
     */
    private List<CarouselVo> vipImageRecycleVoList;
    private List<VipTagVo> vipTagVoList;
    private List<VipActiveVo> vipActiveVoList;
    private List<VipGoodsVo> vipGoodsVoList;

    public VipIndexVo(){

    }


    public VipIndexVo(JSONObject jsonObject){
        JSONObject json = jsonObject.optJSONObject("data");

        // Everything before the tags depends on vip_ads being an object. Inside this branch the
        // svip object is read with no check of its own, so a response with vip_ads is expected to
        // carry svip.
        if(json.optJSONObject("vip_ads")!=null){
            activename=json.optJSONObject("vip_ads").optString("name");
            activetitle=json.optJSONObject("vip_ads").optString("title");

            sviplink=json.optJSONObject("svip").optString("link");
            sviptitle=json.optJSONObject("svip").optString("title");
            if(json.optJSONObject("vip_data")!=null){
                vipdatalink=json.optJSONObject("vip_data").optString("link");
                vipdatatitle=json.optJSONObject("vip_data").optString("title");
            }
            if(json.optJSONObject("vip_ads")!=null){
                JSONArray jsonArray = json.optJSONObject("vip_ads").optJSONArray("content");
                vipImageRecycleVoList = new ArrayList<>();
                if(jsonArray!=null&&jsonArray.length()>0){

                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject json1= jsonArray.optJSONObject(i);
                        // Each element is passed to CarouselVo's constructor, and then the same
                        // element's img, link, type, title and three share fields are set again
                        // with setters. Type is read as an int, so a missing or non-numeric value
                        // gives 0.
                        CarouselVo vo=new CarouselVo(json1);
                        vo.setImg(json1.optString("img"));
                        vo.setLink(json1.optString("link"));
                        vo.setType(json1.optInt("type"));
                        vo.setTitle(json1.optString("title"));
                        vo.setShare_title(json1.optString("share_title"));
                        vo.setShare_res_id(json1.optString("share_res_id"));
                        vo.setShare_content(json1.optString("share_content"));
                        vipImageRecycleVoList.add(vo);
                    }

                }

            }
        }
        // The tag, activity and goods lists are created unconditionally, so once the constructor
        // finishes they are non-null, and empty when their arrays are missing.
        vipTagVoList = new ArrayList<>();
        JSONArray jsonArray1 = json.optJSONArray("tags");
        if(jsonArray1!=null){
            if(jsonArray1.length()>0){
                for(int i=0;i<jsonArray1.length();i++){
                    // Each tag copies eight string keys. "sort" stays a string and is not used for
                    // ordering, so the list keeps the array's order.
                    JSONObject json2= jsonArray1.optJSONObject(i);
                    VipTagVo tagVo = new VipTagVo();
                    tagVo.setTitle(json2.optString("title"));
                    tagVo.setType(json2.optString("type"));
                    tagVo.setLink(json2.optString("link"));
                    tagVo.setImg(json2.optString("img"));
                    tagVo.setName(json2.optString("name"));
                    tagVo.setSort(json2.optString("sort"));
                    tagVo.setLogo_square(json2.optString("logo_square"));
                    tagVo.setId(json2.optString("id"));
                    vipTagVoList.add(tagVo);
                }
            }
        }
        vipActiveVoList = new ArrayList<>();
        JSONArray jsonArray2 = json.optJSONArray("active");
        if(jsonArray2!=null&&jsonArray2.length()>0){
            for(int i=0;i<jsonArray2.length();i++){
                JSONObject json3= jsonArray2.optJSONObject(i);
                // An activity keeps "end_time" and "type" as the strings received.
                VipActiveVo vipActiveVo = new VipActiveVo();
                vipActiveVo.setName(json3.optString("name"));
                vipActiveVo.setImg(json3.optString("img"));
                vipActiveVo.setLink(json3.optString("link"));
                vipActiveVo.setTitle(json3.optString("title"));
                vipActiveVo.setEnd_time(json3.optString("end_time"));
                vipActiveVo.setType(json3.optString("type"));
                vipActiveVoList.add(vipActiveVo);
            }
        }
        vipGoodsVoList = new ArrayList<>();
        // The "list" object supplies the goods section's name, its title and its "content" array.
        // It is dereferenced directly, so the response must include it.
        name=json.optJSONObject("list").optString("name");
            title=json.optJSONObject("list").optString("title");

        JSONArray jsonArray3 = json.optJSONObject("list").optJSONArray("content");
        if(jsonArray3!=null&&jsonArray3.length()>0){
            for(int i=0;i<jsonArray3.length();i++){
                VipGoodsVo vipGoodsVo = new VipGoodsVo();
                JSONObject json4= jsonArray3.optJSONObject(i);
                vipGoodsVo.setId(json4.optString("id"));
                vipGoodsVo.setGoods_name(json4.optString("goods_name"));
                vipGoodsVo.setImage(json4.optString("image"));
                vipGoodsVo.setType(json4.optString("type"));
                // As in VipGoodsVo, each goods element must carry an "is_free_shipping_fee"
                // object.
                JSONObject shipingfee=json4.optJSONObject("is_free_shipping_fee");
                vipGoodsVo.setIs_free_shipping_fee_is_free(shipingfee.optString("is_free"));
                vipGoodsVo.setIs_free_shipping_fee_message(shipingfee.optString("message"));
                // Unlike VipGoodsVo, every item here gets a group price list, empty when
                // "groups_price" is missing or empty, so getGroupPriceVoList on these items does
                // not return null.
                List<GroupPriceVo> groupPriceVoList = new ArrayList<>();
                JSONArray jArray=json4.optJSONArray("groups_price");
                if(jArray!=null&&jArray.length()>0){
                    for(int j=0;j<jArray.length();j++){
                        JSONObject json5= jArray.optJSONObject(j);
                        GroupPriceVo vo1=new GroupPriceVo();
                        vo1.setId(json5.optString("id"));
                        vo1.setPrice(json5.optString("price"));
                        vo1.setPrice_name(json5.optString("price_name"));
                        groupPriceVoList.add(vo1);
                    }
                }
                vipGoodsVo.setGroupPriceVoList(groupPriceVoList);
                vipGoodsVo.setShop_price(json4.optString("shop_price"));
                // Each goods element here must include an "active" object, because its four fields
                // are copied without checking for it; VipGoodsVo skips them when it is absent.
                JSONObject json6 = json4.optJSONObject("active");
                vipGoodsVo.setActive_id(json6.optString("id"));
                vipGoodsVo.setActive_name(json6.optString("name"));
                vipGoodsVo.setActive_priece(json6.optString("price"));
                vipGoodsVo.setActivie_is_active(json6.optString("is_active"));
                vipGoodsVoList.add(vipGoodsVo);
            }
        }
    }

    public String getActivename() {
        return activename;
    }

    public void setActivename() {
        this.activename = activename;
    }

    public String getActivetitle() {
        return activetitle;
    }

    public void setActivetitle() {
        this.activetitle = activetitle;
    }

    public String getName() {
        return name;
    }

    public void setName() {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle() {
        this.title = title;
    }

    public String getTitle01() {
        return title01;
    }

    public void setTitle01(String title01) {
        this.title01 = title01;
    }

    public String getLink01() {
        return link01;
    }

    public void setLink01(String link01) {
        this.link01 = link01;
    }

    public String getType01() {
        return type01;
    }

    public void setType01(String type01) {
        this.type01 = type01;
    }

    public String getTitle02() {
        return title02;
    }

    public void setTitle02(String title02) {
        this.title02 = title02;
    }

    public String getSviplink() {
        return sviplink;
    }

    public void setSviplink(String sviplink) {
        this.sviplink = sviplink;
    }

    public String getVipdatalink() {
        return vipdatalink;
    }

    public void setVipdatalink(String vipdatalink) {
        this.vipdatalink = vipdatalink;
    }

    public String getSviptitle() {
        return sviptitle;
    }

    public void setSviptitle(String sviptitle) {
        this.sviptitle = sviptitle;
    }

    public String getVipdatatitle() {
        return vipdatatitle;
    }

    public void setVipdatatitle(String vipdatatitle) {
        this.vipdatatitle = vipdatatitle;
    }

    public String getLink02() {
        return link02;
    }

    public void setLink02(String link02) {
        this.link02 = link02;
    }

    public String getType02() {
        return type02;
    }

    public void setType02(String type02) {
        this.type02 = type02;
    }

    /**
     * Returns null when the response had no vip_ads object.
     */
    public List<CarouselVo> getVipImageRecycleVoList() {
        return vipImageRecycleVoList;
    }

    public void setVipImageRecycleVoList(List<CarouselVo> vipImageRecycleVoList) {
        this.vipImageRecycleVoList = vipImageRecycleVoList;
    }

    public List<VipTagVo> getVipTagVoList() {
        return vipTagVoList;
    }

    public void setVipTagVoList(List<VipTagVo> vipTagVoList) {
        this.vipTagVoList = vipTagVoList;
    }

    public List<VipActiveVo> getVipActiveVoList() {
        return vipActiveVoList;
    }

    public void setVipActiveVoList(List<VipActiveVo> vipActiveVoList) {
        this.vipActiveVoList = vipActiveVoList;
    }

    /**
     * The items are plain VipGoodsVo objects whose own list is null.
     */
    public List<VipGoodsVo> getVipGoodsVoList() {
        return vipGoodsVoList;
    }

    public void setVipGoodsVoList(List<VipGoodsVo> vipGoodsVoList) {
        this.vipGoodsVoList = vipGoodsVoList;
    }
}
