/*
 * Parses an ApiClient response into a UserMyArticleVo and dispatches only its article list, as
 * code 126, through responseListener. Non-JSON bodies dispatch 0 with an empty string, and
 * transport errors pass their code and message through unchanged.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.user.UserMyArticleVo;

import org.json.JSONException;
import org.json.JSONObject;

class UserArticleListCallback extends BaseCallback {

    private final ApiClient host;

    UserArticleListCallback(ApiClient host) {
        this.host = host;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            UserMyArticleVo data = new UserMyArticleVo(json);
            host.responseListener.dispatch(126, data.getArticleVoList());
        } catch (JSONException e) {
            host.responseListener.dispatch(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s) {
        host.responseListener.dispatch(i, s);
    }

}
