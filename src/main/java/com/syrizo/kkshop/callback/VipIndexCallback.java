/*
 * Reports through the listener of a ShopApi2 host rather than an ApiClient. A parsed VipIndexVo
 * goes out under code 126 and invalid JSON under code 0 with an empty string; transport failures
 * keep their own code and are also logged under the tag Test.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.vip.VipIndexVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP名片接口回调类
 */

class VipIndexCallback extends BaseCallback
{

    VipIndexCallback(ShopApi2 shopapi2)
    {
        super();
        host = shopapi2;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            VipIndexVo vipindexvo = new VipIndexVo(new JSONObject(s));
            host.listener.onResponse(126, vipindexvo);
            return;
        }
        catch (JSONException jsonexception)
        {
            host.listener.onResponse(0, "");
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s)
    {
        host.listener.onResponse(i, s);
        Log.i("Test", s);
    }

    final ShopApi2 host;
}
