/*
 * Parses a search response into a SearchResultVo built from the whole body, and sends it to the
 * router's listener as result 142.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.category.SearchResultVo;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResultCallback extends BaseCallback
{

    SearchResultCallback(ShopApi2 router)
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
            SearchResultVo vo = new SearchResultVo(object);
            router.listener.onResult(142, vo);
        }
        catch (JSONException e)
        {
            // A JSONException turns into code 0 with an empty payload, so the listener still hears
            // back when parsing fails.
            router.listener.onResult(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message)
    {
        router.listener.onResult(code, message);
    }

    final ShopApi2 router;
}
