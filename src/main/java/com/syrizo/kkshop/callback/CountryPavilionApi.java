/*
 * Builds encrypted requests for country pavilion screens and routes the replies back through the
 * caller's Handler. Each request serializes its parameters with Gson into a BaseVo and picks a
 * server action code. It RSA-encrypts the JSON with the public key obtained through an internal
 * ShopApi and posts it to the shared /client/app endpoint. CountryGoodsCallback and
 * CountryIndexCallback parse the replies and hand them to messageSink, which forwards them to the
 * handler.
 */
package com.syrizo.kkshop.callback;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.syrizo.kkshop.http.HttpManager;
import com.syrizo.kkshop.model.BaseRequestParams;
import com.syrizo.kkshop.model.overseas.CountryVo;
import com.syrizo.kkshop.model.param.BaseVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.RsaCrypto;
import com.loopj.android.http.RequestParams;

public class CountryPavilionApi {

    /**
     * Package-visible so the sink can post to it. It may be null, in which case results are
     * discarded.
     */
    Handler handler;
    /**
     * Used only to obtain the cached RSA public key.
     */
    private ShopApi shopApi;
    private Context appContext;
    /**
     * The sink is created during field initialization, but it reads handler at dispatch time, so
     * the handler assigned in the constructor is the one used.
     */
    MessageSink messageSink = new CountryMessageSender(this);
    private HttpManager httpClient = HttpManager.getInstance();

    public CountryPavilionApi(Context context, Handler uiHandler) {
        this.appContext = context.getApplicationContext();
        this.handler = uiHandler;
        shopApi = new ShopApi(context,uiHandler);
    }

    public void loadCountry(CountryVo cat) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(cat));
        // The first page with no cates loads the pavilion info; after that, cates2 chooses the
        // goods, article or follower list. For example, page "1" with cates null gives
        // CountryPavilion_info, and page "2" with cates2 "goods" gives
        // CountryPavilion_getGoodsList.
        if("1".equals(cat.getPage())&&cat.getCates()==null){
            baseVo.code = "Social/Tags/CountryPavilion_info";
        }else if(cat.getCates2().equals("goods")){
            //进入商品
            baseVo.code = "Social/Tags/CountryPavilion_getGoodsList";
        }else if(cat.getCates2().equals("article")){
            //进入社交文章
            baseVo.code = "Social/Tags/CountryPavilion_getArticleList";
        }else{
            // Any cates2 value other than "goods" or "article" falls through to the follower list.
            baseVo.code = "Social/Tags/CountryPavilion_getFollowerList";
        }

        String content = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";

        // Any exception, including one from encryption, is only printed. No result or error is
        // dispatched, so the handler receives nothing.
        try {
            params.add("data", RsaCrypto.encrypt(content, shopApi.getRsaPublicKey()));

            // The request object goes to the callback so it can copy cates onto the result.
            httpClient.requestData(url, appContext, params,new CountryGoodsCallback(this,cat));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void loadCountryIndex() {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();

        // The index request carries no parameters, only the action code.
        baseVo.code = "Social/Tags/CountryPavilion_index";

        String content = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";

        try {
            params.add("data", RsaCrypto.encrypt(content, shopApi.getRsaPublicKey()));

            httpClient.requestData(url, appContext, params,new CountryIndexCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
