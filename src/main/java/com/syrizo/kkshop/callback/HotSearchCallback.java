/*
 * Parses a hot-search response with HotSearchVo and gives the router's listener the value of its
 * getList as result 141. Errors are forwarded and logged.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.HotSearchVo;

import org.json.JSONException;
import org.json.JSONObject;

class HotSearchCallback extends BaseCallback
{

    HotSearchCallback(ShopApi2 router)
    {
        this.router = router;
        // Referencing the hot-fix class keeps this class from being preverified
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String body)
    {
        try
        {
            JSONObject object = new JSONObject(body);
            HotSearchVo vo = new HotSearchVo(object);
            // The payload is whatever getList returns, not the HotSearchVo itself.
            router.listener.onResult(141, vo.getList());
        }
        catch (JSONException e)
        {
            router.listener.onResult(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message)
    {
        router.listener.onResult(code, message);
        // Logging happens after notifying the listener, under the tag Test at info level.
        Log.i("Test", message);
    }

    final ShopApi2 router;
}
