/*
 * Issues the shop's encrypted HTTP requests for the cart, orders, image uploads, popup ads, ID
 * card checks and configuration, and reports results through the caller's Handler. Most requests
 * wrap an action code and JSON parameters in a BaseVo and encrypt it with the key from
 * getRsaPublicKey. The result is sent as the "data" field to /client/app through the HttpManager
 * singleton. Each request is paired with a callback that parses the reply and posts a numbered
 * message through messageSink, reaching this object through its package-visible fields. The public
 * key is cached on the application instance, so only the first call loads and parses it.
 */
package com.syrizo.kkshop.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.http.HttpManager;
import com.syrizo.kkshop.dao.KeyDao;
import com.syrizo.kkshop.model.BaseRequestParams;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.KeyVo;
import com.syrizo.kkshop.model.param.AddressParam;
import com.syrizo.kkshop.model.param.BaseVo;
import com.syrizo.kkshop.model.param.GoodParam;
import com.syrizo.kkshop.model.param.ModifyGoodParam;
import com.syrizo.kkshop.model.user.CartGood;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.RsaCrypto;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.interfaces.RSAPublicKey;

public class ShopApi {

    /**
     * Holds the application context, so keeping it does not retain an Activity; callbacks use it
     * to load error strings.
     */
    Context context;
    /**
     * Target for result messages; when it is null, ShopMessageSender drops them.
     */
    Handler handler;
    /**
     * Built during field initialization; the sender reads handler only when it dispatches.
     */
    MessageSink messageSink = new ShopMessageSender(this);

    HttpManager httpClient = HttpManager.getInstance();

    /**
     * Local storage from which the key record is read when the application holds none.
     */
    KeyDao store;

    public ShopApi(Context context, Handler uiHandler) {
        this.context = context.getApplicationContext();
        this.handler = uiHandler;

        store = new KeyDao(context.getApplicationContext());
    }

    /**
     * Returns the cached public key, building it on first use. The application's KeyVo is loaded
     * from storage if absent and given the bundled default key if its key text is empty; the key
     * is then parsed and cached. If parsing fails, the failure is only printed and null is
     * returned.
     */
    public RSAPublicKey getRsaPublicKey() {
        RSAPublicKey publicKey = null;
        if (KKshopApplication.getInstance().getPublicKey() == null) {
            if (KKshopApplication.getInstance().getKeyVo() == null) {
                KeyVo keyVo = store.queryKey();
                // An empty stored key falls back to the bundled default key text.
                if (TextUtils.isEmpty(keyVo.getKey())) {
                    // 初始化 公钥
                    keyVo.setKey(" MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0zsv+OrDxqZyq5RNsiBG VXOiFCy3sb0VnVKWDEu4eJii3o0h8thuVtnkEwSJyljGBl/Gse3MZa3GmJrqVncc 8OLPeAx+V3++z+1JVj8UcoylXtt/cEesdB1RWJPBdUSUYUtyJBWI215s+u+1JbjB zCak5iWCz/umwxXdKiV/JR/iHcksIUGTo76K6WAggZWz5+dJ+GN354gP8686Kmou mrOwfyC/tq3j4wYuWxOP7u7cthJupJ2cXEP4zFTpVhiW3jTJOcG+zs3gJcJseo9H PBo6C6mjyAih+lfgXkac3ESRLf7eZUUPCTof86i6pJ6dh6gGIw1clPgQPdISBI2A cwIDAQAB");
                }
                KKshopApplication.getInstance().setKeyVo(keyVo);
			}
            // A parse failure leaves publicKey null and nothing cached, so the next call tries
            // again.
            try {
                publicKey = (RSAPublicKey) RsaCrypto.loadPublicKey(KKshopApplication.getAppInstance().getKeyVo().getKey());
                // Once cached, later calls take the else branch and skip loading and parsing.
                KKshopApplication.getInstance().setPublicKey(publicKey);
            } catch (Exception e) {
                e.printStackTrace();
			}
		} else {
            publicKey = KKshopApplication.getInstance().getPublicKey();
        }
        return publicKey;
    }

    /**
     * Requests the cart through requestWithCache, keyed by the action code. CartCallback posts the
     * Cart under 105, or an error under 106 or 505.
     */
    public void getCart() {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();

        baseVo.code = "ShoppingCart\\ShoppingCart_getCart";

        String content = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";

        // Errors from key loading or encryption are only printed here and in the sibling request
        // methods, so no message reaches the handler.
        try {
            params.add("data", RsaCrypto.encrypt(content, getRsaPublicKey()));

            httpClient.requestWithCache(url, false, context, params, new CartCallback(this), baseVo.code);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //修改购物车商品
    public void modifyQty(int qty, GoodVo good, int id_check, long time_now, int failcode) {
        // Sends the new quantity for one cart line, identified by its stock, cart and activity ids
        // converted to strings. id_check, time_now and failcode are only handed to
        // CartResultCallback for handling the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();

        baseVo.code = "ShoppingCart\\ShoppingCart_modifyQty";
        ModifyGoodParam goodVo = new ModifyGoodParam();
        goodVo.setStock_id("" + good.getStock_id());
        goodVo.setId("" + good.getId());
        goodVo.setActivity_id("" + good.getActive_id());
        goodVo.setQty(qty);
        baseVo.setParams(gson.toJson(goodVo));

        String content = gson.toJson(baseVo);
        LogUtil.log("chc", "chc------cartnun" + content);
        RequestParams params = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";

        try {
            params.add("data", RsaCrypto.encrypt(content, getRsaPublicKey()));
            httpClient.requestData(url, context, params, new CartResultCallback(this, id_check, time_now, failcode));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //提交订单选择商品
    public void checkGood(String stockid, boolean isChecked, int id_check, long time_now) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();

        baseVo.code = "ShoppingCart\\ShoppingCart_check";

        // The JSON is built by hand, with stock_id inserted unquoted, so it must already be a
        // valid JSON value such as a number, and is_check becoming 1 or 0. For example, stockid
        // "42" checked gives {"stock_id":42,"is_check":1}.
        baseVo.setParams("{\"stock_id\":" + stockid + ",\"is_check\":" + (isChecked ? "1" : "0") + "}");

        String content = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";

        try {
            params.add("data", RsaCrypto.encrypt(content, getRsaPublicKey()));

            // CartLoadCallback takes time_now before id_check, the reverse of this method's
            // parameter order.
            httpClient.requestData(url, context, params, new CartLoadCallback(this, time_now, id_check));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes one cart line by its id and stock id, both sent as strings; CartSimpleCallback
     * handles the reply.
     */
    public void deleteGood(GoodVo good) {
        BaseVo baseVo = new BaseVo();
        baseVo.code = "ShoppingCart\\ShoppingCart_delete";
        GoodParam goodVo = new GoodParam();
        goodVo.setId(String.valueOf(good.getId()));
        goodVo.setStock_id(String.valueOf(good.getStock_id()));
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(goodVo));
        RequestParams params = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            RSAPublicKey pk = getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), pk));
            httpClient.requestWithCache(url, false, context, params, new CartSimpleCallback(this), baseVo.code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends nothing itself. The BaseVo carrying the confirm action code, the cart and the URL go
     * to CartSubmitTask, which is posted to the handler and runs on that handler's thread.
     */
    public void confirmOrder(CartGood cart) {
        BaseVo baseVo = new BaseVo();

        baseVo.code = "Order\\Order_confirm";

        String url = AppConfig.baseUrl + "/client/app";

        handler.post(new CartSubmitTask(this, cart, baseVo, url));

    }

    //计算订单价格
    public void preCalculateOrder(String address_id, String coupon_no, String shipping_id, int is_shop_delivery) {
		// Asks the server to price the pending order; OrderAmountCallback handles the reply.
		BaseVo baseVo = new BaseVo();
		Gson gson = new Gson();
		baseVo.code = "Order\\Order_preCalculate";
		// The address, coupon and shipping ids become quoted strings and is_shop_delivery an
		// unquoted number. For example, "7", "", "3" with delivery 0 give
		// {"address_id":"7","coupon_no":"","is_shop_delivery":0,"shipping_id":"3"}. A null id
		// becomes the quoted text "null".
		baseVo.setParams("{\"address_id\":\"" + address_id + "\",\"coupon_no\":\"" + coupon_no + "\",\"is_shop_delivery\":" + is_shop_delivery + ",\"shipping_id\":\"" + shipping_id + "\"}");
		RequestParams params = new BaseRequestParams();
		String url = AppConfig.baseUrl + "/client/app";
		try {
			RSAPublicKey pk = getRsaPublicKey();
			params.add("data", RsaCrypto.encrypt(gson.toJson(baseVo), pk));
			httpClient.requestWithCache(url, false, context, params, new OrderAmountCallback(this), baseVo.code);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public void loadConfig() {
        BaseRequestParams params = new BaseRequestParams();
        // Delegates the key refresh to HttpManager.updatePublicKey and passes the sink so its
        // outcome can reach the handler.
        httpClient.updatePublicKey(context, params, messageSink);
	}

    /**
     * Unlike the other requests, only the params string is encrypted, not the whole BaseVo, and no
     * action code is sent. articleId travels as the tag that PicUploadCallback receives.
     */
    public void uploadArticleImage(File file, int articleId) {
		RSAPublicKey pk = getRsaPublicKey();
		BaseVo base = new BaseVo();
		base.setParams("{\"filetype\":\"article\"}");

        uploadPicture(RsaCrypto.encrypt(base.getParams().toString(), pk), file, articleId);
	}

    /**
     * Avatar uploads always use tag 0 through the two-argument uploadPicture.
     */
    public void uploadAvatar(File file) {
		RSAPublicKey pk = getRsaPublicKey();
		BaseVo base = new BaseVo();
		base.setParams("{\"filetype\":\"avatar\"}");

        uploadPicture(RsaCrypto.encrypt(base.getParams().toString(), pk), file);
	}

    public void uploadIdcardImage(File file) {
        // Defaults the tag to 0.
        uploadIdcardImage(file, 0);
	}

    /**
     * tag is passed through untouched to PicUploadCallback.
     */
    public void uploadIdcardImage(File file, int tag) {
		RSAPublicKey pk = getRsaPublicKey();
		BaseVo base = new BaseVo();
		base.setParams("{\"filetype\":\"idcard\"}");

        uploadPicture(RsaCrypto.encrypt(base.getParams().toString(), pk), file, tag);
	}

    public void uploadPicture(String queryString, File file) {
        uploadPicture(queryString, file, 0);
    }

    /**
     * Posts the encrypted filetype string as "data" and the file as the multipart "Filedata" part
     * to the picUpload endpoint. A missing file is caught and printed, so no callback runs and the
     * handler receives nothing.
     */
    public void uploadPicture(String queryString, File file, int tag) {
		String url = AppConfig.baseUrl + "/client/app/picUpload";
		BaseRequestParams params = new BaseRequestParams();
		params.add("data", queryString);
		try {
			params.put("Filedata", file, "multipart/form-data");
			httpClient.requestData(url, context, params, new PicUploadCallback(this, tag));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

    public void download(String url) {
        // Saves the file to the path from the application's getHotfixPatchPath. Because the
        // callback is EmptyCallback, neither success nor failure is reported.
        httpClient.saveFile(url, new EmptyCallback(this), new File(KKshopApplication.getHotfixPatchPath(context)), context);
	}

    /**
     * Fetches popup ads; PopupAdsCallback posts them under 259, or an error under 260 or 505.
     */
    public void loadPopupAds() {
		BaseVo baseVo = new BaseVo();
		Gson gson = new Gson();
		baseVo.code = "Home\\Index_popupAds";
		String content = gson.toJson(baseVo);
		RequestParams params = new BaseRequestParams();
		String url = AppConfig.baseUrl + "/client/app";
		try {
			params.add("data", RsaCrypto.encrypt(content, getRsaPublicKey()));
			httpClient.requestWithCache(url, false, context, params, new PopupAdsCallback(this), baseVo.code);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Sends the whole AddressParam as parameters for the ID card and name check.
     * CheckIdcardCallback reports 261 when the server status is 1, 262 otherwise, and 260 on bad
     * data.
     */
    public void checkIdcardAndName(AddressParam address) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();

        baseVo.code = "UserCenter\\Address_checkIdcardAndName";
        baseVo.setParams(gson.toJson(address));

        String content = gson.toJson(baseVo);
        RequestParams params = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";

        try {
            params.add("data", RsaCrypto.encrypt(content, getRsaPublicKey()));

            httpClient.requestWithCache(url, false, context, params, new CheckIdcardCallback(this), baseVo.code);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
