/*
 * Client for the coffee and catering endpoints. Each public method serializes its argument with
 * Gson and stores that JSON as the params of a BaseVo that names an endpoint code. It then
 * serializes the BaseVo, RSA-encrypts it with the public key held by a ShopApi, and posts it as
 * the form field "data" to baseUrl + "/client/app" through the HttpManager singleton. A callback
 * object made for each request sends the result through the callback field to the Handler given at
 * construction. An exception while encrypting or sending is only printed, and the handler then
 * receives no message.
 */
package com.syrizo.kkshop.callback;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrizo.kkshop.http.HttpManager;
import com.syrizo.kkshop.model.BaseRequestParams;
import com.syrizo.kkshop.model.category.CommentsVo;
import com.syrizo.kkshop.model.coffee.CateringsVo;
import com.syrizo.kkshop.model.coffee.CoffeeOrderConfirm;
import com.syrizo.kkshop.model.param.BaseVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.RsaCrypto;
import com.loopj.android.http.RequestParams;

public class CoffeeApiClient {

    private HttpManager httpClient;

    /**
     * Shared by every response callback; it reads the handler field when it dispatches, so a null
     * handler makes results disappear without notice.
     */
    MessageSink callback;

    private Context context;

    Handler handler;

    /**
     * Used here only as the source of the RSA public key for each request.
     */
    private ShopApi resultDispatcher;

    public CoffeeApiClient(Context context1, Handler handler) {
        this.httpClient = HttpManager.getInstance();
        this.callback = new HandlerMessageCallback(this);
        // Keeps the application context rather than the one passed in, so this client does not
        // hold on to an Activity; the ShopApi below still gets the original context.
        context = context1.getApplicationContext();
        this.handler = handler;
        this.resultDispatcher = new ShopApi(context1, handler);
    }

    /**
     * 查询餐饮店信息
     *
     * @param cateringsId
     * @param isUnify
     */
    public void queryCateringInfo(int cateringsId, Boolean isUnify) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        CateringsVo cateringsVo = new CateringsVo();
        cateringsVo.setCatering_id(cateringsId);
        cateringsVo.setIsUnify(isUnify);
        String mJson = gson.toJson(cateringsVo);
        // The parameter JSON is stored in BaseVo and the whole BaseVo is serialized again, so the
        // endpoint code and its params travel together in one encrypted payload.
        baseVo.setParams(mJson);
        baseVo.code = "Stores/Catering/Catering_info";
        mJson = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            // Encryption is inside the try because it can throw; if it fails nothing is posted and
            // the caller is not told.
            params.add("data", RsaCrypto.encrypt(mJson, resultDispatcher.getRsaPublicKey()));
            httpClient.requestData(url, context,
                    params, new CateringInfoFlagCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看门店信息
     *
     * @param cateringsId
     */
    public void queryCateringInfoById(int cateringsId) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        CateringsVo cateringsVo = new CateringsVo();
        // Same Catering_info endpoint as queryCateringInfo, but without the unify flag and
        // answered by CateringInfoCallback instead of CateringInfoFlagCallback.
        cateringsVo.setCatering_id(cateringsId);
        String mJson = gson.toJson(cateringsVo);
        baseVo.setParams(mJson);
        baseVo.code = "Stores/Catering/Catering_info";
        mJson = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            params.add("data", RsaCrypto.encrypt(mJson, resultDispatcher.getRsaPublicKey()));
            httpClient.requestData(url, context,
                    params, new CateringInfoCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询餐饮店列表
     *
     * @param cateringsVo
     * @param code        接口 code
     */
    public void queryCateringList(CateringsVo cateringsVo, String code) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        String mJson = gson.toJson(cateringsVo);
        baseVo.setParams(mJson);
        baseVo.code = code;
        mJson = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            params.add("data", RsaCrypto.encrypt(mJson, resultDispatcher.getRsaPublicKey()));
            // Only page 1 is cached. The suffix joins code, page and store id, so code "C", page 1
            // and store 7 give "C17"; PublicKeyCheckCallback puts the url before it and the user
            // id after it. Page 2 passes false and is never written.
            httpClient.requestWithCache(url, cateringsVo.getPage() == 1, context,
                    params, new CateringsCallback(this, cateringsVo),
                    baseVo.code + cateringsVo.getPage() + cateringsVo.getStores_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下咖啡订单时确认订单
     *
     * @param orderConfirm
     */
    public void confirmCoffeeOrder(CoffeeOrderConfirm orderConfirm) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        String mJson = gson.toJson(orderConfirm);
        baseVo.setParams(mJson);
        baseVo.code = "Stores/Catering/Order_confirm";
        mJson = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            params.add("data", RsaCrypto.encrypt(mJson, resultDispatcher.getRsaPublicKey()));
            httpClient.requestData(url, context,
                    params, new CoffeeOrderConfirmCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询评论列表
     *
     * @param commentsVo
     */
    public void queryCateringComments(CommentsVo commentsVo) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        String mJson = gson.toJson(commentsVo);
        baseVo.setParams(mJson);
        baseVo.code = "Stores/Catering/Catering_comments";
        mJson = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            params.add("data", RsaCrypto.encrypt(mJson, resultDispatcher.getRsaPublicKey()));
            httpClient.requestData(url, context,
                    params, new CommentsCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交订单
     *
     * @param orderConfirm
     */
    public void createCoffeeOrder(CoffeeOrderConfirm orderConfirm) {
        // Clears the seat fields on the caller's own object before serializing. Gson leaves null
        // fields out by default, so they are not sent, and they stay null on that object
        // afterwards.
        orderConfirm.setSeats(null);
        orderConfirm.setSeats_url(null);
        BaseVo baseVo = new BaseVo();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String mJson = gson.toJson(orderConfirm);
        baseVo.setParams(mJson);
        baseVo.code = "Stores/Catering/Order_create";
        mJson = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            params.add("data", RsaCrypto.encrypt(mJson, resultDispatcher.getRsaPublicKey()));
            httpClient.requestData(url, context,
                    params, new CoffeeOrderCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
