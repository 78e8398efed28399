/*
 * Parses a user-search response with SearchResultUserVo and hands the value of its getList to the
 * router's listener as result 145.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.category.SearchResultUserVo;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResultUserCallback extends BaseCallback
{

    SearchResultUserCallback(ShopApi2 router)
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
            SearchResultUserVo vo = new SearchResultUserVo(object);
            // Listeners of 145 receive that list, not the SearchResultUserVo wrapper.
            router.listener.onResult(145, vo.getList());
        }
        catch (JSONException e)
        {
            // If parsing throws, code 0 and an empty string are sent instead.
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
