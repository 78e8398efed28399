/*
 * Builds a CategoryVo from the data member of the response and passes it to the router's listener
 * as result 124. Errors are forwarded and logged.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.category.CategoryVo;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryCallback extends BaseCallback
{

    CategoryCallback(ShopApi2 router)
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
            // optJSONObject yields null when data is missing or not an object, so CategoryVo may
            // receive null rather than a JSONException being thrown here.
            CategoryVo vo = new CategoryVo(object.optJSONObject("data"));
            router.listener.onResult(124, vo);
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
        Log.i("Test", message);
    }

    final ShopApi2 router;
}
