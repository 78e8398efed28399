/*
 * Parses a JSON reply and reports it through the owner's listener: 117 with the reply's message
 * when status is 1, otherwise 118 with that message, and 118 with an empty string when the reply
 * cannot be parsed.
 */
package com.syrizo.kkshop.callback;

import org.json.JSONException;
import org.json.JSONObject;

//取消点赞
class ArticleLikeCallback implements ApiCallback {

    final SocialRequests owner;

    ArticleLikeCallback(SocialRequests socialCallback) {
        this.owner = socialCallback;
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if(jsonObject.optInt("status") == 1)
                owner.listener.dispatch(117, jsonObject.optString("message"));
            else owner.listener.dispatch(118, jsonObject.optString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
            owner.listener.dispatch(118, "");
        }
    }

    /**
     * Error 505 is forwarded with its own code and text; any other error becomes 118 with an empty
     * string, the same as the parse-failure path.
     */
    @Override
    public void onError(int error, String msg) {
        if(error == 505)
            owner.listener.dispatch(error, msg);
        else owner.listener.dispatch(118, "");
    }

    @Override
    public void onCode(int code) {

    }
}
