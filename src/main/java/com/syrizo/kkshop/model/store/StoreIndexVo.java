/*
 * Turns a store home-page response into plain fields. The constructor reads the nested data object
 * and fills two lists of CarouselVo entries, one from carousel and one from active, copying title,
 * img and link strings into each entry. It then copies phone and map coordinates from a stores
 * object. Getters and setters expose or replace each field, and nothing is recomputed after
 * construction.
 */
package com.syrizo.kkshop.model.store;

import com.syrizo.kkshop.model.CarouselVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreIndexVo {
    /**
     * Null unless carousel has a target key. A present non-string value is kept in its string form
     * by optString.
     */
    private String target;
    private List<CarouselVo> carouselVoList;
    private String activeName;
    /**
     * Null when the response has no active object or that object lacks a content key, unlike
     * carouselVoList, which the JSON constructor always creates.
     */
    private List<CarouselVo> activeVoList;
    private String phone;
    /**
     * Coordinates stay as the raw strings from the stores object, so callers parse them if they
     * need numbers.
     */
    private String map_x;
    private String map_y;

    public StoreIndexVo() {
    }

    /**
     * Each section (carousel, active, stores) is optional, and a missing one leaves its fields at
     * their defaults.
     */
    public StoreIndexVo(JSONObject body) {
        JSONObject data = body.optJSONObject("data");
        JSONObject carousel=data.optJSONObject("carousel");
        if (carousel!=null&&carousel.has("target")){
            target=carousel.optString("target");
        }
        // Created before the content check, so the list is empty rather than null when carousel or
        // its content is missing; for example, {"data":{}} yields an empty list.
        carouselVoList=new ArrayList<CarouselVo>();
        if (carousel!=null&&carousel.has("content")){
            JSONArray content=carousel.optJSONArray("content");
            if (content!=null&&content.length()>0){
                for (int i = 0; i < content.length(); i++) {
                    CarouselVo vo=new CarouselVo();
                    JSONObject secItem=content.optJSONObject(i);
                    vo.setTitle(secItem.optString("title"));
                    vo.setImg(secItem.optString("img"));
                    vo.setLink(secItem.optString("link"));
                    carouselVoList.add(vo);
                }
            }
        }
        JSONObject active=data.optJSONObject("active");
        if (active!=null){
            if (active.has("name")){
                activeName=active.optString("name");
            }
            if (active.has("content")){
                // Created as soon as the key exists, so a content that is an empty array, or not
                // an array at all, gives an empty list.
                activeVoList=new ArrayList<CarouselVo>();
                JSONArray content=active.optJSONArray("content");
                if (content!=null&&content.length()>0){
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject secItem=content.optJSONObject(i);
                        CarouselVo vo=new CarouselVo();
                        vo.setTitle(secItem.optString("title"));
                        vo.setImg(secItem.optString("img"));
                        vo.setLink(secItem.optString("link"));
                        activeVoList.add(vo);
                    }
                }
            }

        }
        // Each key is checked on its own, so a stores object holding only phone sets phone and
        // leaves map_x and map_y null.
        JSONObject stores=data.optJSONObject("stores");
        if (stores!=null&&stores.has("phone")){
            phone=stores.optString("phone");
        }
        if (stores!=null&&stores.has("map_x")){
            map_x=stores.optString("map_x");
        }
        if (stores!=null&&stores.has("map_y")){
            map_y=stores.optString("map_y");
        }

    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public List<CarouselVo> getCarouselVoList() {
        return carouselVoList;
    }

    public void setCarouselVoList(List<CarouselVo> carouselVoList) {
        this.carouselVoList = carouselVoList;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public List<CarouselVo> getActiveVoList() {
        return activeVoList;
    }

    public void setActiveVoList(List<CarouselVo> activeVoList) {
        this.activeVoList = activeVoList;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMap_x() {
        return map_x;
    }

    public void setMap_x(String map_x) {
        this.map_x = map_x;
    }

    public String getMap_y() {
        return map_y;
    }

    public void setMap_y(String map_y) {
        this.map_y = map_y;
    }
}
