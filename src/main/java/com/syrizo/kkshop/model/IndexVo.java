/*
 * Parses the home-page response into one object: an optional upgrade block sets the update flag
 * and new-version details, and the data block fills the start page, navigation, carousel banners,
 * flash-sale ads, the famous-sale and choice_recommend sections, unread-message state and the
 * agent_brands section. All parsing happens in one pass in the JSON constructor; the getters only
 * return what it stored. Array sections become lists of CarouselVo, IndexActionItemVo or
 * StrategySummary in source order. Some lists are always created while others stay null when their
 * section is absent, so each getter must be treated on its own terms.
 */
package com.syrizo.kkshop.model;

import android.text.TextUtils;

import com.syrizo.kkshop.model.Message.UnreadMessageVo;
import com.syrizo.kkshop.model.user.StrategySummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页类
 */
public class IndexVo {
    /**
     * Starts as "0" so a no-arg instance reports no update; the JSON constructor sets "1" only
     * when version.have_to_upgrade is a non-empty string.
     */
    private String is_need_update = "0";//是否需要更新
    private String have_to_upgrade;//强制更新
    private boolean is_hotfix;//是否是热更新
    private String new_version_number;//新版本号
    private String new_version_content;//新版本内容
    private String new_version_size;//新版本安装包大小
    private String new_version_url;//新版本跳转路径
    private String shipping_card_num; //用户拥有的国际物流卡数量
    private CarouselVo start_page_imgCarouselVo;//启动页广告
    private String loading_img;//启动加载图片
    /**
     * Always a list after JSON parsing, but it holds entries only when the navigation array has
     * more than three items.
     */
    private List<CarouselVo> navigationVoList;//导航类
    private List<CarouselVo> bannerList;//图片集合
    private IndexCrazyItemVo indexCrazyItemVo;//抢购更多优惠类

    private String famous_name;//名牌热卖名称
    private String famous_res_id;
    private List<IndexActionItemVo> famousList;//名牌热卖列表

    private String overSeaSelected_name;//海外精选
    private String overSeaSelected_res_id;
    private List<IndexActionItemVo> overSeaSelectedList;

    private String unread_messages_number;//未读消息数目
    /**
     * Stays null unless agent_brands has a non-empty list, unlike the banner, navigation and
     * famous lists, which are always created.
     */
    private List<StrategySummary> daRenList;
    private String daRen_name;
    private String daRen_res_id;
    private boolean meiqiaEnable;//美洽是否可用
    private UnreadMessageVo unreadMessageVo;//未读消息
    /**
     * Read from the same JSON key as unread_messages_number but as an int: "5" or 5 gives 5, a
     * missing or non-numeric value gives 0.
     */
    private int unreadMessageNum; //未读消息数目


    /**
     * Fills every field from one response in a fixed order: upgrade block first, then each section
     * of data.
     */
    public IndexVo(JSONObject objects) {
        JSONObject jsonObject = objects.optJSONObject("upgrade");
        if (jsonObject != null) {
            JSONObject jsonobject = jsonObject.optJSONObject("version");
            if (jsonobject != null) {
                have_to_upgrade = jsonobject.optString("have_to_upgrade");
                // Only emptiness is tested: a missing key gives "" from optString and so "0",
                // while any non-empty text, even "0", gives "1".
                if (!TextUtils.isEmpty(have_to_upgrade)) {
                    is_need_update = "1";//更新
                } else {
                    is_need_update = "0";//不更新
                }

                JSONObject object = jsonobject.optJSONObject("new_version");
                if (object != null) {
                    // optBoolean takes true or the string "true"; anything else, including a
                    // missing key, gives false.
                    is_hotfix = object.optBoolean("is_hotfix");
                    new_version_number = object.optString("number");
                    new_version_content = object.optString("content");
                    // size and url are copied only when their keys exist, so they stay null rather
                    // than empty when missing.
                    if (object.has("size")) {
                        new_version_size = object.optString("size");
                    }
                    if (object.has("url")) {
                        new_version_url = object.optString("url");
                    }
                }

            } else {
                is_need_update = "0";//不更新
            }
        } else {
            is_need_update = "0";//不更新
        }

        // The data object is dereferenced right away, so the response must include it as an
        // object.
        JSONObject datajsonObject = objects.optJSONObject("data");


        shipping_card_num = datajsonObject.optString("shipping_card_num");
        // The CarouselVo is made only when start_page_img is an object; otherwise the field stays
        // null.
        if (datajsonObject.optJSONObject("start_page_img") != null) {
            start_page_imgCarouselVo = new CarouselVo(datajsonObject.optJSONObject("start_page_img"));
        }

        loading_img = datajsonObject.optString("loading_img");


        navigationVoList = new ArrayList<>();
        //导航类
        JSONArray navigationarray = datajsonObject.optJSONArray("navigation");
        // The length check is strict: with 3 navigation entries the list stays empty, with 4 all
        // four are added in order.
        if (navigationarray != null && navigationarray.length() > 3) {
            for (int i = 0, length = navigationarray.length(); i < length; i++) {
                CarouselVo navigationVo = new CarouselVo(navigationarray.optJSONObject(i));
                navigationVoList.add(navigationVo);
            }
        }

        bannerList = new ArrayList<>();

        JSONArray array = null;

        if (datajsonObject != null) {
            array = datajsonObject.optJSONArray("carousel");
        }

        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject2 = array.optJSONObject(i);
                // Banners are filled field by field rather than through the JSON CarouselVo
                // constructor; type uses optInt, so a missing type gives 0.
                CarouselVo bannerVo = new CarouselVo();
                bannerVo.setTitle(jsonObject2.optString("title"));
                bannerVo.setImg(jsonObject2.optString("img"));
                bannerVo.setLink(jsonObject2.optString("link"));
                bannerVo.setType(jsonObject2.optInt("type"));
                // The share setters are called only when their keys exist, so absent share data is
                // never written as an empty string.
                if (jsonObject2.has("share_title")) {
                    bannerVo.setShare_title(jsonObject2.optString("share_title"));
                }
                if (jsonObject2.has("share_content")) {
                    bannerVo.setShare_content(jsonObject2.optString("share_content"));
                }

                if (jsonObject2.has("share_res_id")) {
                    bannerVo.setShare_res_id(jsonObject2.optString("share_res_id"));
                }
                bannerList.add(bannerVo);


            }
        }

        // Left null when crazy_activity_ads is missing or not an object.
        if (datajsonObject.optJSONObject("crazy_activity_ads") != null) {
            indexCrazyItemVo = new IndexCrazyItemVo(datajsonObject.optJSONObject("crazy_activity_ads"));
        }


        //名牌热卖
        JSONObject famous = datajsonObject.optJSONObject("home_index_famous_sale_index");
        // home_index_famous_sale_index is dereferenced without a check, so this section must be
        // present as an object.
        famous_name = famous.optString("name");
        famous_res_id = famous.optString("res_id");
        JSONArray famousActionArray = famous.optJSONArray("content");//名牌热卖

        famousList = new ArrayList<IndexActionItemVo>();

        IndexActionItemVo indexActionItemVo = null;
        if (famousActionArray != null && famousActionArray.length() > 0) {

            for (int i = 0; i < famousActionArray.length(); i++) {
                // Each famous entry becomes one IndexActionItemVo holding its target and the
                // CarouselVo list built from its banner array, empty when banner is missing.
                indexActionItemVo = new IndexActionItemVo();
                JSONObject jsonObject1 = famousActionArray.optJSONObject(i);
                indexActionItemVo.setTarget(jsonObject1.optString("target"));
                JSONArray oarray = jsonObject1.optJSONArray("banner");
                List<CarouselVo> oList = new ArrayList<CarouselVo>();
                CarouselVo oCarouselVo = null;
                if(oarray != null && oarray.length()>0){
                    for(int j=0;j<oarray.length();j++){
                        oCarouselVo = new CarouselVo(oarray.optJSONObject(j));
                        oList.add(oCarouselVo);
                    }
                }

                indexActionItemVo.setList(oList);

                famousList.add(indexActionItemVo);
            }
        }

        //海外精选
        JSONObject overseaSelected = datajsonObject.optJSONObject("choice_recommend");
        // When choice_recommend is absent, its name, res_id and list all stay null.
        if(overseaSelected != null ){
            overSeaSelected_name = overseaSelected.optString("name");
            // The res_id field is taken from the "title" key of choice_recommend.
            overSeaSelected_res_id = overseaSelected.optString("title");
            JSONArray overSeaSelectedActionArray = overseaSelected.optJSONArray("content");//海外精选热卖
            overSeaSelectedList = new ArrayList<IndexActionItemVo>();

            IndexActionItemVo indexActionItemVo1 = null;
            if (overSeaSelectedActionArray != null && overSeaSelectedActionArray.length() > 0) {

                for (int i = 0; i < overSeaSelectedActionArray.length(); i++) {
                    indexActionItemVo1 = new IndexActionItemVo();
                    JSONObject jsonObject1 = overSeaSelectedActionArray.optJSONObject(i);
                    // Each choice_recommend entry is itself parsed into a CarouselVo and attached
                    // to the item, and its child cards come from active_list rather than banner.
                    CarouselVo carouselVo = new CarouselVo(jsonObject1);
                    indexActionItemVo1.setCarouselVo(carouselVo);

                    JSONArray oarray = jsonObject1.optJSONArray("active_list");
                    List<CarouselVo> oList = new ArrayList<CarouselVo>();
                    CarouselVo oCarouselVo = null;
                    if (oarray != null && oarray.length() > 0) {
                        for (int j = 0; j < oarray.length(); j++) {
                            oCarouselVo = new CarouselVo(oarray.optJSONObject(j));
                            oList.add(oCarouselVo);
                        }
                    }

                    indexActionItemVo1.setList(oList);

                    overSeaSelectedList.add(indexActionItemVo1);
                }
            }

        }

        // Kept as the raw string; unreadMessageNum reads the same key as an int.
        unread_messages_number = datajsonObject.optString("unread_messages_number");//未读消息

        // A missing meiqia_enable gives false, so isMeiqiaEnable returns false.
        meiqiaEnable = datajsonObject.optBoolean("meiqia_enable");
        unreadMessageNum = datajsonObject.optInt("unread_messages_number");

        // Left null when unread_messages is missing or not an object.
        if (datajsonObject.optJSONObject("unread_messages")!=null){
            unreadMessageVo = new UnreadMessageVo(datajsonObject.optJSONObject("unread_messages"));
        }

        //达人
        JSONObject daren = datajsonObject.optJSONObject("agent_brands");
        StrategySummary strategySummary;
        if(daren != null){
            daRen_name = daren.optString("name");
            // As with choice_recommend, the res_id field comes from the "title" key.
            daRen_res_id = daren.optString("title");
            JSONArray iarray = daren.optJSONArray("list");
            // daRenList is created only inside this check, so a missing or empty list leaves it
            // null.
            if(iarray != null && iarray.length()>0){

                daRenList = new ArrayList<StrategySummary>();
                for(int i=0;i<iarray.length();i++){
                    strategySummary = new StrategySummary(iarray.optJSONObject(i));
                    daRenList.add(strategySummary);

                }
            }
        }
    }

    /**
     * Leaves every field at its default, with is_need_update still "0" from its initializer.
     */
    public IndexVo() {

    }


    public IndexCrazyItemVo getIndexCrazyItemVo() {
        return indexCrazyItemVo;
    }

    public void setIndexCrazyItemVo(IndexCrazyItemVo indexCrazyItemVo) {
        this.indexCrazyItemVo = indexCrazyItemVo;
    }

    public String getUnread_messages_number() {
        return unread_messages_number;
    }

    public void setUnread_messages_number(String unread_messages_number) {
        this.unread_messages_number = unread_messages_number;
    }

    public String getNew_version_size() {
        return new_version_size;
    }

    public void setNew_version_size(String new_version_size) {
        this.new_version_size = new_version_size;
    }

    public String getNew_version_url() {
        return new_version_url;
    }

    public void setNew_version_url(String new_version_url) {
        this.new_version_url = new_version_url;
    }

    public String getShipping_card_num() {
        return shipping_card_num;
    }

    public void setShipping_card_num(String shipping_card_num) {
        this.shipping_card_num = shipping_card_num;
    }

    public CarouselVo getStart_page_imgCarouselVo() {
        return start_page_imgCarouselVo;
    }

    public void setStart_page_imgCarouselVo(CarouselVo start_page_imgCarouselVo) {
        this.start_page_imgCarouselVo = start_page_imgCarouselVo;
    }

    public String getHave_to_upgrade() {
        return have_to_upgrade;
    }

    public void setHave_to_upgrade(String have_to_upgrade) {
        this.have_to_upgrade = have_to_upgrade;
    }

    public String getNew_version_number() {
        return new_version_number;
    }

    public void setNew_version_number(String new_version_number) {
        this.new_version_number = new_version_number;
    }

    public String getNew_version_content() {
        return new_version_content;
    }

    public void setNew_version_content(String new_version_content) {
        this.new_version_content = new_version_content;
    }

    public String getIs_need_update() {
        return is_need_update;
    }

    public void setIs_need_update(String is_need_update) {
        this.is_need_update = is_need_update;
    }

    public List<CarouselVo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<CarouselVo> bannerList) {
        this.bannerList = bannerList;
    }

    public String getFamous_name() {
        return famous_name;
    }

    public void setFamous_name(String famous_name) {
        this.famous_name = famous_name;
    }

    public String getFamous_res_id() {
        return famous_res_id;
    }

    public void setFamous_res_id(String famous_res_id) {
        this.famous_res_id = famous_res_id;
    }

    public List<IndexActionItemVo> getFamousList() {
        return famousList;
    }

    public void setFamousList(List<IndexActionItemVo> famousList) {
        this.famousList = famousList;
    }

    public String getOverSeaSelected_name() {
        return overSeaSelected_name;
    }

    public void setOverSeaSelected_name(String overSeaSelected_name) {
        this.overSeaSelected_name = overSeaSelected_name;
    }

    public String getOverSeaSelected_res_id() {
        return overSeaSelected_res_id;
    }

    public void setOverSeaSelected_res_id(String overSeaSelected_res_id) {
        this.overSeaSelected_res_id = overSeaSelected_res_id;
    }

    public List<IndexActionItemVo> getOverSeaSelectedList() {
        return overSeaSelectedList;
    }

    public void setOverSeaSelectedList(List<IndexActionItemVo> overSeaSelectedList) {
        this.overSeaSelectedList = overSeaSelectedList;
    }

    public String getDaRen_name() {
        return daRen_name;
    }

    public void setDaRen_name(String daRen_name) {
        this.daRen_name = daRen_name;
    }

    public String getDaRen_res_id() {
        return daRen_res_id;
    }

    public void setDaRen_res_id(String daRen_res_id) {
        this.daRen_res_id = daRen_res_id;
    }

    public List<StrategySummary> getDaRenList() {
        return daRenList;
    }

    public void setDaRenList(List<StrategySummary> daRenList) {
        this.daRenList = daRenList;
    }

    public boolean is_hotfix() {
        return is_hotfix;
    }

    public void setIs_hotfix(boolean is_hotfix) {
        this.is_hotfix = is_hotfix;
    }

    public UnreadMessageVo getUnreadMessageVo() {
        return unreadMessageVo;
    }

    public void setUnreadMessageVo(UnreadMessageVo unreadMessageVo) {
        this.unreadMessageVo = unreadMessageVo;
    }

    public String getLoading_img() {
        return loading_img;
    }

    public void setLoading_img(String loading_img) {
        this.loading_img = loading_img;
    }


    public List<CarouselVo> getNavigationVoList() {
        return navigationVoList;
    }

    public void setNavigationVoList(List<CarouselVo> navigationVoList) {
        this.navigationVoList = navigationVoList;
    }


    /**
     * This getter and isMeiqiaEnable have no setters; both values change only through the JSON
     * constructor.
     */
    public int getUnreadMessageNum() {
        return unreadMessageNum;
    }

    public boolean isMeiqiaEnable() {
        return meiqiaEnable;
    }
}
