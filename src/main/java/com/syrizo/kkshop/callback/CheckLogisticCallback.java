/*
 * Turns a logistics-check response into a CheckLogisticVo for the ApiClient's response listener.
 * When status is 1, the full object goes out under code 130. Otherwise a CheckLogisticVo holding
 * only shipping number, name and message goes out under code 157. Invalid JSON reports code 0 with
 * an empty string.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.CheckLogisticVo;

import org.json.JSONException;
import org.json.JSONObject;

class CheckLogisticCallback extends BaseCallback
{

    CheckLogisticCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            Object obj = new JSONObject(s);
            // optInt gives 0 when status is missing or not numeric, so such a body takes the code
            // 157 path.
            if (((JSONObject) (obj)).optInt("status") == 1)
            {
                CheckLogisticVo checklogisticvo = new CheckLogisticVo(((JSONObject) (obj)));
                host.responseListener.onResponse(130, checklogisticvo);
                return;
            }
            CheckLogisticVo checklogisticvo1 = new CheckLogisticVo();
            JSONObject jsonobject1 = ((JSONObject) (obj)).optJSONObject("data");
            // A missing data object is replaced by an empty one, so the reads below return empty
            // strings.
            if (jsonobject1 == null)
            {
                jsonobject1 = new JSONObject();
            }
            checklogisticvo1.setShipping_no(jsonobject1.optString("shipping_no"));
            checklogisticvo1.setName(jsonobject1.optString("name"));
            checklogisticvo1.setMessage(((JSONObject) (obj)).optString("message"));
            host.responseListener.onResponse(157, checklogisticvo1);
            return;
        }
        catch (JSONException jsonexception)
        {
            host.responseListener.onResponse(0, "");
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s)
    {
        host.responseListener.onResponse(i, s);
    }

    final ApiClient host;
}
