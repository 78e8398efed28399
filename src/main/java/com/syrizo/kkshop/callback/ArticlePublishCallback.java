/*
 * Handles the reply to a publish or edit request sent by ArticlePublishTask, and reaches the
 * listener through that task's host. Status 1 dispatches the returned article as 105. Other
 * statuses, JSON failures and transport errors all dispatch 106.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.user.StrategyDetail;

import org.json.JSONException;
import org.json.JSONObject;

class ArticlePublishCallback implements ApiCallback {
    private final ArticlePublishTask task;

    ArticlePublishCallback(ArticlePublishTask task) {
        this.task = task;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            int status = json.optInt("status");
            if (status == 1) {
                JSONObject data = json.optJSONObject("data");
                // The article is nested twice, under data.article.article. If the inner object is
                // missing, null is dispatched under 105.
                JSONObject articleJson = data.optJSONObject("article").optJSONObject("article");
                StrategyDetail strategy = null;
                if (articleJson != null)
                    strategy = new StrategyDetail(articleJson);
                task.host.listener.dispatch(105, strategy);
            } else {
                task.host.listener.dispatch(106, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            task.host.listener.dispatch(106, "");
        }
    }

    @Override
    public void onError(int i, String s) {
        // Error code 505 is not singled out here; every error becomes 106 and carries the error
        // message.
        task.host.listener.dispatch(106, s);
    }

    @Override
    public void onCode(int code) {

    }
}
