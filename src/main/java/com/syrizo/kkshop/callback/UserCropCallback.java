/*
 * Parses an ApiClient response into a UserMyCropVo and dispatches the whole object as code 106
 * through responseListener. A body that is not JSON dispatches 0 with an empty string, and
 * transport errors keep their code and message.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.user.UserMyCropVo;

import org.json.JSONException;
import org.json.JSONObject;

class UserCropCallback extends BaseCallback {

    private final ApiClient host;

    UserCropCallback(ApiClient host) {
        this.host = host;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            UserMyCropVo data = new UserMyCropVo(json);
            host.responseListener.dispatch(106, data);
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
