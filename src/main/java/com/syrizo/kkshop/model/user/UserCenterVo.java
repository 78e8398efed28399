/*
 * Collects account summary data from one JSON response in a single constructor pass. It reads the
 * "data" object, then fills order counts, wallet and coupon amounts, user info, coupon activities,
 * the user's articles, organizations, collected articles and unread-message details. Nested
 * objects are handed to UserInfoVo, CouponActivity, UserMyCollectionArticleVo and UnreadMessageVo.
 * All parsing sits in one try block, so on a failure the fields assigned before it keep their
 * values and the rest stay at their defaults. Lists that are created unconditionally are empty
 * rather than null when their key is missing, but items stays null.
 */
package com.syrizo.kkshop.model.user;

import com.syrizo.kkshop.model.Message.UnreadMessageVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserCenterVo implements Serializable{

    private UserInfoVo userInfoVo;

    private String wallet_amount;

    private String with_draw;
    private String today_earnings;

    private String coupon_discount_amount;

    private String coupon_exchange_amount;

    private String integral;

    private int pendingNum;

    private int expressNum;

    private int commentNum;

    private boolean meiqiaEnable;

    private CouponActivity couponActivity;

    private List<CouponActivity> items;
    private List<UserMyArticleVo> articleVoList;
    private List<UserMyOrganizationVo> organizationVoList;
    private List<UserMyCollectionArticleVo> collectionArticleVoList;
    /**
     * Taken from UserMyCollectionArticleVo.getTotalCount(); null when "collection_of_articles" is
     * missing.
     */
    private String totalMyCollectionArticleCount;

    private UnreadMessageVo unreadMessageVo;

    /**
     * Same key as unread_messages_number, read as an int. For example, a value of 3 gives 3 here
     * and "3" in the string field.
     */
    private int unreadMessageNum;

    /**
     * Read from the key "shopping_cart_items_count"; the field keeps its own spelling.
     */
    private String shooping_cart_items_count;
    private String unread_messages_number;

    public UserCenterVo() {
    }
    /**
     * A null argument or a missing "data" object throws at the first lookup, the catch prints the
     * error, and every field keeps its default.
     */
    public UserCenterVo(JSONObject jsonObject) {
        try {
            JSONObject jOb = jsonObject.optJSONObject("data");
            JSONObject userInfo = jOb.optJSONObject("user_info");
            UserInfoVo userInfoVo = new UserInfoVo(userInfo);

            // The opt accessors read a missing count as 0 and a missing flag as false.
            this.pendingNum = jOb.optInt("pending_count");
            this.expressNum = jOb.optInt("shiped_count");
            this.commentNum = jOb.optInt("comment_count");
            this.meiqiaEnable = jOb.optBoolean("meiqia_enable");
            this.unreadMessageNum = jOb.optInt("unread_messages_number");

            this.setUserInfoVo(userInfoVo);
            // couponActivity stays null unless "coupon_actives" is an object.
            JSONObject couponActivesJSONObj = jOb.optJSONObject("coupon_actives");
            if(couponActivesJSONObj != null) {
                CouponActivity couponActivity = new CouponActivity(couponActivesJSONObj);
                this.couponActivity = couponActivity;
            }
            // items is created only when the array exists, so unlike the lists below it is null,
            // not empty, when "items" is missing.
            JSONArray jsonArray = jOb.optJSONArray("items");
            if(jsonArray != null) {
                items = new ArrayList<>();
                for(int i= 0; i<jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    CouponActivity coupon = new CouponActivity(obj);
                    items.add(coupon);
                }
            }
            // Without a "wallet" object the wallet fields stay unset.
            JSONObject jWallet = jOb.optJSONObject("wallet");
            if(jWallet != null) {
                this.wallet_amount = jWallet.optString("amount");
                this.with_draw = jWallet.optString("withdraw");
                this.today_earnings = jWallet.optString("today_earnings");
            }
            // Amounts and integral are kept as strings; optString gives "" for a missing key.
            this.coupon_discount_amount = jOb.optString("coupon_discount_amount");
            this.coupon_exchange_amount = jOb.optString("coupon_exchange_amount");
            this.integral = jOb.optString("integral");

            // This is assigned before "my_article" is read. A missing array therefore leaves
            // articleVoList empty.
            articleVoList = new ArrayList<>();
            JSONArray articleJsonArr = jOb.optJSONArray("my_article");
            for(int i = 0; articleJsonArr != null && i < articleJsonArr.length(); i++) {
                JSONObject articleJson = articleJsonArr.optJSONObject(i);

                UserMyArticleVo userMyArticleVo = new UserMyArticleVo();
                // Author avatar and name are copied only when "author" is an object; otherwise
                // those setters are not called.
                JSONObject authorObject = articleJson.optJSONObject("author");
                if(authorObject != null) {
                    userMyArticleVo.setSmallIcon(authorObject.optString("avatar"));
                    userMyArticleVo.setNickName(authorObject.optString("name"));
                }
                userMyArticleVo.setId(articleJson.optString("id"));
                userMyArticleVo.setComents(articleJson.optString("comment_count"));
                userMyArticleVo.setLikes(articleJson.optString("like_count"));
                userMyArticleVo.setTitle(articleJson.optString("title"));
                userMyArticleVo.setPicture(articleJson.optString("cover_img"));
                // Like state is set only when "is_like" is present. Type 1 maps likeType to true;
                // any other value maps it to false, including a missing type, which reads as 0.
                if(articleJson.optJSONObject("is_like") != null){
                    userMyArticleVo.setIs_like(articleJson.optJSONObject("is_like").optBoolean("is_like"));
                    int type = articleJson.optJSONObject("is_like").optInt("type");
                    if(type == 1){
                        userMyArticleVo.setLikeType(true);
                    }else{
                        userMyArticleVo.setLikeType(false);
                    }
                }
                JSONArray jsonArray2 = articleJson.optJSONArray("tags");
                // Tags are built by hand from each element's "id" and "name". setList always
                // receives a list, which may be empty.
                List<TagVo> list = new ArrayList<>();
                if(jsonArray2!=null && jsonArray2.length() > 0){
                    for(int j = 0; j < jsonArray2.length(); j++){
                        JSONObject object = jsonArray2.optJSONObject(j);
                        TagVo tagVo = new TagVo();
                        tagVo.setId(object.optString("id"));
                        tagVo.setName(object.optString("name"));
                        list.add(tagVo);
                    }
                }
                userMyArticleVo.setList(list);
                articleVoList.add(userMyArticleVo);
            }

            // Always non-null; empty when "organization" is missing or empty. Counts such as
            // follower_count are copied as strings.
            organizationVoList = new ArrayList<>();
            JSONArray organizationJsonArr = jOb.optJSONArray("organization");
            if(organizationJsonArr != null && organizationJsonArr.length() > 0){
                for(int i = 0; i < organizationJsonArr.length(); i++){
                    JSONObject object = organizationJsonArr.optJSONObject(i);
                    UserMyOrganizationVo userMyOrganizationVo = new UserMyOrganizationVo();
                    userMyOrganizationVo.setId(object.optString("id"));
                    userMyOrganizationVo.setName(object.optString("name"));
                    userMyOrganizationVo.setDescription(object.optString("description"));
                    userMyOrganizationVo.setLogo(object.optString("logo"));
                    userMyOrganizationVo.setFollower_count(object.optString("follower_count"));
                    userMyOrganizationVo.setArticle_count(object.optString("article_count"));
                    userMyOrganizationVo.setBackground(object.optString("background"));
                    userMyOrganizationVo.setLiveness(object.optString("liveness"));
                    organizationVoList.add(userMyOrganizationVo);
                }
            }
            collectionArticleVoList = new ArrayList<>();
            // Read as an object, not an array. UserMyCollectionArticleVo parses it and supplies
            // both the total count and the entries copied into collectionArticleVoList.
            JSONObject collectionJsonArr = jOb.optJSONObject("collection_of_articles");
            if(collectionJsonArr != null){

                UserMyCollectionArticleVo userMyCollectionArticleVo = new UserMyCollectionArticleVo(collectionJsonArr);
                this.totalMyCollectionArticleCount = userMyCollectionArticleVo.getTotalCount();
                collectionArticleVoList.addAll(userMyCollectionArticleVo.getList());
            }
            // unreadMessageVo stays null unless "unread_messages" is an object.
            if(jOb.optJSONObject("unread_messages")!=null){
                UnreadMessageVo unreadMessageVo = new UnreadMessageVo(jOb.optJSONObject("unread_messages"));
                this.unreadMessageVo = unreadMessageVo;
            }

            this.shooping_cart_items_count=jOb.optString("shopping_cart_items_count");
            this.unread_messages_number =jOb.optString("unread_messages_number");
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public String getUnread_messages_number() {
        return unread_messages_number;
    }

    public void setUnread_messages_number(String unread_messages_number) {
        this.unread_messages_number = unread_messages_number;
    }

    public String getWith_draw() {
        return with_draw;
    }

    public String getToday_earnings() {
        return today_earnings;
    }

    public String getShooping_cart_items_count() {
        return shooping_cart_items_count;
    }

    public List<CouponActivity> getItems() {
        return items;
    }

    public void setItems(List<CouponActivity> items) {
        this.items = items;
    }


    public String getTotalMyCollectionArticleCount(){
        return totalMyCollectionArticleCount;
    }

    public UserInfoVo getUserInfoVo() {
        return userInfoVo;
    }

    public void setUserInfoVo(UserInfoVo userInfoVo) {
        this.userInfoVo = userInfoVo;
    }

    public String getWallet_amount() {
        return wallet_amount;
    }

    public void setWallet_amount(String wallet_amount) {
        this.wallet_amount = wallet_amount;
    }

    public String getCoupon_discount_amount() {
        return coupon_discount_amount;
    }

    public String getCoupon_exchange_amount() {
        return coupon_exchange_amount;
    }

    public String getIntegral() {
        return integral;
    }

    public List<UserMyArticleVo> getArticleVoList(){
        return articleVoList;
    }

    public List<UserMyOrganizationVo> getOrganizationVoList(){
        return organizationVoList;
    }
    public List<UserMyCollectionArticleVo> getCollectionArticleVoList(){
        return collectionArticleVoList;
    }



    public CouponActivity getCouponActivity() {
        return couponActivity;
    }


    public UnreadMessageVo getUnreadMessageVo() {
        return unreadMessageVo;
    }

    public int getPendingNum() {
        return pendingNum;
    }

    public int getExpressNum() {
        return expressNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public boolean isMeiqiaEnable() {
        return meiqiaEnable;
    }

    public int getUnreadMessageNum() {
        return unreadMessageNum;
    }

    public void setUnreadMessageNum(int unreadMessageNum) {
        this.unreadMessageNum = unreadMessageNum;
    }

    public void setPendingNum(int pendingNum) {
        this.pendingNum = pendingNum;
    }

    public void setExpressNum(int expressNum) {
        this.expressNum = expressNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
