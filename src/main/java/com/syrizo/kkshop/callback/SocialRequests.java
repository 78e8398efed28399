/*
 * Builds social and notification requests in one shape: a BaseVo gets an action code and a JSON
 * params string, Gson serializes it, RsaCrypto encrypts it with the key from keyProvider, and the
 * result is sent as the single "data" field to AppConfig.baseUrl + "/client/app". Each request
 * gets a callback constructed with this object, which gives the callback the shared handler and
 * listener fields, so results come back as handler messages. Requests go either through
 * requestWithCache, which takes a boolean flag and a string key, or through requestData.
 * publishArticle builds nothing itself and posts a task to the handler instead. Exceptions from
 * key lookup, encryption or sending are printed and swallowed, so the caller gets no message for
 * them.
 */
package com.syrizo.kkshop.callback;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.http.HttpManager;
import com.syrizo.kkshop.model.BaseRequestParams;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.model.Segment;
import com.syrizo.kkshop.model.TagVo;
import com.syrizo.kkshop.model.param.BaseVo;
import com.syrizo.kkshop.model.param.DelArtivleParams;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.RsaCrypto;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;

public class SocialRequests {
    Context context;
    /**
     * Supplies the RSA public key that the request methods encrypt with; it is built from the same
     * application context and handler.
     */
    ShopApi keyProvider;

    /**
     * Shared with the callbacks through their owner reference; ResultDispatcher sends results here
     * and publishArticle posts its task here, so both run on this handler's Looper thread.
     */
    Handler handler;
    HttpManager httpClient = HttpManager.getInstance();

    /**
     * Created during field initialization, before the constructor assigns handler; this works
     * because ResultDispatcher reads owner.handler only when dispatch is called.
     */
    MessageSink listener = new ResultDispatcher(this);


    public SocialRequests(Context context, Handler handler) {
        // Holding the application context means an Activity passed in is not kept alive by this
        // object or its pending requests.
        this.context = context.getApplicationContext();
        this.handler = handler;
        keyProvider = new ShopApi(context.getApplicationContext(), handler);
    }

    /**
     * Sends only the action code with no params; the flag is true and the key passed to
     * requestWithCache is the empty string.
     */
    public void getHotTags(){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        baseVo.code = "Social/Tags/Hot_getList";
        Gson gson = new Gson();
        RequestParams params = new BaseRequestParams();
        try {
            // The key is fetched inside the try, so a failure to get it is printed like any other
            // exception and no request goes out.
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            httpClient.requestWithCache(api, true, context, params, new HotTagsCallback(this), "");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * New-article path: passes an empty article id with edit set to false.
     */
    public void publishArticle(List<String> tags, String title, String content, String articleImg,
                               List<PicVo> images, List<GoodVo> goods, List<Segment> segments){
        publishArticle(tags, title, content, articleImg, images, goods, "", false, segments);
    }

    /**
     * Edit path: same fields plus the existing articleId, with edit set to true.
     */
    public void publishArticle(List<String> tags, String title, String content, String articleImg,
                               List<PicVo> images, List<GoodVo> goods, String articleId,
                               List<Segment> segments){
        publishArticle(tags, title, content, articleImg, images, goods, articleId, true, segments);
    }

    public void publishArticle(List<String> tags, String title, String content, String articleImg,
                               List<PicVo> images, List<GoodVo> goods, String articleId, boolean edit, List<Segment> segments){
        String api = AppConfig.baseUrl + "/client/app";
        // No request is built here; the task is posted to the handler and runs later on its
        // thread, so publishing needs a non-null handler, unlike the result path in
        // ResultDispatcher.
        handler.post(new ArticlePublishTask(this, edit, content, title, articleImg, articleId, tags, images, goods, segments, api));
    }

    public void readArticle(String id){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        baseVo.code = "Social/Article/Article_read";
        // The id is quoted, so id 12 gives {"id":"12"}; the key appends the id to the code, giving
        // each article its own key string.
        baseVo.setParams(String.format("{\"id\":\"%s\"}", id));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            httpClient.requestWithCache(api, true, context, params, new ArticleDetailCallback(this), baseVo.code + id);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void collectArticle(String articleId){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        baseVo.code = "Social/Article/Collection_collect";
        baseVo.setParams(String.format("{\"article_id\":\"%s\"}", articleId));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            // The key is the bare code, unlike readArticle, so requests for different articles
            // share one key string.
            httpClient.requestWithCache(api, true, context, params, new SimpleMessageCallback110(this), baseVo.code);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeCollection(String articleId){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "Social/Article/Collection_remove";
        // The single id is wrapped in a list and serialized by Gson into params, so params here is
        // produced by Gson rather than a format string, and the BaseVo around it is serialized
        // again below.
        List<String> articleIds = new ArrayList<>();
        articleIds.add(articleId);
        DelArtivleParams delArtivleParams = new DelArtivleParams();
        delArtivleParams.setArticle_id(articleIds);
        baseVo.setParams(gson.toJson(delArtivleParams));
        RequestParams params = new BaseRequestParams();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            httpClient.requestWithCache(api, true, context, params, new SimpleMessageCallback112(this), baseVo.code);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void followUser(String memberId){
        // Defaults position to 0 for callers that have no list position.
        followUser(memberId, 0);
    }

    public void followUser(String memberId, int position){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        baseVo.code = "Social/User/Relation_follow";
        baseVo.setParams(String.format("{\"member_id\":\"%s\"}", memberId));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            // Follow actions use a false flag; position is passed to the callback unchanged.
            httpClient.requestWithCache(api, false, context, params, new PostMessageCallback(this, position), baseVo.code);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unfollowUser(String memberId){
        unfollowUser(memberId, 0);
    }

    public void unfollowUser(String memberId, int position){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        baseVo.code = "Social/User/Relation_unfollow";
        baseVo.setParams(String.format("{\"member_id\":\"%s\"}", memberId));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            // Unlike followUser, the result goes to PostMessageWithArgCallback, again with the
            // position passed through.
            httpClient.requestWithCache(api, false, context, params, new PostMessageWithArgCallback(this, position), baseVo.code);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void topFollowUser(String memberId, int position, boolean cancel){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        // cancel picks between the two actions, so one method covers pinning and unpinning with
        // the same member_id params.
        baseVo.code = cancel? "Social/User/Relation_cancelTopFollow": "Social/User/Relation_topFollow";
        baseVo.setParams(String.format("{\"member_id\":\"%s\"}", memberId));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            // cancel is also handed to the callback, so one callback class serves both actions.
            httpClient.requestWithCache(api, false, context, params, new TopVoCallback(this, position, cancel), baseVo.code);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unlikeArticle(String articleId){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        baseVo.code = "Social/Article/Like_unlike";
        baseVo.setParams(String.format("{\"article_id\":\"%s\"}", articleId));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            // Sent through requestWithCache with a false flag and reported by ArticleLikeCallback,
            // while likeArticle goes through requestData instead.
            httpClient.requestWithCache(api, false, context, params, new ArticleLikeCallback(this), baseVo.code);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void likeArticle(String articleId){
        likeArticle(articleId, 0);
    }

    public void likeArticle(String articleId, int position){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        baseVo.code = "Social/Article/Like_like";
        baseVo.setParams(String.format("{\"article_id\":\"%s\"}", articleId));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            // No flag or key here; requestData is given the position through
            // ActionMessageCallback.
            httpClient.requestData(api,  context, params, new ActionMessageCallback(this, position));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadMyFollow(int page, String last){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        // Page 1 or lower picks the index action, but the flag below tests page == 1, so page 0
        // gets the index code with a false flag.
        if(page <= 1){
            baseVo.code = "Social/MyFollow_index";
        }else {
            baseVo.code = "Social/MyFollow_articleList";
        }
        // Both values are quoted: page 2 with last "55" gives {"page":"2","last":"55"}.
        baseVo.setParams(String.format("{\"page\":\"%s\",\"last\":\"%s\"}", page, last));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            httpClient.requestWithCache(api, page == 1, context, params, new HomeDataCallback(this), baseVo.code);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadSquare(){
        loadSquare(1, "");
    }

    public void loadSquare(int page, String last){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        // Only page 1 picks the index action; any other page, 0 included, asks for the article
        // list, and the flag below is true only for page 1.
        if(page == 1){
            baseVo.code = "Social/Square_index";
        }else {
            baseVo.code = "Social/Square_articleList";
        }
        // The page is quoted, so page 3 gives {"page":"3"}.
        baseVo.setParams(String.format("{\"page\":\"%s\"}", page));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            httpClient.requestWithCache(api, page == 1, context, params, new StrategyCallback(this), baseVo.code);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadTagInfo(String tagId){
        // Page 0 selects the tag-info action; loadTagArticles passes page 1 to get the article
        // list.
        loadTag(tagId, 0, "");
    }

    public void loadTagArticles(String tagId, String last){
        loadTag(tagId, 1, last);
    }

    public void loadTag(String tagId, int page, String last){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        if(page == 0){
            baseVo.code = "Social/Tags/Tags_info";
        }else {
            baseVo.code = "Social/Tags/Tags_getArticleList";
        }
        // tagId and last are written unquoted, so they must already be JSON values such as digits:
        // tagId 7, page 1, last 40 gives {"tag_id":7,"last":40}, while page 0 or an empty last
        // gives {"tag_id":7}.
        baseVo.setParams(String.format("{\"tag_id\":%s%s}",
                tagId,
                page==0 || TextUtils.isEmpty(last)?"":(",\"last\":" + last)));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            // The flag is true only for the info request; the key appends tagId so each tag gets
            // its own string.
            httpClient.requestWithCache(api, page == 0, context, params, new TagDetailCallback(this), baseVo.code+tagId);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void followTags(String... tags){
        // Action 0 follows; changeTagFollow treats any other value, such as the 1 used below, as
        // unfollow.
        changeTagFollow(0, tags);
    }

    public void unfollowTags(String... tags){
        changeTagFollow(1, tags);
    }

    public void changeTagFollow(int action, String... tags){
        // A null array returns before any request is built, so no message is dispatched.
        if (tags == null) return;
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        baseVo.code = action == 0? "Social/Tags/Relation_follow": "Social/Tags/Relation_unfollow";
        StringBuilder builder = new StringBuilder();
        // Tags are joined with commas into one quoted string: "a" and "b" give {"tags":"a,b"}, and
        // a single tag is written as it is.
        if (tags.length > 1){
            for (int i = 0, l = tags.length; i < l; i ++){
                if (i == 0)
                    builder.append(tags[i]);
                else builder.append("," + tags[i]);
            }
        }else {
            builder.append(tags[0]);
        }
        baseVo.setParams(String.format("{\"tags\":\"%s\"}", builder.toString()));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            // The action value goes to ToggleCallback, so one callback class handles both follow
            // and unfollow replies.
            httpClient.requestData(api, context, params, new ToggleCallback(this, action));
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadFollowerRank(int page){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        baseVo.code = "Social/Ranklist_getUserFollowerRankList";
        // The page is unquoted, so page 2 gives {"page":2}; the flag is true only for page 1.
        baseVo.setParams(String.format("{\"page\":%s}", page));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            httpClient.requestWithCache(api, page == 1, context, params, new RankListCallback(this), baseVo.code);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadExpRank(int page){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        baseVo.code = "Social/Ranklist_getUserExpRankList";
        // Same shape as loadFollowerRank, but with the experience action and RankCountCallback.
        baseVo.setParams(String.format("{\"page\":%s}", page));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            httpClient.requestWithCache(api, page == 1, context, params, new RankCountCallback(this), baseVo.code);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadTagRank(int page, String tagId){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        baseVo.code = "Social/Tags/Tags_getRanklist";
        // page and tagId are both unquoted: page 1 with tagId 7 gives {"page":1,"tag_id":7}; the
        // key appends tagId.
        baseVo.setParams(String.format("{\"page\":%s,\"tag_id\":%s}", page, tagId));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            httpClient.requestWithCache(api, page == 1, context, params, new NestedRankCallback(this), baseVo.code + tagId);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadComments(String articleId, String lastId) {
        // Defaults to first-level comments: an empty commentId and position 0.
        loadComments(articleId, lastId, "", 0);
    }

    public void loadComments(String articleId, String lastId, String commentId, int position) {
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        baseVo.code = "Social/Article/Comments_getList";
        // Values are unquoted: articleId 5 with an empty lastId gives {"article_id":5}, and lastId
        // 30 gives {"article_id":5,"last":30}.
        if (TextUtils.isEmpty(lastId))
            baseVo.setParams(String.format("{\"article_id\":%s}", articleId));
        else baseVo.setParams(String.format("{\"article_id\":%s,\"last\":%s}", articleId, lastId));
        // This check must come after the first-level setup, because it replaces both the code and
        // the params set above. The params then include comment_id, and last unless lastId is empty.
        if(!TextUtils.isEmpty(commentId)){
            baseVo.code = "Social/Article/Comments_getSecondLevelList";
            if (TextUtils.isEmpty(lastId))
                baseVo.setParams(String.format("{\"article_id\":%s,\"comment_id\":%s}", articleId, commentId));
            else baseVo.setParams(String.format("{\"article_id\":%s,\"last\":%s,\"comment_id\":%s}", articleId, lastId, commentId));
        }
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            // Both levels use a false flag and a key of the final code plus articleId; commentId
            // and position go to the callback.
            httpClient.requestWithCache(api, false, context, params, new CommentListCallback(this, commentId, position), baseVo.code + articleId);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addComment(String articleId, String content, String commentId, int position){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        // A non-empty commentId adds comment_id: articleId 5, content hi and commentId 9 give
        // {"article_id":5,"content":"hi","comment_id":9}, with articleId and commentId written
        // unquoted.
        baseVo.code = "Social/Article/Comments_add";
        // the comment text is user input, so it is escaped as a JSON string
        if(TextUtils.isEmpty(commentId))
            baseVo.setParams(String.format("{\"article_id\":%s,\"content\":%s}", articleId, JSONObject.quote(content)));
        else baseVo.setParams(String.format("{\"article_id\":%s,\"content\":%s,\"comment_id\":%s}", articleId, JSONObject.quote(content), commentId));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            httpClient.requestWithCache(api, false, context, params, new CommentThreadCallback(this, position), baseVo.code + articleId);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteArticle(int position, String articleId){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        baseVo.code = "Social/Article/Article_remove";
        // The id is unquoted, so articleId 8 gives {"id":8}; position and articleId are both
        // handed to the callback.
        baseVo.setParams(String.format("{\"id\":%s}", articleId));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            httpClient.requestWithCache(api, false, context, params,
                    new StrategyFavoriteCallback(this, position, articleId),
                    baseVo.code);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadUserArticles(String userId, int page){
        loadUserArticles(userId, page, "");
    }

    public void loadUserArticles(String userId, int page, String last){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        // Only pages above 1 pick the article action, so pages 0 and 1 both get the index code,
        // while the flag below is true only for page 1.
        if(page > 1){
            baseVo.code = "UserCenter/OtherUser_article";
        }else baseVo.code = "UserCenter/OtherUser_index";
        // The closing brace sits in both branches of the ternary: userId 3, page 2, last 10 gives
        // {"id":3,"page":2,"last":10}, and an empty last gives {"id":3,"page":2}.
        baseVo.setParams(String.format("{\"id\":%s,\"page\":%s%s", userId, page, TextUtils.isEmpty(last)?
                "}": (",\"last\":" + last + "}")));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        try {
            RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
            httpClient.requestWithCache(api, page == 1, context, params, new UserProfileCallback(this), baseVo.code + userId);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadNotices(boolean isOrder, @Nullable String last){
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        // Params are set only for a non-empty last, which is quoted; otherwise the BaseVo is sent
        // without setParams being called.
        if (!TextUtils.isEmpty(last)){
            baseVo.setParams(java.lang.String.format("{\"last\":\"%s\"}", last));
        }
        // isOrder chooses the action and is also passed to MessageListCallback.
        if(!isOrder)
            baseVo.code = "Social/Notification/Inbox_index";
        else baseVo.code = "Social/Notification/Inbox_getNoticeList";
        String data = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String api = AppConfig.baseUrl + "/client/app";
        try {
            // Sent through requestData, so there is no flag or key; the public key is fetched
            // inside the try, just as in the other methods.
            params.add("data", RsaCrypto.encrypt(data,keyProvider.getRsaPublicKey()) );
            httpClient.requestData(api, context, params, new MessageListCallback(this, isOrder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadOrderNotices(@Nullable String last){
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(last)){
            // Same params handling as loadNotices, but with a fixed action code and
            // OrderMessageCallback.
            baseVo.setParams(java.lang.String.format("{\"last\":\"%s\"}", last));
        }

            baseVo.code = "Social/Notification/Inbox_getOrderNotice";

        String data = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String api = AppConfig.baseUrl + "/client/app";
        try {
            params.add("data", RsaCrypto.encrypt(data,keyProvider.getRsaPublicKey()) );
            httpClient.requestData(api, context, params, new OrderMessageCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void loadPromotionNotices(@Nullable String last){
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(last)){
            baseVo.setParams(java.lang.String.format("{\"last\":\"%s\"}", last));
        }

        // Same shape as loadOrderNotices, with the promotions action and PromotionMessageCallback.
        baseVo.code = "Social/Notification/Inbox_getPromotionsNotice";

        String data = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String api = AppConfig.baseUrl + "/client/app";
        try {
            params.add("data", RsaCrypto.encrypt(data,keyProvider.getRsaPublicKey()) );
            httpClient.requestData(api, context, params, new PromotionMessageCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void clearNotices(String type){
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        // The type is always set and quoted, so type "order" gives {"type":"order"}.
        baseVo.setParams(java.lang.String.format("{\"type\":\"%s\"}", type));
        baseVo.code = "Social/Notification/Inbox_clearAllMessagesByType";
        String data = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String api = AppConfig.baseUrl + "/client/app";
        try {
            params.add("data", RsaCrypto.encrypt(data,keyProvider.getRsaPublicKey()) );
            httpClient.requestData(api, context, params, new ActionStatusCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareArticle(String id){
        String api = AppConfig.baseUrl +"/client/app";
        BaseVo baseVo = new BaseVo();
        baseVo.code = "Share\\SocialShare_article";
        baseVo.setParams(String.format("{\"article_id\":%s}", id));
        RequestParams params = new BaseRequestParams();
        Gson gson = new Gson();
        // The unbraced if guards the whole try, so when getUserLoginVo returns null nothing is
        // sent and no message reaches the handler.
        if (KKshopApplication.getAppInstance().getUserLoginVo() != null)
            try {
                RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
                params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
                httpClient.requestWithCache(api, false, context, params, new ErrorForwardCallback(this), baseVo.code);
            }catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void modifyTags(List<TagVo> tags){
        String api = AppConfig.baseUrl + "/client/app";
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "Social/Tags/Relation_modify";
        StringBuilder builder = new StringBuilder();
        // Tag names are comma-joined as in changeTagFollow, so names a and b give {"tags":"a,b"};
        // a null or empty list still sends {"tags":""}.
        if (tags != null && tags.size() > 0){
            int i = 0;
            for (TagVo tag: tags) {
                if(i == 0)
                    builder.append(tag.getName());
                else builder.append("," + tag.getName());
                i++;
            }
            baseVo.setParams(String.format("{\"tags\":\"%s\"}", builder.toString()));
        }else baseVo.setParams("{\"tags\":\"\"}");
        RequestParams params = new BaseRequestParams();
        // Params are built either way, but they are sent only when getUserLoginVo returns
        // non-null.
        if (KKshopApplication.getAppInstance().getUserLoginVo() != null) {

            try {
                RSAPublicKey publicKey = keyProvider.getRsaPublicKey();
                params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), publicKey));
                httpClient.requestData(api, context, params, new SimpleResultCallback(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadRecommendAgents(int page) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();

            // The page is quoted, so page 3 gives {"page":"3"}.
            baseVo.setParams(java.lang.String.format("{\"page\":\"%s\"}", page));


        baseVo.code = "Social/MyFollow_getRecommendAgents";

        String data = new Gson().toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String api = AppConfig.baseUrl + "/client/app";
        try {
            params.add("data", RsaCrypto.encrypt(data,keyProvider.getRsaPublicKey()) );
            // Sent through requestData with no flag or key, and the reply is handled by
            // RecommendAgentsCallback.
            httpClient.requestData(api, context, params, new RecommendAgentsCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
