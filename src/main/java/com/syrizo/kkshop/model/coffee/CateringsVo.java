/*
 * Holds one catering item built from a server JSON object, which is either a bare item or a detail
 * response that wraps the item under "catering" with a "comments" block beside it. The JSON
 * constructor does all parsing in one pass. It unwraps the item, pulls the comment summary, reads
 * the scalar fields, reduces the "attrs" array to one string and turns "group" into GroupPriceVo
 * objects. The selection, page, unify and catering_id values are never read from JSON. They exist
 * only through setters, so callers fill them after construction or on instances made with the
 * no-argument constructor.
 */
package com.syrizo.kkshop.model.coffee;

import com.syrizo.kkshop.model.category.CommentsVo;
import com.syrizo.kkshop.model.category.GroupPriceVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CateringsVo {
    private int id;
    private int catering_id;
    private int stores_id;
    private String name;
    private String img;
    /**
     * total_count and last come only from the "comments" block of a wrapped detail response; for a
     * bare item they stay null.
     */
    private String total_count;
    private String last;

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Only callers write this through setSelected; the JSON constructor leaves it at 0.
     */
    private int selected;
    private String attrs01;
    private String attrs02;
    private String caterings_img;
    private String attrs;

    /**
     * Returns the boxed field, which stays null until setIsUnify is called, so a caller that
     * unboxes it must handle null.
     */
    public Boolean isUnify() {
        return isUnify;
    }

    public void setIsUnify(Boolean isUnify) {
        this.isUnify = isUnify;
    }

    private Boolean isUnify;
    private int page;
    private int pagenum;

    public String getIntro_url() {
        return intro_url;
    }

    public void setIntro_url(String intro_url) {
        this.intro_url = intro_url;
    }

    private String intro_url;
    private String image_content;
    private String text_content;

    public String getImage_content() {
        return image_content;
    }

    public void setImage_content(String image_content) {
        this.image_content = image_content;
    }

    public String getText_content() {
        return text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public CateringsVo(JSONObject jsonObject) {
        // intro_url is read from the outer object before any unwrapping, so in a detail response
        // it comes from the wrapper and not from the inner item.
        this.intro_url = jsonObject.optString("intro_url");
        // Detail responses wrap the item in "catering" with comments alongside
        if (jsonObject.optJSONObject("catering") != null) {
            if (jsonObject.optJSONObject("comments") != null) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("comments");
                comments = new CommentsVo(jsonObject1);
                // These two are read from the comments block, not the item, and are set only when
                // both "catering" and "comments" are objects.
                this.last = jsonObject1.optString("last");
                this.total_count = jsonObject1.optString("total_count");
            }
            // From here on every field is read from the inner item; without this reassignment the
            // lookups below would hit the wrapper and yield 0 or empty strings.
            jsonObject = jsonObject.optJSONObject("catering");

        }

        this.id = jsonObject.optInt("id");
        this.stores_id = jsonObject.optInt("stores_id");
        this.name = jsonObject.optString("name");
        this.price = jsonObject.optString("price");
        // The same "img" key fills both caterings_img and img, so both getters return the same
        // value after JSON parsing.
        this.caterings_img = jsonObject.optString("img");
        JSONArray jsonArray = jsonObject.optJSONArray("attrs");
        // attrs stays null when the key is absent or not an array. A one-element array gives that
        // element, e.g. ["iced"] gives "iced". An empty or multi-element array gives a fixed
        // literal instead.
        if (jsonArray != null) {
            if (jsonArray.length() == 1) {
                this.attrs = jsonArray.optString(0);
            } else {
                this.attrs = "热热";
            }

        }
        JSONArray group_price = jsonObject.optJSONArray("group");
        // group is always a non-null list after this constructor and is empty when "group" is
        // missing; each slot is passed to GroupPriceVo as optJSONObject returns it, which is null
        // for a non-object entry.
        group = new ArrayList<GroupPriceVo>();
        if (group_price != null) {
            int length = group_price.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = group_price.optJSONObject(i);
                GroupPriceVo group_priceVo = new GroupPriceVo(item);
                group.add(group_priceVo);
            }
        }

        this.image_content = jsonObject.optString("image_content");
        this.text_content = jsonObject.optString("text_content");
        this.img = jsonObject.optString("img");
    }

    public CommentsVo getComments() {
        return comments;
    }

    public void setComments(CommentsVo comments) {
        this.comments = comments;
    }

    private CommentsVo comments;

    public String getAttrs01() {
        return attrs01;
    }

    public void setAttrs01(String attrs01) {
        this.attrs01 = attrs01;
    }

    public String getAttrs02() {
        return attrs02;
    }

    public void setAttrs02(String attrs02) {
        this.attrs02 = attrs02;
    }

    private String price;
    private List<GroupPriceVo> group;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Exposes the group field under the name group_price; the setter stores the given reference
     * and the getter returns that same list.
     */
    public List<GroupPriceVo> getGroup_price() {
        return group;
    }

    public void setGroup_price(List<GroupPriceVo> group_price) {
        this.group = group_price;
    }

    public String getCaterings_img() {
        return caterings_img;
    }

    public void setCaterings_img(String caterings_img) {
        this.caterings_img = caterings_img;
    }

    /**
     * Leaves every field at its default, including a null group list, unlike the JSON constructor.
     */
    public CateringsVo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStores_id() {
        return stores_id;
    }

    public void setStores_id(int stores_id) {
        this.stores_id = stores_id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public int getCatering_id() {
        return catering_id;
    }

    public void setCatering_id(int catering_id) {
        this.catering_id = catering_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }
}
