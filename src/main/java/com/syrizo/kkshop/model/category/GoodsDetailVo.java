/*
 * Turns a goods-detail JSON response into one flat, serializable value object that screens read
 * through plain getters and setters. The JSON constructor walks the response's "data" object
 * section by section and copies each value into a field or into a list of small Vo objects. The
 * sections run in order: images, comments, goods, audience statistics, shipping, country,
 * strike-through price, promotion and group buy, prices, articles, likes, sample stores, tips and
 * introduction. All of it runs inside one try block, so the first exception stops parsing and
 * every later section keeps its default of null, 0 or false. The no-argument constructor leaves
 * every field at that default, to be filled through the setters.
 */
package com.syrizo.kkshop.model.category;

import android.text.TextUtils;

import com.syrizo.kkshop.model.AgeVo;
import com.syrizo.kkshop.model.ConstellationVo;
import com.syrizo.kkshop.model.home.RecommendVo;
import com.syrizo.kkshop.model.user.ParticipantsVo;
import com.syrizo.kkshop.model.user.SkinVo;
import com.syrizo.kkshop.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds server values mostly as text, numbers included; only the statistic totals,
 * is_arrival_notice, remainingTime, grouptype, remaining_participants and meiqia_enable are
 * converted to primitives.
 */
public class GoodsDetailVo implements Serializable {
    /**
     * These goods fields are filled only when data has a "goods" object, and comment_count comes
     * from the "comment" object. org.json's optString gives "" for a missing key, so a field is ""
     * rather than null when its parent object exists but lacks the key.
     */
    private String goods_id;
    private String goods_stock_id;
    private String goods_cate_id;
    private String goods_name;
    private String goods_shop_price;
    private String goods_market_price;
    private String goods_store_num;
    private String goods_is_sell;
    private String goods_status;
    private String goods_type;
    private String goods_relate_goods_id;
    private String integral_rule_url;
    private String comment_count;
    private String supplier_id;

    /**
     * Both come from goods.content and stay null when there is no goods object.
     */
    private String goods_detail_url;
    private String goods_detail_hash;

    //  本品承诺
    private String promise_image_url;

    //几号到货提醒
    private int is_arrival_notice;

    /**
     * Read from the top level of data, not from goods, so it is set even when goods is absent.
     */
    private String skin_age_url;

    /**
     * Each total is the "total" int of its statistic sub-object, or 0 when missing. It sits beside
     * the list parsed from that sub-object's "data" array. The total is the server's figure, not
     * the list size.
     */
    private int mConstellationVoTotal;
    private List<ConstellationVo> mConstellationVoList;
    private int mSkinVoTotal;
    private List<SkinVo> mSkinVoLst;
    private int mAgeVoTotal;
    private List<AgeVo> mAgeVoList;

    // 商品是否有免邮
    private String goods_is_free;
    private String goods_is_free_message;

    // 商品国家信息
    private String goods_country_id;
    /**
     * Filled only from goods.country; they stay null when either goods or country is missing.
     */
    private String goods_country_name;
    private String goods_country_name_en;
    private String goods_country_thumb;
    private String goods_country_addtime;

    // 商品划线价格
    private String line_through_price;
    private String line_through_title;

    // 商品是否参加活动
    private String active_is_active;
    /**
     * Promotion fields come from data.active. is_active, id, name, price and type are assigned
     * whenever active exists. discount, remaining_time, start_time, remainingTime and end_time
     * change only when their key is present, so an absent key leaves null (or 0), not "".
     */
    private String active_id;
    private String active_name;
    private String active_price;
    private String type;
    private String discount;
    private String remaining_time;
    private String start_time;
    /**
     * Read as an int from the camelCase key "remainingTime". This is separate from remaining_time,
     * which holds the string under "remaining_time"; each is set only from its own key.
     */
    private int remainingTime;
    private String end_time;
    /**
     * Read from the same "type" key as type, but as an int.
     */
    private int grouptype;
    private String required_number_of_participants;
    private int remaining_participants;
    /**
     * The constructor copies both groupstatus and status from groupbuy.status, so they match
     * unless a setter changes one of them.
     */
    private String groupstatus;
    private String status;
    private String pay_status;
    /**
     * Holds the text form of groupbuy.rules, while rulesList holds its items when that value is an
     * array.
     */
    private String rules;
    private String order_no;
    //分享
    private String groupsharecontent;
    /**
     * The four share fields come from groupbuy.share_button and stay null when that key is absent.
     */
    private String groupshareimg;
    private String groupsharelink;
    private String groupsharetitle;

    /**
     * Created empty whenever a groupbuy object exists and filled from its "rules" array. It is
     * null when there is no groupbuy.
     */
    private List<String> rulesList;
    private List<String> participantsidList;

    /**
     * Null unless groupbuy has a participants array. Otherwise it holds one entry per array slot.
     */
    private List<ParticipantsVo> mParticipantsVoList;

    /**
     * Null unless groupbuy has a recommends array. Each RecommendVo carries at most one
     * participant's name and avatar.
     */
    private List<RecommendVo> mRecommendVoList;

    /**
     * Taken from the first recommendation only: the first item of its image.photo array.
     */
    private  String recommendsgoodimg;

    /**
     * Created before anything else is read, so it is set even when a later section fails. Its
     * lists come from images.photo and images.thumb.
     */
    private ImageVo imageVo;

    private List<CommentsVo> commentList;

    private String is_collect;

    private String url;

    /**
     * The JSON constructor creates priceList, articleList, likeList and storeList empty before
     * filling them, so each is empty rather than null once parsing passes its section.
     */
    private List<GroupPriceVo> priceList;

    private List<ArticleVo> articleList;
    private String articleCount;

    private String is_like;

    private String like_count;
    private List<LikeVo> likeList;

    private List<StoreVo> storeList;

    // 保税提示语
    private String goods_tips;
    //保税highlight text
    private String goods_tips_hightlight;

    private String stores_available_message;

    /**
     * False when data lacks "meiqia_enable", because optBoolean falls back to false.
     */
    private boolean meiqia_enable;

    /**
     * The five introduction fields are filled only from data.introduction and have getters but no
     * setters.
     */
    private String  goodsKingTitle;

    private String goodsKingContent;

    private String goodsKingImg;

    private String description;

    private String goodsKingJiesheng;


    /**
     * Leaves every field, lists included, at null, 0 or false.
     */
    public GoodsDetailVo() {}

    /**
     * Takes the whole response, not its data object. Any exception, such as a missing required
     * object, a non-object array entry or a non-numeric active.type, is caught at the end. Fields
     * parsed before the failure keep their values, and later ones stay at their defaults. Example:
     * if data has no "like" object, everything up to articles and is_like is filled, but
     * like_count, likeList, storeList, the tips, meiqia_enable and the introduction stay unset.
     */
    public GoodsDetailVo(JSONObject json) {
        JSONObject tlObject;
        JSONArray tlArray;

        try {

            // If data is missing, tlObject is null and the next line throws. Every field except
            // the two locals then stays at its default.
            tlObject = json.optJSONObject("data");

            // The photo loop uses photoArray without testing it, so images.photo must exist. A
            // missing thumb array just fails the loop condition at once, leaving thumbList empty.
            JSONObject imageObject = tlObject.optJSONObject("images");
            JSONArray photoArray = imageObject.optJSONArray("photo");
            JSONArray thumbArray = imageObject.optJSONArray("thumb");
            imageVo = new ImageVo();
            List<String> photoList = new ArrayList<String>();
            List<String> thumbList = new ArrayList<String>();
            for(int i=0; i< photoArray.length(); i++) {
                String tmpString = photoArray.optString(i);
                photoList.add(tmpString);
            }
            for(int i=0; thumbArray != null && i<thumbArray.length(); i++) {
                String tmpString = thumbArray.optString(i);
                thumbList.add(tmpString);
            }

            // get Product Image Url
            imageVo.setPhotos(photoList);
            imageVo.setThumb(thumbList);

            // get Product comments
            JSONObject commentObject = tlObject.optJSONObject("comment");
            // commentList is created before the comment object is used, but "comment" itself is
            // required, because count is read from it unconditionally.
            commentList = new ArrayList<CommentsVo>();
            comment_count = commentObject.optString("count");
            if(commentObject.has("list")) {
                tlArray = commentObject.optJSONArray("list");
                if(tlArray != null && tlArray.length() > 0) {
                    for (int i = 0; i < tlArray.length(); i++) {
                        // Each list entry must be an object that holds a "userinfo" object, since
                        // both are dereferenced directly.
                        JSONObject tmpObject = tlArray.optJSONObject(i);
                        CommentsVo commentsVo = new CommentsVo();
                        commentsVo.setId(tmpObject.optString("id"));

                        JSONObject userInfoObject = tmpObject.optJSONObject("userinfo");
                        commentsVo.setUserinfo_id(userInfoObject.optString("id"));
                        commentsVo.setUserinfo_name(userInfoObject.optString("name"));
                        commentsVo.setAvatar(userInfoObject.optString("avatar"));

                        commentsVo.setContent(tmpObject.optString("content"));
                        commentsVo.setCreate_time(tmpObject.optString("create_time"));

                        commentList.add(commentsVo);
                    }
                }
            }

            // goods is optional. When it is absent, the goods fields, supplier_id and the content
            // URL and hash stay null, and is_arrival_notice stays 0. The shipping, country and
            // strike-through sections below repeat this null test.
            JSONObject goodsObject = tlObject.optJSONObject("goods");
            if(goodsObject != null) {
                goods_id = goodsObject.optString("id");
                goods_stock_id = goodsObject.optString("stock_id");
                goods_cate_id = goodsObject.optString("cate_id");
                goods_name = goodsObject.optString("name");
                goods_shop_price = goodsObject.optString("shop_price");
                goods_market_price = goodsObject.optString("market_price");
                goods_store_num = goodsObject.optString("store_num");
                goods_is_sell = goodsObject.optString("is_sell");
                goods_status = goodsObject.optString("status");
                goods_type = goodsObject.optString("type");
                goods_relate_goods_id = goodsObject.optString("related_goods");
                integral_rule_url = goodsObject.optString("integral_rule_url");

                supplier_id = goodsObject.optString("supplier_id");


                // Inside goods, "content" is required. Without it, parsing stops here, before
                // promise_image_url and is_arrival_notice are set.
                JSONObject contentObject = goodsObject.optJSONObject("content");
                goods_detail_url = contentObject.optString("url");
                goods_detail_hash = contentObject.optString("hash");

                promise_image_url = goodsObject.optString("promise_image");

                // is_arrival_notice
                is_arrival_notice = goodsObject.optInt("is_arrival_notice");
            }
            skin_age_url = tlObject.optString("skin_age_url");
            //解析皮肤年龄数据
            JSONObject statisticObject = tlObject.optJSONObject("statistic");
            // statistic and each of its three sub-objects are optional. A list is created only
            // when its sub-object exists, so the getters return null for a missing sub-object and
            // an empty list for a sub-object without a usable data array.
            if (statisticObject != null){
                JSONObject constellationObject = statisticObject.optJSONObject("constellation");
                if (constellationObject != null){
                    //星座
                    mConstellationVoTotal = constellationObject.optInt("total");
                    tlArray = constellationObject.optJSONArray("data");
                    mConstellationVoList = new ArrayList<>();
                    if (tlArray != null && tlArray.length() > 0 ){
                        for (int i = 0; i < tlArray.length(); i++){
                            // optJSONObject returns null for a slot that is not an object, and the
                            // next call then throws. The same holds for the skin, age, price,
                            // article, like and store loops below.
                            JSONObject tmpObject = tlArray.optJSONObject(i);
                            ConstellationVo constellationVo = new ConstellationVo();
                            constellationVo.setName(tmpObject.optString("name"));
                            constellationVo.setStart(tmpObject.optString("start"));
                            constellationVo.setEnd(tmpObject.optString("end"));
                            constellationVo.setCount(tmpObject.optString("count"));
                            constellationVo.setKey(tmpObject.optString("key"));
                            mConstellationVoList.add(constellationVo);
                        }
                    }
                }

                //皮肤
                JSONObject skinObject = statisticObject.optJSONObject("skin");
                if (skinObject != null){
                    mSkinVoTotal = skinObject.optInt("total");
                    tlArray = skinObject.optJSONArray("data");
                    mSkinVoLst = new ArrayList<>();
                    if (tlArray != null && tlArray.length() > 0){
                        for (int i = 0; i < tlArray.length(); i++){
                            JSONObject tmpObject = tlArray.optJSONObject(i);
                            SkinVo skinVo = new SkinVo();
                            // The has() checks leave a setter uncalled when its key is missing.
                            // The test below keeps an entry only when getCount, getName and
                            // getValue all return non-null, non-empty text, so mSkinVoLst can be
                            // shorter than the data array.
                            if (tmpObject.has("count")){
                                skinVo.setCount(tmpObject.optString("count"));
                            }
                            if (tmpObject.has("name")){
                                skinVo.setName(tmpObject.optString("name"));
                            }
                            if (tmpObject.has("value")){
                                skinVo.setValue(tmpObject.optString("value"));
                            }
                            if (!TextUtils.isEmpty(skinVo.getCount()) && !TextUtils.isEmpty(skinVo.getName()) && !TextUtils.isEmpty(skinVo.getValue())){
                                mSkinVoLst.add(skinVo);
                            }
                        }
                    }
                }

                //年龄
                JSONObject ageObject = statisticObject.optJSONObject("age");
                if (ageObject != null){
                    mAgeVoTotal = ageObject.optInt("total");
                    tlArray = ageObject.optJSONArray("data");
                    mAgeVoList = new ArrayList<>();
                    if (tlArray != null && tlArray.length() > 0){
                        for (int i = 0; i < tlArray.length(); i++){
                            JSONObject tmpObject = tlArray.optJSONObject(i);
                            AgeVo ageVo = new AgeVo();
                            ageVo.setName(tmpObject.optString("name"));
                            ageVo.setMin(tmpObject.optString("min"));
                            ageVo.setMax(tmpObject.optString("max"));
                            ageVo.setCount(tmpObject.optString("count"));
                            mAgeVoList.add(ageVo);
                        }
                    }
                }
            }


            // 获取goods 免邮
            JSONObject freeShippingObject = goodsObject == null ? null : goodsObject.optJSONObject("is_free_shipping_fee");
            // The ternaries above return null when goods is missing, so these three sections are
            // skipped rather than throwing on goodsObject.
            if(freeShippingObject != null) {
                goods_is_free = freeShippingObject.optString("is_free");
                goods_is_free_message = freeShippingObject.optString("message");
            }

            // 获取goods 国家信息
            JSONObject countryObject = goodsObject == null ? null : goodsObject.optJSONObject("country");
            if(countryObject != null) {
                goods_country_id = countryObject.optString("id");
                goods_country_name = countryObject.optString("name");
                goods_country_name_en = countryObject.optString("name_en");
                goods_country_thumb = countryObject.optString("thumb");
                goods_country_addtime = countryObject.optString("addtime");
            }

            // 获取goods 传品划线价
            JSONObject linePriceObject = goodsObject == null ? null : goodsObject.optJSONObject("line_through_price");
            if(linePriceObject != null) {
                line_through_price = linePriceObject.optString("price");
                line_through_title = linePriceObject.optString("title");
            }

            // 获取goods 是否参加活动
            JSONObject activeObject = tlObject.optJSONObject("active");
            // active is optional, and type is read twice: as text here and as an int further down.
            if(activeObject != null) {
                active_is_active = activeObject.optString("is_active");
                active_id = activeObject.optString("id");
                active_name = activeObject.optString("name");
                active_price = activeObject.optString("price");
                type = activeObject.optString("type");

                if (activeObject.has("discount")){
                    discount = activeObject.optString("discount");
                }
                if (activeObject.has("remaining_time")){
                    remaining_time =  activeObject.optString("remaining_time");
                }
                if  (activeObject.has("start_time")){
                    start_time = activeObject.optString("start_time");
                }
                if  (activeObject.has("remainingTime")){
                    remainingTime = activeObject.optInt("remainingTime");
                }
                if  (activeObject.has("end_time")){
                    end_time = activeObject.optString("end_time");
                }
                if  (activeObject.has("type")){
                    // getInt accepts a number or a numeric string. For "type": 2 or "type": "2",
                    // grouptype becomes 2. For "type": "" it throws a JSONException and the outer
                    // catch takes it, so groupbuy, is_collect, url, prices, articles, likes and
                    // everything after stay unset.
                    grouptype  = activeObject.getInt("type");
                }

                //group
                if  (activeObject.has("groupbuy")){
                    // The group-buy fields are filled only when "groupbuy" both exists and holds
                    // an object. Otherwise rulesList and the participant and recommendation lists
                    // stay null.
                    JSONObject groupobject = activeObject.optJSONObject("groupbuy");
                    if (groupobject!=null){


                        // required_number_of_participants stays text. remaining_participants
                        // becomes an int, which is 0 when the key is missing or not numeric.
                        required_number_of_participants  = groupobject.optString("required_number_of_participants");
                        remaining_participants  = groupobject.optInt("remaining_participants");
                        groupstatus  = groupobject.optString("status");
                        status  = groupobject.optString("status");
                        // pay_status and order_no are assigned only when their keys exist, so they
                        // stay null rather than "" when absent.
                        if  (groupobject.has("pay_status")){
                        pay_status  = groupobject.optString("pay_status");
                       }
                        rules  = groupobject.optString("rules");
                        if  (groupobject.has("order_no")){
                        order_no  = groupobject.optString("order_no");}


                        //share
                        if  (groupobject.has("share_button")){
                            JSONObject  shareobject = groupobject.optJSONObject("share_button");
                            groupsharecontent  = shareobject.optString("content");
                            groupshareimg  = shareobject.optString("img");
                            groupsharelink  = shareobject.optString("link");
                            groupsharetitle  = shareobject.optString("title");

                        }




                        //find array
                        JSONArray rulesarray = groupobject.optJSONArray("rules");
                        // Passes the full groupbuy JSON text to LogUtil.log under the tag
                        // "myrules"; each rule string is logged the same way below.
                        LogUtil.log("myrules",groupobject.toString());

                        // Created before the participants and rules are read, so a groupbuy
                        // without a rules array still leaves an empty list.
                        rulesList = new ArrayList<String>();

                        if  (groupobject.has("participants")){
                            JSONArray participantsarray = groupobject.optJSONArray("participants");
                            if (participantsarray!=null){
                                participantsidList = new ArrayList<String>();
                                mParticipantsVoList= new ArrayList<ParticipantsVo>();
                                for (int i = 0; i < participantsarray.length(); i++){

                                    // A slot that is not an object still adds a ParticipantsVo
                                    // with no setters called. The list length therefore always
                                    // equals the array length; for example, two slots, one an
                                    // object and one null, give two entries.
                                    JSONObject  tmpparta = participantsarray.optJSONObject(i);
                                    ParticipantsVo ParticipantsVo = new  ParticipantsVo();
                                    if (tmpparta != null) {
                                        ParticipantsVo.setId(tmpparta.optString("id"));
                                        ParticipantsVo.setAvatar(tmpparta.optString("avatar"));
                                        ParticipantsVo.setName(tmpparta.optString("name"));
                                    }



                                    mParticipantsVoList.add(ParticipantsVo);

                                }




                            }



                        }
                        // optString turns a non-string element into its text form, so every array
                        // element becomes one rulesList item.
                        if (rulesarray!=null){
                            for (int i = 0; i < rulesarray.length(); i++){

                                String tmprules = rulesarray.optString(i);

                                LogUtil.log("myrules",tmprules);

                                rulesList.add(tmprules);

                            }
                        }

                        if  (groupobject.has("recommends")){
                            JSONArray recommendsarray = groupobject.optJSONArray("recommends");
                            if (recommendsarray!=null){

                                mRecommendVoList = new ArrayList<>();
                                for (int i = 0; i < recommendsarray.length(); i++){

                                    // Each recommendation slot must be an object, since
                                    // tmprecomend is used without a null test.
                                    JSONObject  tmprecomend = recommendsarray.optJSONObject(i);
                                    RecommendVo recommendVo = new  RecommendVo();
                                    // Mind the key-to-setter pairs: "good_name" feeds
                                    // setGoods_name, "supplier_id" feeds
                                    // setSupplier_goods_stock_id, and remaining_time is read with
                                    // optInt, unlike the string start_time and end_time.
                                    recommendVo.setGoods_name(tmprecomend.optString("good_name"));
                                    recommendVo.setStock_id(tmprecomend.optString("stock_id"));
                                    recommendVo.setParticipants_number(tmprecomend.optString("participants_number"));
                                    recommendVo.setStart_time(tmprecomend.optString("start_time"));
                                    recommendVo.setRemaining_time(tmprecomend.optInt("remaining_time"));
                                    recommendVo.setEnd_time(tmprecomend.optString("end_time"));
                                    recommendVo.setRequired_number_of_participants(tmprecomend.optString("required_number_of_participants"));
                                    recommendVo.setSupplier_goods_stock_id(tmprecomend.optString("supplier_id"));
                                    recommendVo.setActive_id(tmprecomend.optString("active_id"));
                                    recommendVo.setGroupbuy_group_id(tmprecomend.optString("groupbuy_group_id"));




                                    // Only element 0 of the participants array is used; later
                                    // participants are ignored.
                                    if (tmprecomend.has("participants")){
                                        JSONArray participantsrray = tmprecomend.optJSONArray("participants");
                                        if (participantsrray!=null&&participantsrray.length()>0){
                                            JSONObject tempobject = participantsrray.optJSONObject(0);
                                            recommendVo.setParticipants_name(tempobject.optString("name"));
                                            recommendVo.setParticipants_avatar(tempobject.optString("avatar"));
                                        }
                                    }

                                    mRecommendVoList.add(recommendVo);

                                }
                                //image
                                if (recommendsarray.optJSONObject(0)!=null)
                                if (recommendsarray.optJSONObject(0).has("image")){
                                    JSONObject imageob =recommendsarray.optJSONObject(0).optJSONObject("image");

                                    if (imageob.has("photo")){
                                        if (imageob.optJSONArray("photo")!=null&&imageob.optJSONArray("photo").length()>0){
                                            recommendsgoodimg =imageob.optJSONArray("photo").optString(0);
                                        }

                                    }
                                }
                            }

                        }

                    }

                }


            }
            // is_collect and url come from the top level of data and are reached only if every
            // section above parsed without throwing.
            is_collect = tlObject.optString("is_collect");
            url = tlObject.optString("url");

            // groups_price is optional, and priceList stays empty when it is missing or empty.
            priceList = new ArrayList<GroupPriceVo>();
            JSONArray priceArray = tlObject.optJSONArray("groups_price");
            if(priceArray != null && priceArray.length() > 0) {
                for(int i=0; i<priceArray.length(); i++) {
                    JSONObject tmpObject = priceArray.optJSONObject(i);
                    GroupPriceVo groupPriceVo = new GroupPriceVo();
                    groupPriceVo.setId(tmpObject.optString("id"));
                    groupPriceVo.setPrice(tmpObject.optString("price"));
                    groupPriceVo.setPrice_name(tmpObject.optString("price_name"));
                    priceList.add(groupPriceVo);
                }
            }

            // Get Article
            articleList = new ArrayList<ArticleVo>();
            // article is optional. When it is absent, articleList stays empty and articleCount
            // null.
            JSONObject artcileObject = tlObject.optJSONObject("article");
            if(artcileObject != null) {
                articleCount = artcileObject.optString("count");
                tlArray = artcileObject.optJSONArray("list");
                if(tlArray != null && tlArray.length() > 0) {
                    for (int i = 0; i < tlArray.length(); i++) {
                        JSONObject articleObject = tlArray.optJSONObject(i);
                        ArticleVo articleVo = new ArticleVo();
                        articleVo.setId(articleObject.optString("id"));
                        articleVo.setTitle(articleObject.optString("title"));
                        articleVo.setContent(articleObject.optString("content"));
                        articleVo.setLike_count(articleObject.optString("like_count"));
                        articleVo.setCreate_time(articleObject.optString("create_time"));
                        // user_info is required in every article entry, because its id and name
                        // are read directly.
                        JSONObject userObject = articleObject.optJSONObject("user_info");
                        articleVo.setUser_info_id(userObject.optString("id"));
                        articleVo.setUser_info_name(userObject.optString("name"));
                        // The "cover_img" value is stored through setCoverImageView as a string.
                        articleVo.setCoverImageView(articleObject.optString("cover_img"));
                        articleList.add(articleVo);
                    }
                }

            }

            // Get Likes
            is_like = tlObject.optString("is_like");
            // "like" is required. The count comes from like.count, and the items come from a
            // nested array that is also named "like".
            JSONObject likeObject = tlObject.optJSONObject("like");
            like_count = likeObject.optString("count");
            likeList = new ArrayList<LikeVo>();
            JSONArray likeArray = likeObject.optJSONArray("like");
            if(likeArray != null && likeArray.length() > 0) {
                for(int i=0; i<likeArray.length(); i++) {
                    JSONObject tmpObject = likeArray.optJSONObject(i);
                    LikeVo likeVo = new LikeVo();
                    likeVo.setId(tmpObject.optString("id"));
                    likeVo.setAvatar(tmpObject.optString("avatar"));
                    likeList.add(likeVo);
                }
            }

            // get Sample Store
            tlArray = tlObject.optJSONArray("sample_stores");
            // sample_stores is optional. Each store keeps its map_x and map_y as strings,
            // unconverted.
            storeList = new ArrayList<StoreVo>();
            if(tlArray != null && tlArray.length() > 0) {
                for(int i=0; i< tlArray.length(); i++) {
                    JSONObject tmpObject = tlArray.optJSONObject(i);
                    StoreVo storeVo = new StoreVo();
                    storeVo.setId(tmpObject.optString("id"));
                    storeVo.setName(tmpObject.optString("name"));
                    storeVo.setMap_x(tmpObject.optString("map_x"));
                    storeVo.setMap_y(tmpObject.optString("map_y"));
                    storeList.add(storeVo);
                }
            }

            // 获取保税提示语
            goods_tips = tlObject.optString("bonded_goods_tips");
            //得到高亮text
            goods_tips_hightlight = tlObject.optString("bonded_goods_tips_highlight");
            // 获取预约门店题词
            stores_available_message = tlObject.optString("stores_available_message");

            // 美恰
            meiqia_enable = tlObject.optBoolean("meiqia_enable");

            // introduction is optional, and the five fields stay null without it. Since they have
            // no setters, this constructor is the only place they get values.
            if (tlObject.optJSONObject("introduction")!=null ){

                JSONObject kingobject =    tlObject.optJSONObject("introduction");

                goodsKingTitle =  kingobject.optString("title");

                goodsKingContent = kingobject.optString("content");

                goodsKingImg = kingobject.optString("img");

                description =   kingobject.optString("description");

                goodsKingJiesheng =  kingobject.optString("jiesheng");
            }

        } catch (Exception e){
            // Every exception from every section lands here and is only printed. Callers get a
            // partly filled object rather than an error, so any field or list may be null.
            e.printStackTrace();
        }
    }

    /**
     * Null unless groupbuy carried an order_no key.
     */
    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    /**
     * 0 when active lacks "remainingTime". This is the int counterpart of getRemaining_time, read
     * from a different key.
     */
    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    /**
     * Null unless groupbuy carried a pay_status key.
     */
    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getGroupsharelink() {
        return groupsharelink;
    }

    public void setGroupsharelink(String groupsharelink) {
        this.groupsharelink = groupsharelink;
    }

    public String getGroupshareimg() {
        return groupshareimg;
    }

    public void setGroupshareimg(String groupshareimg) {
        this.groupshareimg = groupshareimg;
    }

    public String getGroupsharetitle() {
        return groupsharetitle;
    }

    public void setGroupsharetitle(String groupsharetitle) {
        this.groupsharetitle = groupsharetitle;
    }

    public String getGroupsharecontent() {
        return groupsharecontent;
    }

    public void setGroupsharecontent(String groupsharecontent) {
        this.groupsharecontent = groupsharecontent;
    }

    /**
     * Returns the text form of groupbuy.rules; getRulesList gives the split items.
     */
    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    /**
     * 0 when there is no active object or it lacks "type".
     */
    public int getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(int grouptype) {
        this.grouptype = grouptype;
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

    /**
     * 0 when there is no groupbuy or the value is not numeric.
     */
    public int getRemaining_participants() {
        return remaining_participants;
    }

    public void setRemaining_participants(int remaining_participants) {
        this.remaining_participants = remaining_participants;
    }

    /**
     * Null without a participants array; otherwise one entry per array slot, including empty ones.
     */
    public List<ParticipantsVo> getmParticipantsVoList() {
        return mParticipantsVoList;
    }

    public void setmParticipantsVoList(List<ParticipantsVo> mParticipantsVoList) {
        this.mParticipantsVoList = mParticipantsVoList;
    }

    /**
     * Holds the same groupbuy.status value as getStatus after parsing.
     */
    public String getGroupstatus() {
        return groupstatus;
    }

    public void setGroupstatus(String groupstatus) {
        this.groupstatus = groupstatus;
    }

    /**
     * The constructor only creates this list empty, alongside mParticipantsVoList; it gets entries
     * only through the setter.
     */
    public List<String> getParticipantsidList() {
        return participantsidList;
    }

    public void setParticipantsidList(List<String> participantsidList) {
        this.participantsidList = participantsidList;
    }

    /**
     * Null unless the first recommendation had a non-empty image.photo array.
     */
    public String getRecommendsgoodimg() {
        return recommendsgoodimg;
    }

    public void setRecommendsgoodimg(String recommendsgoodimg) {
        this.recommendsgoodimg = recommendsgoodimg;
    }

    /**
     * Null when groupbuy has no recommends array.
     */
    public List<RecommendVo> getmRecommendVoList() {
        return mRecommendVoList;
    }

    public void setmRecommendVoList(List<RecommendVo> mRecommendVoList) {
        this.mRecommendVoList = mRecommendVoList;
    }

    /**
     * Null without groupbuy, and empty when rules was not an array.
     */
    public List<String> getRulesList() {
        return rulesList;
    }

    public void setRulesList(List<String> rulesList) {
        this.rulesList = rulesList;
    }

    public String getRequired_number_of_participants() {
        return required_number_of_participants;
    }

    public void setRequired_number_of_participants(String required_number_of_participants) {
        this.required_number_of_participants = required_number_of_participants;
    }

    /**
     * Set from groupbuy.status, the same source as getGroupstatus.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLine_through_price() {
        return line_through_price;
    }

    public void setLine_through_price(String line_through_price) {
        this.line_through_price = line_through_price;
    }

    public String getLine_through_title() {
        return line_through_title;
    }

    public void setLine_through_title(String line_through_title) {
        this.line_through_title = line_through_title;
    }

    /**
     * False unless data sets "meiqia_enable".
     */
    public boolean isMeiqia_enable() {
        return meiqia_enable;
    }

    public void setMeiqia_enable(boolean meiqia_enable) {
        this.meiqia_enable = meiqia_enable;
    }

    /**
     * 0 when there is no goods object or it lacks the key.
     */
    public int is_arrival_notice() {
        return is_arrival_notice;
    }

    public void setIs_arrival_notice(int is_arrival_notice) {
        this.is_arrival_notice = is_arrival_notice;
    }

    public String getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public String getPromise_image_url() {
        return promise_image_url;
    }

    public void setPromise_image_url(String promise_image_url) {
        this.promise_image_url = promise_image_url;
    }

    public String getGoods_market_price() {
        return goods_market_price;
    }

    public void setGoods_market_price(String goods_market_price) {
        this.goods_market_price = goods_market_price;
    }

    public String getSkin_age_url() {
        return skin_age_url;
    }

    public void setSkin_age_url(String skin_age_url) {
        this.skin_age_url = skin_age_url;
    }

    public String getGoods_detail_url(){
        return goods_detail_url;
    }

    public void setGoods_detail_url(String goods_detail_url){
        this.goods_detail_url = goods_detail_url;
    }

    public String getGoods_detail_hash(){
        return goods_detail_hash;
    }

    public void setGoods_detail_hash(String goods_detail_hash){
        this.goods_detail_hash = goods_detail_hash;
    }

    /**
     * Returns the same field as getConstellationVoTotal.
     */
    public int getmConstellationVoTotal() {
        return mConstellationVoTotal;
    }

    public void setmConstellationVoTotal(int mConstellationVoTotal) {
        this.mConstellationVoTotal = mConstellationVoTotal;
    }

    /**
     * Holds only entries whose count, name and value were all non-empty, so it can be shorter than
     * the server's skin data.
     */
    public List<SkinVo> getmSkinVoLst() {
        return mSkinVoLst;
    }

    public void setmSkinVoLst(List<SkinVo> mSkinVoLst) {
        this.mSkinVoLst = mSkinVoLst;
    }

    public int getmSkinVoTotal() {
        return mSkinVoTotal;
    }

    public void setmSkinVoTotal(int mSkinVoTotal) {
        this.mSkinVoTotal = mSkinVoTotal;
    }

    public int getmAgeVoTotal() {
        return mAgeVoTotal;
    }

    public void setmAgeVoTotal(int mAgeVoTotal) {
        this.mAgeVoTotal = mAgeVoTotal;
    }

    /**
     * Null when statistic has no age object.
     */
    public List<AgeVo> getmAgeVoList() {
        return mAgeVoList;
    }

    public void setmAgeVoList(List<AgeVo> mAgeVoList) {
        this.mAgeVoList = mAgeVoList;
    }

    /**
     * Returns the same field as getmConstellationVoTotal.
     */
    public int getConstellationVoTotal() {
        return mConstellationVoTotal;
    }

    public void setConstellationVoTotal(int mConstellationVoTotal) {
        this.mConstellationVoTotal = mConstellationVoTotal;
    }

    /**
     * Null when statistic has no constellation object.
     */
    public List<ConstellationVo> getmConstellationVoList() {
        return mConstellationVoList;
    }

    public void setmConstellationVoList(List<ConstellationVo> mConstellationVoList) {
        this.mConstellationVoList = mConstellationVoList;
    }

    public String getStores_available_message() {
        return stores_available_message;
    }

    public void setStores_available_message(String stores_available_message) {
        this.stores_available_message = stores_available_message;
    }

    public String getGoods_tips() {
        return goods_tips;
    }

    public void setGoods_tips(String goods_tips) {
        this.goods_tips = goods_tips;
    }

    public String getGoods_tips_hightlight() {
        return goods_tips_hightlight;
    }

    public void setGoods_tips_hightlight(String goods_tips_hightlight) {
        this.goods_tips_hightlight = goods_tips_hightlight;
    }

    /**
     * Text of active.type; getGrouptype holds the same key as an int.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Null, not "", when active lacked a discount key.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Null when active lacked "remaining_time".
     */
    public String getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(String remaining_time) {
        this.remaining_time = remaining_time;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getIntegral_rule_url() {
        return integral_rule_url;
    }

    public void setIntegral_rule_url(String integral_rule_url) {
        this.integral_rule_url = integral_rule_url;
    }

    public String getGoods_relate_goods_id() {
        return goods_relate_goods_id;
    }

    public void setGoods_relate_goods_id(String goods_relate_goods_id) {
        this.goods_relate_goods_id = goods_relate_goods_id;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_stock_id() {
        return goods_stock_id;
    }

    public void setGoods_stock_id(String goods_stock_id) {
        this.goods_stock_id = goods_stock_id;
    }

    public String getGoods_cate_id() {
        return goods_cate_id;
    }

    public void setGoods_cate_id(String goods_cate_id) {
        this.goods_cate_id = goods_cate_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_shop_price() {
        return goods_shop_price;
    }

    public void setGoods_shop_price(String goods_shop_price) {
        this.goods_shop_price = goods_shop_price;
    }

    public String getGoods_store_num() {
        return goods_store_num;
    }

    public void setGoods_store_num(String goods_store_num) {
        this.goods_store_num = goods_store_num;
    }

    public String getGoods_is_sell() {
        return goods_is_sell;
    }

    public void setGoods_is_sell(String goods_is_sell) {
        this.goods_is_sell = goods_is_sell;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_is_free() {
        return goods_is_free;
    }

    public void setGoods_is_free(String goods_is_free) {
        this.goods_is_free = goods_is_free;
    }

    public String getGoods_is_free_message() {
        return goods_is_free_message;
    }

    public void setGoods_is_free_message(String goods_is_free_message) {
        this.goods_is_free_message = goods_is_free_message;
    }

    public String getGoods_country_id() {
        return goods_country_id;
    }

    public void setGoods_country_id(String goods_country_id) {
        this.goods_country_id = goods_country_id;
    }

    public String getGoods_country_name() {
        return goods_country_name;
    }

    public void setGoods_country_name(String goods_country_name) {
        this.goods_country_name = goods_country_name;
    }

    public String getGoods_country_name_en() {
        return goods_country_name_en;
    }

    public void setGoods_country_name_en(String goods_country_name_en) {
        this.goods_country_name_en = goods_country_name_en;
    }

    public String getGoods_country_thumb() {
        return goods_country_thumb;
    }

    public void setGoods_country_thumb(String goods_country_thumb) {
        this.goods_country_thumb = goods_country_thumb;
    }

    public String getGoods_country_addtime() {
        return goods_country_addtime;
    }

    public void setGoods_country_addtime(String goods_country_addtime) {
        this.goods_country_addtime = goods_country_addtime;
    }

    public String getActive_is_active() {
        return active_is_active;
    }

    public void setActive_is_active(String active_is_active) {
        this.active_is_active = active_is_active;
    }

    public String getActive_id() {
        return active_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    public String getActive_name() {
        return active_name;
    }

    public void setActive_name(String active_name) {
        this.active_name = active_name;
    }

    public String getActive_price() {
        return active_price;
    }

    public void setActive_price(String active_price) {
        this.active_price = active_price;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Empty rather than null once parsing passes the price section.
     */
    public List<GroupPriceVo> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<GroupPriceVo> priceList) {
        this.priceList = priceList;
    }

    public List<ArticleVo> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleVo> articleList) {
        this.articleList = articleList;
    }

    public List<LikeVo> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<LikeVo> likeList) {
        this.likeList = likeList;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public List<StoreVo> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreVo> storeList) {
        this.storeList = storeList;
    }

    /**
     * Non-null after the JSON constructor, even when a later section failed.
     */
    public ImageVo getImageVo() {
        return imageVo;
    }

    public void setImageVo(ImageVo imageVo) {
        this.imageVo = imageVo;
    }

    /**
     * Empty when comment has no usable list, and null only when the constructor failed before this
     * point or the no-argument constructor was used.
     */
    public List<CommentsVo> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentsVo> commentList) {
        this.commentList = commentList;
    }

    /**
     * Only the JSON constructor fills this and the four introduction getters below.
     */
    public String getGoodsKingTitle() {
        return goodsKingTitle;
    }

    public String getGoodsKingContent() {
        return goodsKingContent;
    }

    public String getGoodsKingImg() {
        return goodsKingImg;
    }

    public String getDescription() {
        return description;
    }

    public String getGoodsKingJiesheng() {
        return goodsKingJiesheng;
    }
}
