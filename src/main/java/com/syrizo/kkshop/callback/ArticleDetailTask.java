/*
 * Parses an article-detail response and dispatches its parts one after another to the shared
 * listener: the article as 105, its comments as 134 and recommended goods as 138. If the article
 * has a share image URL, that image is then downloaded to AppConfig.strategyTempPath through the
 * host's HTTP client, and ShareImageCallback handles the result. A status other than 1 dispatches
 * 106 with the server message. A JSON failure dispatches 106 with an empty message.
 */
package com.syrizo.kkshop.callback;

import android.text.TextUtils;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.user.Comment;
import com.syrizo.kkshop.model.user.StrategyDetail;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ArticleDetailTask implements Runnable {

    private final String json;
    private final ArticleDetailCallback callback;

    ArticleDetailTask(ArticleDetailCallback host, String responseBody) {
        callback = host;
        json = responseBody;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        try {
            // This local shadows the field of the same name; the field holds the raw response
            // text.
            JSONObject json = new JSONObject(this.json);
            int status = json.optInt("status");
            if (status == 1) {
                JSONObject data = json.optJSONObject("data");
                JSONObject articleJson = data.optJSONObject("article");
                StrategyDetail strategy = null;
                if (articleJson != null)
                    strategy = new StrategyDetail(articleJson);
                // The article is dispatched even when absent, so listeners get null under 105 if
                // the response has no article object.
                callback.host.listener.dispatch(105, strategy);
                // Comments are read from inside the article object, not from data, so without an
                // article an empty list is still dispatched under 134.
                JSONArray commentsData = articleJson != null
                        ? articleJson.optJSONArray("comments") : null;
                List<Comment> commentList = new ArrayList<Comment>();
                if (commentsData != null) {
                    int commentsSize = commentsData.length();
                    for (int i = 0; i < commentsSize; i++) {
                        // Entries that are not JSON objects are skipped, so the list can be
                        // shorter than the array.
                        if (commentsData.optJSONObject(i) != null)
                            commentList.add(new Comment(commentsData
                                    .optJSONObject(i)));
                    }
                }
                callback.host.listener.dispatch(134, commentList);
                // Recommended goods sit directly under data, beside the article rather than inside
                // it.
                JSONObject dataJson = json.optJSONObject("data");
                if (dataJson != null) {
                    JSONArray recommandGoodsData = dataJson
                            .optJSONArray("recommend_goods");
                    List<GoodVo> recommandGoods = new ArrayList<GoodVo>();
                    if (recommandGoodsData != null) {
                        int len = recommandGoodsData.length();
                        for (int i = 0; i < len; i++) {
                            // Each array slot becomes one GoodVo, so the list keeps the array's
                            // length and order.
                            recommandGoods.add(new GoodVo(recommandGoodsData
                                    .optJSONObject(i)));
                        }
                    }
                    callback.host.listener.dispatch(138, recommandGoods);
                }
                if (strategy != null) {
                    if (strategy.getShare_url() != null
                            && !TextUtils.isEmpty(strategy.getShare_url().getImgUrl())) {
                        // The parent directory is created first so saveFile has somewhere to
                        // write; mkdirs does nothing when it already exists.
                        File file = new File(AppConfig.strategyTempPath);
                        file.getParentFile().mkdirs();
                        // The image URL passes through AppUtils2.toFullUrl before the download.
                        // The download is not awaited here, and its outcome only reaches
                        // ShareImageCallback.
                        callback.host.httpClient.saveFile(AppUtils2.toFullUrl(strategy
                                .getShare_url().getImgUrl()), new ShareImageCallback(this), file, callback.host.context);
                    }
                }

            } else {
                callback.host.listener.dispatch(106, json.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.host.listener.dispatch(106, "");
        }
    }
}
