/*
 * Parses the whole response body into an AllBrandVo and delivers it to the router's listener as
 * result 153. Failures reach the same listener with other codes.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.category.AllBrandVo;

import org.json.JSONException;
import org.json.JSONObject;

class AllBrandCallback extends BaseCallback
{

    AllBrandCallback(ShopApi2 router)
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
            AllBrandVo vo = new AllBrandVo(object);
            router.listener.onResult(153, vo);
        }
        catch (JSONException e)
        {
            // Parse failures are reported as code 0 with an empty message.
            router.listener.onResult(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message)
    {
        router.listener.onResult(code, message);
        // The error text is also logged at info level under the tag Test, after the listener has
        // been told.
        Log.i("Test", message);
    }

    final ShopApi2 router;
}
