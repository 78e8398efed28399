/*
 * Turns a JSON response into a goods list page. One GoodListVo acts as the container: it holds the
 * page title, a total count, the goods items, and the brand, category and origin filter options.
 * Each goods item is itself a GoodListVo, filled only with per-item fields. The one-argument
 * constructor handles responses whose list sits under data, and the two-argument one handles
 * responses whose list sits under data.goods_list. Both wrap parsing in a try block that prints
 * and swallows any exception, so a failure leaves every later field unset.
 */
package com.syrizo.kkshop.model.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 商品列表信息
 */
public class GoodListVo implements Serializable {
    private String id; // 商品规格表id
    private String goods_id; // 商品id
    private String stock_id; // 库存id
    private String name; // 商品名称
    private String category_name; // 商品分类名称
    private String shop_price; // 商品销售价格
    private String store_num; // 库存数量
    private String type; // 商品类型
    private String image; // 首图
    private String is_free; // 是否包邮
    private String is_action; // 活动id
    private String activiprice; // 活动价格
    private List<BrandsVo> mBrandList; // 品牌集合
    private List<CatesVo> mCateList; // 品类集合
    private List<OrginVo> mOrginList; // 产地集合
    private List<GoodListVo> mGoodlist; // 商品列表
    /**
     * On an item this is the item's own group price list. On a container it ends up holding the
     * list of the last parsed item that had one.
     */
    private List<GroupPriceVo> mPriceList; // 价格集合
    private String title;
    private String group_price;
    /**
     * Stays "0" unless the response carries total or count. The two-argument constructor never
     * changes it.
     */
    private String totalCount = "0"; //列表商品总计
    /**
     * Filled only by the one-argument constructor, and only for items that carry a statistics
     * object.
     */
    private StatisticsVo statisticsVo;

    /**
     * Used for the per-item objects, which are filled through setters. Their list fields stay null
     * apart from the price list.
     */
    public GoodListVo() {
    }

    /**
     * Parses a response whose goods sit in data.list and whose filter options sit in data.groups,
     * or directly in data.
     */
    public GoodListVo(JSONObject json) {
        //解析商品、品牌、品类和产地数据
        try {
            // When data is missing, an empty object stands in, so the lookups below give empty
            // strings or nulls instead of throwing. The title is then left null.
            JSONObject js = json.optJSONObject("data");
            if (js != null) {
                title = js.optString("title");
            } else {
                js = new JSONObject();
            }

            if (js.has("total")) {
                totalCount = js.optString("total");
            }
            // Checked after total, so count wins when both keys exist. For example, total 120 and
            // count 20 leave totalCount as "20".
            if (js.has("count")) {
                totalCount = js.optString("count");
            }
            JSONArray goodsArray = js.optJSONArray("list");
            //商品
            mGoodlist = new ArrayList<GoodListVo>();
            // mGoodlist is created before this check, so a missing list leaves it empty rather
            // than null.
            if (goodsArray != null) {
                for (int i = 0; i < goodsArray.length(); i++) {
                    // If an element is not a JSON object, this is null and the next call throws.
                    // The catch then ends the whole parse, so the filter lists below stay null.
                    JSONObject jsongoods = goodsArray.optJSONObject(i);
                    GoodListVo listvo = new GoodListVo();
                    listvo.setId(jsongoods.optString("id"));
                    // goods_id is read only when the key is present, so items without it keep null
                    // rather than an empty string.
                    if (jsongoods.has("goods_id")) {
                        listvo.setGoods_id(jsongoods.optString("goods_id"));
                    }
                    listvo.setStock_id(jsongoods.optString("stock_id"));
                    if (jsongoods.has("goods_name")) {
                        listvo.setName(jsongoods.optString("goods_name"));
                    }
                    // Checked after goods_name, so a name key takes precedence when both appear.
                    if (jsongoods.has("name")) {
                        listvo.setName(jsongoods.optString("name"));
                    }
                    listvo.setCategory_name(jsongoods.optString("category_name"));
                    listvo.setShop_price(jsongoods.optString("shop_price"));
                    listvo.setStore_num(jsongoods.optString("store_num"));
                    listvo.setType(jsongoods.optString("type"));
                    if (jsongoods.has("img")) {
                        listvo.setImage(jsongoods.optString("img"));
                    }
                    // Checked after img, so an image key overrides img when both appear.
                    if (jsongoods.has("image")) {
                        listvo.setImage(jsongoods.optString("image"));
                    }
                    if (jsongoods.has("statistics")) {
                        listvo.setStatisticsVo(new StatisticsVo(jsongoods.optJSONObject("statistics")));
                    }

                    // The shipping flag is nested one level down. Without that object, is_free
                    // stays null.
                    JSONObject is_free_json = jsongoods.optJSONObject("is_free_shipping_fee");
                    if (is_free_json != null) {
                        listvo.setIs_free(is_free_json.optString("is_free"));
                    }
                    if (jsongoods.has("active_id")) {
                        listvo.setIs_action(jsongoods.optString("active_id"));
                    }
                    if (jsongoods.has("active_price")) {
                        listvo.setActiviprice(jsongoods.optString("active_price"));
                    }

                    // A fresh list is built for each item, but it is also stored in this
                    // container's mPriceList field. Each later item with prices overwrites that
                    // field.
                    JSONArray groupArray = jsongoods.optJSONArray("group_price");
                    if (groupArray != null && groupArray.length() > 0) {
                        mPriceList = new ArrayList<GroupPriceVo>();
                        for (int j = 0; j < groupArray.length(); j++) {
                            JSONObject jsongroup = groupArray.optJSONObject(j);
                            GroupPriceVo GroupPricevo = new GroupPriceVo();
                            GroupPricevo.setId(jsongroup.optString("id"));
                            GroupPricevo.setPrice(jsongroup.optString("price"));
                            GroupPricevo.setPrice_name(jsongroup.optString("price_name"));
                            mPriceList.add(GroupPricevo);
                        }
                        listvo.setPriceList(mPriceList);
                    }
                    mGoodlist.add(listvo);
                }
            }

            //筛选条件
            mBrandList = new ArrayList<BrandsVo>();
            mCateList = new ArrayList<CatesVo>();
            mOrginList = new ArrayList<OrginVo>();
            // The filter lists are created only after the goods loop finishes, so an exception
            // above leaves them null. When there is no groups object, the brands, cates and origin
            // arrays are read straight from data.
            JSONObject groups_json = js.optJSONObject("groups");
            if (groups_json == null) {
                groups_json = js;
            }
            if (groups_json != null) {
                // 品牌
                JSONArray jsonbrandArray = groups_json.optJSONArray("brands");
                if (jsonbrandArray != null) {
                    for (int j = 0; j < jsonbrandArray.length(); j++) {
                        JSONObject jsonbrand = jsonbrandArray.optJSONObject(j);
                        BrandsVo vo = new BrandsVo();
                        vo.setId(jsonbrand.optString("id"));
                        vo.setName(jsonbrand.optString("name"));
                        vo.setLogo(jsonbrand.optString("logo"));
                        mBrandList.add(vo);
                    }
                }

                // 品类
                JSONArray jsoncateArray = groups_json.optJSONArray("cates");
                if (jsoncateArray != null) {
                    for (int k = 0; k < jsoncateArray.length(); k++) {
                        JSONObject jsoncate = jsoncateArray.optJSONObject(k);
                        CatesVo vo = new CatesVo();
                        vo.setId(jsoncate.optString("id"));
                        vo.setName(jsoncate.optString("name"));
                        mCateList.add(vo);
                    }
                }

                // 产地
                JSONArray jsonOriginArray = groups_json.optJSONArray("origin");
                if (jsonOriginArray != null) {
                    for (int k = 0; k < jsonOriginArray.length(); k++) {
                        JSONObject jsonOrigin = jsonOriginArray.optJSONObject(k);
                        OrginVo vo = new OrginVo();
                        vo.setId(jsonOrigin.optString("id"));
                        vo.setName(jsonOrigin.optString("name"));
                        mOrginList.add(vo);
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only printed, and the object keeps whatever was set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Parses a response whose goods sit in data.goods_list.list. Nothing is null-checked here: a
     * missing data or goods_list throws before mGoodlist is created, leaving it null. A missing
     * list throws after it is created, leaving it empty. Title, total, filters, goods_id and
     * statistics are not read. Name and image come only from the name and image keys.
     */
    public GoodListVo(JSONObject json, int i) {
        try {
            JSONObject js = json.optJSONObject("data").optJSONObject("goods_list");
            JSONArray goodsArray = js.optJSONArray("list");
            //商品
            mGoodlist = new ArrayList<GoodListVo>();
            for (int k = 0; k < goodsArray.length(); k++) {
                JSONObject jsongoods = goodsArray.optJSONObject(k);
                GoodListVo listvo = new GoodListVo();
                listvo.setId(jsongoods.optString("id"));
                listvo.setStock_id(jsongoods.optString("stock_id"));
                listvo.setName(jsongoods.optString("name"));
                listvo.setCategory_name(jsongoods.optString("category_name"));
                listvo.setShop_price(jsongoods.optString("shop_price"));
                listvo.setStore_num(jsongoods.optString("store_num"));
                listvo.setType(jsongoods.optString("type"));
                JSONObject is_free_json = jsongoods.optJSONObject("is_free_shipping_fee");
                if (is_free_json != null) {
                    listvo.setIs_free(is_free_json.optString("is_free"));
                }
                if (jsongoods.has("active_id")) {
                    listvo.setIs_action(jsongoods.optString("active_id"));
                }
                if (jsongoods.has("active_price")) {
                    listvo.setActiviprice(jsongoods.optString("active_price"));
                }
                listvo.setImage(jsongoods.optString("image"));

                JSONArray groupArray = jsongoods.optJSONArray("group_price");
                if (groupArray != null && groupArray.length() > 0) {
                    // As in the other constructor, this per-item list is also left in the
                    // container's mPriceList, which ends up holding the last one.
                    mPriceList = new ArrayList<GroupPriceVo>();
                    for (int j = 0; j < groupArray.length(); j++) {
                        JSONObject jsongroup = groupArray.optJSONObject(j);
                        GroupPriceVo GroupPricevo = new GroupPriceVo();
                        GroupPricevo.setId(jsongroup.optString("id"));
                        GroupPricevo.setPrice(jsongroup.optString("price"));
                        GroupPricevo.setPrice_name(jsongroup.optString("price_name"));
                        mPriceList.add(GroupPricevo);
                    }
                    listvo.setPriceList(mPriceList);
                }
                mGoodlist.add(listvo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getGroup_price() {
        return group_price;
    }

    public void setGroup_price(String group_price) {
        this.group_price = group_price;
    }

    public String getActiviprice() {
        return activiprice;
    }

    public void setActiviprice(String activiprice) {
        this.activiprice = activiprice;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getIs_action() {
        return is_action;
    }

    public void setIs_action(String is_action) {
        this.is_action = is_action;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public StatisticsVo getStatisticsVo() {
        return statisticsVo;
    }

    public void setStatisticsVo(StatisticsVo statisticsVo) {
        this.statisticsVo = statisticsVo;
    }

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStock_id() {
        return stock_id;
    }

    public void setStock_id(String stock_id) {
        this.stock_id = stock_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getStore_num() {
        return store_num;
    }

    public void setStore_num(String store_num) {
        this.store_num = store_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * On a container, this returns the last item's group price list, or null if no item had one.
     */
    public List<GroupPriceVo> getPriceList() {
        return mPriceList;
    }

    public void setPriceList(List<GroupPriceVo> mPriceList) {
        this.mPriceList = mPriceList;
    }

    public List<BrandsVo> getBrandList() {
        return mBrandList;
    }

    public void setBrandList(List<BrandsVo> mBrandList) {
        this.mBrandList = mBrandList;
    }

    public List<CatesVo> getCateList() {
        return mCateList;
    }

    public void setCateList(List<CatesVo> mCateList) {
        this.mCateList = mCateList;
    }

    public List<OrginVo> getOrginList() {
        return mOrginList;
    }

    public void setOrginList(List<OrginVo> mOrginList) {
        this.mOrginList = mOrginList;
    }

    /**
     * Null on per-item objects. On a container it is null only if parsing failed before the list
     * was created.
     */
    public List<GoodListVo> getGoodlist() {
        return mGoodlist;
    }

    public void setGoodlist(List<GoodListVo> mGoodlist) {
        this.mGoodlist = mGoodlist;
    }
}
