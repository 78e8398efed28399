/*
 * Parses the user_list array of a SocialRequests response into RecommendAgentsVo objects and
 * dispatches the list as 1003. A missing array still dispatches an empty list. Non-JSON bodies
 * dispatch 0 with an empty string, and transport errors pass their code and message through.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.user.RecommendAgentsVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecommendAgentsCallback extends BaseCallback {

    private final SocialRequests host;

    RecommendAgentsCallback(SocialRequests host) {
        this.host = host;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            JSONArray data = json.optJSONObject("data").optJSONArray("user_list");
            List<RecommendAgentsVo> recommendAgentsVos = new ArrayList<RecommendAgentsVo>();
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    // Every array slot becomes one RecommendAgentsVo, so the list keeps the
                    // array's length and order.
                    RecommendAgentsVo o = new RecommendAgentsVo(
                            data.optJSONObject(i));
                    recommendAgentsVos.add(o);
                }
            }
            host.listener.dispatch(1003, recommendAgentsVos);
        } catch (JSONException e) {
            host.listener.dispatch(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s) {
        host.listener.dispatch(i, s);
    }
}
