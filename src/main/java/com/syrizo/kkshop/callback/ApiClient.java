/*
 * Builds and sends the app's encrypted server calls. Each public method fills a BaseVo with a
 * route string in code and, for most calls, JSON text for the arguments in params. It serialises
 * that BaseVo with Gson, RSA-encrypts the result with the public key from the ShopApi made in the
 * constructor, and puts it in the single form field data of a BaseRequestParams. The request goes
 * to AppConfig.baseUrl plus /client/app through the shared HttpManager, via requestData or, for
 * three calls, requestWithCache with a key. No method returns anything: replies reach only the
 * callback built for that call, which receives this client.
 */
package com.syrizo.kkshop.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.http.HttpManager;
import com.syrizo.kkshop.dao.KeyDao;
import com.syrizo.kkshop.model.BaseRequestParams;
import com.syrizo.kkshop.model.param.AccountSumParam;
import com.syrizo.kkshop.model.param.AddCoffeeEvaluateParam;
import com.syrizo.kkshop.model.param.AddCouponParam;
import com.syrizo.kkshop.model.param.AddEvaluateParam;
import com.syrizo.kkshop.model.param.AddressParam;
import com.syrizo.kkshop.model.param.ArticleCollectionParams;
import com.syrizo.kkshop.model.param.BaseVo;
import com.syrizo.kkshop.model.param.BuyAndRenewParam;
import com.syrizo.kkshop.model.param.ChangeLoginPasswordParam;
import com.syrizo.kkshop.model.param.CoffeeParam;
import com.syrizo.kkshop.model.param.CommonParam;
import com.syrizo.kkshop.model.param.CouponCafeCommitParam;
import com.syrizo.kkshop.model.param.CouponCafeParam;
import com.syrizo.kkshop.model.param.DelArtivleParams;
import com.syrizo.kkshop.model.param.DelGoodsParams;
import com.syrizo.kkshop.model.param.GetLoginPasswordParam;
import com.syrizo.kkshop.model.param.GetPayPasswordParam;
import com.syrizo.kkshop.model.param.GoodsCollectionParam;
import com.syrizo.kkshop.model.param.MeFragmentParam;
import com.syrizo.kkshop.model.param.ModifyInfoParam;
import com.syrizo.kkshop.model.param.ModifySkinParam;
import com.syrizo.kkshop.model.param.OperateAddressParam;
import com.syrizo.kkshop.model.param.OrderOperationParam;
import com.syrizo.kkshop.model.param.OrderParam;
import com.syrizo.kkshop.model.param.ReturnBackGoodParam;
import com.syrizo.kkshop.model.param.UserParam;
import com.syrizo.kkshop.model.param.VipCardActiveParam;
import com.syrizo.kkshop.model.param.VipIndexParam;
import com.syrizo.kkshop.model.param.VipResetParam;
import com.syrizo.kkshop.model.user.CreateReturnOrderVo;
import com.syrizo.kkshop.model.user.UserCouponParam;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.RsaCrypto;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Holds the application context, the caller's Handler, a KeyDao and a ShopApi, all set once in the
 * constructor. The request methods only read these fields and keep no per-call state, so one
 * instance can issue any number of requests one after another.
 */
public class ApiClient {

    /**
     * Field initialisers run before the constructor body, so when MessageSender2 receives this,
     * the context, handler and cacheStore fields are still null.
     */
    MessageSink responseListener =new MessageSender2(this);

    /**
     * Supplies the RSA public key that every request method passes to RsaCrypto.encrypt; built in
     * the constructor from the caller's context and handler.
     */
    private ShopApi signKeyProvider;

	/**
	 * Fetched once, when the client is built, from HttpManager.getInstance(); every request method
	 * sends through this reference.
	 */
	private HttpManager httpRequester = HttpManager.getInstance();

    public ApiClient(Context context, Handler handler) {
    	// Only the application context is stored, so this client keeps no reference to the context
    	// object passed in; ShopApi below is the one place that receives the original context.
    	this.context = context.getApplicationContext();
    	this.handler = handler;
    	
    	// The KeyDao is built on the application context as well, so it shares the application's
    	// lifetime rather than the caller's.
    	cacheStore = new KeyDao(context.getApplicationContext());
        // Created last, after context and handler are set; every request method reads its public
        // key at call time, so the key is fetched again for each request.
        signKeyProvider = new ShopApi(context, handler);
    }
    
    /**
     * Package-private, as are handler and cacheStore, so classes in this package, such as the
     * callbacks that are handed this, can read them directly.
     */
    Context context;
    Handler handler;
    
    KeyDao cacheStore;


    /**
     * 优惠皮肤列表
     */
    public void getSkinList(int promotion_id) {
        // promotion_id is not part of the request: the BaseVo carries only the route. The id goes
        // to SkinCallback alone, so it is on hand when the reply is handled.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        // In Java source the doubled backslash is a single character, so the route sent is
        // UserCenter\Skin_getList; most routes in this class are written this way.
        baseVo.code = "UserCenter\\Skin_getList";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            // The whole BaseVo JSON is encrypted as one string and sent as the only form field,
            // data. If encrypt throws, the callback below is never built, and the exception is
            // only printed.
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new SkinCallback(this, promotion_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 购买会员卡
     */
    public void buyGroupCard() {
        // Sends only the route, with no params, and leaves the reply to VipBuyCallback.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "GroupCard\\GroupCard_buy";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new VipBuyCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 会员卡使用描述
     */
    public void getVipCardInfo(VipIndexParam param) {
        BaseVo baseVo = new BaseVo();
        // param is serialised first and stored through setParams as JSON text; the BaseVo holding
        // that text is then serialised again below. With a plain new Gson(), fields of param left
        // null are omitted rather than sent as null.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "GroupCard\\GroupCard_getCardInfo";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new VipDiscriptionCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 激活会员卡
     */
    public void activateVipCard(VipCardActiveParam param) {
        BaseVo baseVo = new BaseVo();
        // Same request shape as getVipCardInfo, with a VipCardActiveParam; the reply goes to
        // CommonNoticeCallback.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "GroupCard\\GroupCard_activate";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonNoticeCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消会员卡
     */
    public void cancelVipCard(VipResetParam param) {
        BaseVo baseVo = new BaseVo();
        // Same request shape again, with a VipResetParam; the reply goes to CommonCallback rather
        // than the notice callback used for activation.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "GroupCard\\GroupCard_cancel";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求会员卡用户
     */
    public void getGroupCardUser() {
        // No arguments are sent, so the server has only the route to work from; VipDetailCallback
        // receives the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "GroupCard\\GroupCard_getUserInfo";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new VipDetailCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户中心首页信息
     */
    public void getUserIndex() {
        // Sends only the route; UserCenterCallback receives the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "UserCenter\\User_index";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new UserCenterCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户中我的订单数
     */
    public void getOrderCounter() {
        // Sends only the route; OrderCounterCallback receives the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "UserCenter\\User_getOrderCounter";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new OrderCounterCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我的文章
     */
    public void getMyArticles(MeFragmentParam param) {
        BaseVo baseVo = new BaseVo();
        // Uses the same route as getMyArticlePage further down. Here the paging values come from a
        // serialised MeFragmentParam, and the reply goes to UserArticleListCallback instead of
        // CollectArticleDetailCallback.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\User_getMyArticle";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new UserArticleListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取我的收获数
     */
    public void getMyHarvest() {
        // Sends only the route; UserCropCallback receives the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "UserCenter\\User_myHarvest";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new UserCropCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送验证码
     *
     * @param param 用户参数
     */
    public void sendRegisterCode(UserParam param) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        // The whole UserParam is serialised, so any field the caller set on it is sent; register
        // and sendResetPasswordSms take the same type.
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Authentication\\Register_send";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback104(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*注册*/
    public void register(UserParam param) {
        // Same UserParam type as sendRegisterCode, sent unchanged. Unlike login, the password is
        // not transformed first, so it travels as given inside the encrypted payload.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Authentication\\Register_register";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback100(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     */
    public void login(UserParam param) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        try {
            // The password is encoded twice. Its UTF-8 bytes are Base64-encoded; a fixed suffix is
            // appended; the whole string is Base64-encoded again. Base64.DEFAULT wraps lines and
            // ends its output with a newline. So for the password abc, the inner step gives YWJj
            // plus a newline, the suffix follows that newline, and the outer result also ends with
            // a newline.
            param.setCredential(Base64.encodeToString((Base64.encodeToString(param.getUser_pwd().getBytes("utf-8"), Base64.DEFAULT) + "CREDENTIAL_SALT_PLACEHOLDER").getBytes("utf-8"), Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This mutates the caller's UserParam. After login it holds an empty password, identity
        // equal to the phone and keeplogin "1". Passing the same object to login again would
        // therefore encode an empty password.
        param.setUser_pwd("");
        param.setIdentity(param.getUser_phone());
        param.setKeeplogin("1");
        // Serialised only after the mutations above, so params carries the credential and not the
        // plain password.
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Authentication\\Authentication_login";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new UserLoginCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改优惠券
     */
    public void modifySkin(ModifySkinParam param) {
        // Serialises the ModifySkinParam into params for UserCenter\Skin_modify;
        // CommonVoCallback121 receives the reply.
        BaseVo baseVo = new BaseVo();
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\Skin_modify";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback121(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * modifyInfo, updateInfo, changeInfo and saveInfo send identical requests to
     * UserCenter\Info_modify with a ModifyInfoParam. They differ only in the callback class that
     * receives the reply; here it is CommonVoCallback119.
     */
    public void modifyInfo(ModifyInfoParam param) {
        BaseVo baseVo = new BaseVo();
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\Info_modify";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback119(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改资料
     *
     * @param param 修改的资料
     */
    public void updateInfo(ModifyInfoParam param) {
        // Same request as modifyInfo; the reply goes to CommonVoCallback120.
        BaseVo baseVo = new BaseVo();
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\Info_modify";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback120(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as modifyInfo; the reply goes to CommonVoCallback1188.
     */
    public void changeInfo(ModifyInfoParam param) {
        BaseVo baseVo = new BaseVo();
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\Info_modify";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback1188(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same request as modifyInfo; the reply goes to CommonVoCallback118.
     */
    public void saveInfo(ModifyInfoParam param) {
        BaseVo baseVo = new BaseVo();
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\Info_modify";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback118(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求地址列表
     */
    public void getAddressList() {
        // Sends only the route; UserAddressListCallback receives the list.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "UserCenter\\Address_list";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new UserAddressListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据id删除地址
     *
     * @param param 删除地址的id
     */
    public void deleteAddress(OperateAddressParam param) {
        BaseVo baseVo = new BaseVo();
        // deleteAddress and setDefaultAddress both take an OperateAddressParam and differ only in
        // route and callback.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\Address_delete";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback111(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置默认当前地址
     *
     * @param param 当前地址id
     */
    public void setDefaultAddress(OperateAddressParam param) {
        BaseVo baseVo = new BaseVo();
        // Same parameter type as deleteAddress; only the route Address_setDefault and
        // CommonVoCallback112 differ.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\Address_setDefault";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback112(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 密码修改
     *
     * @param param 密码修改
     */
    public void changeLoginPassword(ChangeLoginPasswordParam param) {
        BaseVo baseVo = new BaseVo();
        // Whatever old and new password fields the ChangeLoginPasswordParam carries are serialised
        // as set, with none of the encoding login applies.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Authentication\\RetrievePassword_changepswbyold";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback113(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 找回支付密码：发送验证码
     *
     */
    public void sendPayPasswordSms() {
        // Sends no params at all, so the request names no phone number or account;
        // CommonVoSilentCallback receives the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "Authentication\\RetrievePassword_paypswSms";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoSilentCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //重置登录密码发送短信
    public void sendResetPasswordSms(UserParam params) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        // Unlike sendPayPasswordSms, this sends the caller's UserParam in params;
        // CommonVoCallbackB113 receives the reply.
        baseVo.setParams(gson.toJson(params));
        baseVo.code = "Authentication\\RetrievePassword_pswSms";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallbackB113(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 找回支付密码
     */
    public void retrievePayPassword(GetPayPasswordParam param) {
        BaseVo baseVo = new BaseVo();
        // Sends the GetPayPasswordParam as given to RetrievePassword_retrievePaypsw;
        // CommonVoCallback114 receives the reply.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Authentication\\RetrievePassword_retrievePaypsw";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback114(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 找回登录密码
     *
     * @param param 找回登录密码
     */
    public void retrieveLoginPassword(GetLoginPasswordParam param) {
        BaseVo baseVo = new BaseVo();
        // Login-password counterpart of retrievePayPassword, with its own parameter type, route
        // and CommonVoCallback115.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Authentication\\RetrievePassword_retrieveLoginpsw";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback115(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取指定区域
     */
    public void getRegions(CommonParam param) {
        BaseVo baseVo = new BaseVo();
        // Sends a CommonParam to Address_region; AreaListCallback receives the reply.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\Address_region";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new AreaListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增地址
     *
     * @param param 地址
     */
    public void addShippingAddress(AddressParam param) {
        BaseVo baseVo = new BaseVo();
        // addShippingAddress and editAddress both take an AddressParam. Whether the server adds or
        // edits depends only on the route, Address_shoppingAdd here and Address_edit below.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\Address_shoppingAdd";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new UserAddressStatusCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改地址
     *
     * @param param  地址类
     */
    public void editAddress(AddressParam param) {
        BaseVo baseVo = new BaseVo();
        // Same AddressParam as addShippingAddress; the reply goes to UserAddressStatusCallbackB,
        // kept apart from the add path's callback.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\Address_edit";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new UserAddressStatusCallbackB(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单列表
     */
    public void getOrderList(OrderParam param) {
        BaseVo baseVo = new BaseVo();
        // Route written with doubled backslashes, so it is sent as
        // UserCenter\MyOrder\MyOrder_list; GoodOrderListCallback receives the reply.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\MyOrder\\MyOrder_list";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new GoodOrderListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取拼单订单列表
     */
    public void getGroupBuyOrderList(OrderParam param) {
        BaseVo baseVo = new BaseVo();
        baseVo.setParams(new Gson().toJson(param));
        // This route uses forward slashes and no Class_method underscore, unlike getOrderList; it
        // is sent exactly as written, with the same OrderParam type.
        baseVo.code = "UserCenter/MyOrder/MyOrder/groupbuyOrderList";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new GoodOrderListCallbackB(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认收货
     */
    public void confirmReceipt(OrderOperationParam param) {
        BaseVo baseVo = new BaseVo();
        // confirmReceipt, cancelOrder and getLogistics all take an OrderOperationParam; only the
        // route and callback tell them apart.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\MyOrder\\MyOrder_receipt";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback1122(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订单
     */
    public void cancelOrder(OrderOperationParam param) {
        BaseVo baseVo = new BaseVo();
        // Same OrderOperationParam as confirmReceipt, sent to MyOrder_cancel; CommonVoCallback131
        // receives the reply.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\MyOrder\\MyOrder_cancel";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback131(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看优惠券
     */
    public void getCouponList(UserCouponParam param) {
        BaseVo baseVo = new BaseVo();
        // Sends the UserCouponParam to Coupon_index; UserCouponListCallback receives the list.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Coupon\\Coupon_index";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new UserCouponListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加优惠券
     */
    public void addCoupon(AddCouponParam param) {
        BaseVo baseVo = new BaseVo();
        // AddCouponParam is also used by rechargeByCode; here it goes to Coupon\Coupon_add.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Coupon\\Coupon_add";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonVoCallback128(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户钱包余额
     */
    public void getWalletIndex(AccountSumParam param) {
        BaseVo baseVo = new BaseVo();
        // getWalletIndex, getBrokerageIndex, getIntegralIndex, getHomeIndex and getAgentBrands all
        // take an AccountSumParam; the route picks which account or page is returned.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\Wallet_index";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new AccountSumListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的返利钱包
     */
    public void getBrokerageIndex(AccountSumParam param) {
        BaseVo baseVo = new BaseVo();
        // Same AccountSumParam as getWalletIndex, sent to Brokerage_index; AccountSumCallback155
        // receives the reply.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\Brokerage_index";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new AccountSumCallback155(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的积分
     */
    public void getIntegralIndex(AccountSumParam param) {
        BaseVo baseVo = new BaseVo();
        // Same AccountSumParam again, sent to Integral_index; AccountSumCallback1124 receives the
        // reply.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\Integral_index";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new AccountSumCallback1124(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 优惠码充值
     */
    public void rechargeByCode(AddCouponParam param) {
        BaseVo baseVo = new BaseVo();
        // Reuses AddCouponParam, but sends it to the wallet route Wallet_codeRecharge instead of
        // Coupon_add; ChargeAccountCallback receives the reply.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\Wallet_codeRecharge";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new ChargeAccountCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**商品评论添加
     *
     * @param mode 传给回调的来源标记
     */
    public void addGoodsComment(AddEvaluateParam param,int mode) {
        BaseVo baseVo = new BaseVo();
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Goods\\Comment_add";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            // mode is not part of the request; it travels only inside GoodsEvaluateCallback.
            httpRequester.requestData(url, context, requestParams, new GoodsEvaluateCallback(this, mode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getLogistics(OrderOperationParam param) {
        // Same OrderOperationParam as confirmReceipt and cancelOrder, sent to MyOrder_logistics;
        // CheckLogisticCallback receives the reply.
        BaseVo baseVo = new BaseVo();
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\MyOrder\\MyOrder_logistics";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CheckLogisticCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取咖啡券详情
     */
    public void useCoffeeCoupon(CouponCafeParam param) {
        BaseVo baseVo = new BaseVo();
        // useCoffeeCoupon and commitCoffeeCoupon send the same route, Coupon_useCoffeeCoupon. They
        // differ in parameter type, CouponCafeParam here and CouponCafeCommitParam below, and in
        // callback, so the fields in params decide what the server does.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Coupon\\Coupon_useCoffeeCoupon";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new ExchangeDetailCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 兑换商品
     */
    public void commitCoffeeCoupon(CouponCafeCommitParam param) {
        BaseVo baseVo = new BaseVo();
        // Same route as useCoffeeCoupon, with a CouponCafeCommitParam; CommonActionCallback
        // receives the reply.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Coupon\\Coupon_useCoffeeCoupon";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CommonActionCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取餐饮订单列表
     */
    public void getCateringOrderList(CoffeeParam param) {
        BaseVo baseVo = new BaseVo();
        // getCateringOrderList, getCateringOrderInfo and commentCateringOrder all take a
        // CoffeeParam under the Stores\Catering routes.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Stores\\Catering\\MyOrder_list";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new UserCoffeeOrderCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 订单详情
     */
    public void getCateringOrderInfo(CoffeeParam param) {
        BaseVo baseVo = new BaseVo();
        // Same CoffeeParam type as the list call, sent to MyOrder_info; CoffeeDetailCallback
        // receives the reply.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Stores\\Catering\\MyOrder_info";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CoffeeDetailCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单评论
     */
    public void commentCateringOrder(CoffeeParam param) {
        BaseVo baseVo = new BaseVo();
        // Same CoffeeParam again, sent to OrderComment_comment; CoffeeDetailItemCallback receives
        // the reply.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Stores\\Catering\\OrderComment_comment";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CoffeeDetailItemCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 餐饮订单评论
     */
    public void addCateringComment(AddCoffeeEvaluateParam param) {
        BaseVo baseVo = new BaseVo();
        // Takes its own AddCoffeeEvaluateParam and, unlike the other catering calls, goes through
        // requestWithCache.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Stores\\Catering\\OrderComment_addComment";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            // The cache key is the route alone, so every call here passes the same key whatever
            // the AddCoffeeEvaluateParam holds.
            httpRequester.requestWithCache(url, true, context, requestParams, new CommonInfoCallback(this), baseVo.code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 首页信息
     */
    public void getHomeIndex(AccountSumParam param) {
        BaseVo baseVo = new BaseVo();
        // AccountSumParam is serialised twice: once into params and once more for the cache key
        // below.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Home\\Index_index";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            // requestWithCache receives baseVo.code plus the serialised param, so calls with
            // different AccountSumParam values get their own cache entry.
            httpRequester.requestWithCache(url, true, context, requestParams, new IndexCallback(this), baseVo.code + new Gson().toJson(param));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取未读消息
     */
    public void getUnreadMessages() {
        // Sends no params and goes through requestWithCache with the route as key, so every call
        // shares one key.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "Home\\Index_getUnreadMessages";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestWithCache(url, true, context, requestParams, new UnreadMessageCallback(this), baseVo.code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取代理品牌
     */
    public void getAgentBrands(AccountSumParam param) {
        BaseVo baseVo = new BaseVo();
        // Uses the same AccountSumParam as getHomeIndex, but sends it through plain requestData
        // with no cache key; StrategyListCallback receives the reply.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Home\\Index_getAgentBrands";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new StrategyListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 疯狂首页的推荐商品
     */
    public void getCrazyList(){
        // Sends only the route Home\Index_getCrazyList; IndexCrazyItemCallback receives the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "Home\\Index_getCrazyList";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new IndexCrazyItemCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *疯狂首页
     */
    public void getCrazyIndex(){
        // Sends only the route Activity\Crazy_index; CrazyIndexCallback receives the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "Activity\\Crazy_index";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CrazyIndexCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /***
     * 疯狂会商品列表
     */
    public void getCrazyGoodsList(CommonParam param){
        // Sends a CommonParam to Activity\Crazy_getGoodsList; CrazyIndexListCallback receives the
        // reply.
        BaseVo baseVo = new BaseVo();
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Activity\\Crazy_getGoodsList";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CrazyIndexListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 收藏商品列表
     */
    public void getGoodsCollection(GoodsCollectionParam param){
        // One Gson instance serialises both param and the BaseVo here; the request is the same as
        // with two instances.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Goods\\Collection_index";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new GoodListCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除收藏
     */
    public void deleteGoodsCollection(List ids,List<Integer> goods_id){
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        // Only ids is copied into DelGoodsParams through setId; the list is serialised as a JSON
        // array inside params.
        DelGoodsParams delGoodsParams = new DelGoodsParams();
        delGoodsParams.setId(ids);
        baseVo.setParams(gson.toJson(delGoodsParams));
        baseVo.code = "Goods\\Collection_del";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new MessageStatusCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏图文
     */
    public void getArticleCollection(ArticleCollectionParams params){
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        // params is set only when getLast() is not 0. So a first request with last 0 sends the
        // route alone, and later requests send the whole ArticleCollectionParams.
        if(params.getLast() != 0){
            baseVo.setParams(gson.toJson(params));
        }
        baseVo.code = "UserCenter\\User_getCollectionOfArticle";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CollectArticleCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文章收藏
     */
    public void deleteArticleCollection(List article_ids,int arg){
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        // The article id list is wrapped in DelArtivleParams and serialised as a JSON array.
        DelArtivleParams delArtivleParams = new DelArtivleParams();
        delArtivleParams.setArticle_id(article_ids);
        baseVo.setParams(gson.toJson(delArtivleParams));
        // This route mixes separators: the doubled backslash is one character and the slash stays
        // as written, so the server receives Social\Article/Collection_remove.
        baseVo.code = "Social\\Article/Collection_remove";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            // arg is not sent; it goes only to MessageArgCallback.
            httpRequester.requestData(url, context, requestParams, new MessageArgCallback(this,arg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取我的文章
     */
    public void getMyArticlePage (int lastIndex,int max){
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        // Built by string concatenation, with both numbers quoted as strings. For lastIndex 2 and
        // max 10, params is {"page":"2","perpage":"10"}; note lastIndex is sent under the key
        // page.
        String params = "{\"page\":\"" + lastIndex + "\",\"perpage\":\"" + max + "\"}";
        baseVo.setParams(params);
        // Same route as getMyArticles; the reply here goes to CollectArticleDetailCallback
        // instead.
        baseVo.code = "UserCenter\\User_getMyArticle";
        String jsonString = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new CollectArticleDetailCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 排行榜
     */
    public void getRankList(CommonParam param){
        BaseVo baseVo = new BaseVo();
        // Sends a CommonParam to Integral_getRanklist; KKMoneyRankCallback receives the reply.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "Integral\\Integral_getRanklist";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new KKMoneyRankCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我的关注列表
     */
    public void getFollowList(CommonParam param) {
        BaseVo baseVo = new BaseVo();
        // Sends a CommonParam to User_getFollowList; MyAttentionCallback receives the reply.
        baseVo.setParams(new Gson().toJson(param));
        baseVo.code = "UserCenter\\User_getFollowList";
        String jsonString = new Gson().toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new MyAttentionCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**粉丝列表
     *
     * @param last 为空时不传分页参数
     */
    public void getFollowerList(String last, int max) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        // TextUtils.isEmpty is true for both null and "", so either sends the route with no
        // params. For last "25", params is {"last":"25"}; last is inserted without escaping, so it
        // must not contain double quotes or backslashes.
        if (!TextUtils.isEmpty(last)) {
            String params = "{\"last\":\"" + last + "\"}";
            baseVo.setParams(params);
        }
        baseVo.code = "UserCenter\\User_getFollowerList";
        RequestParams requestParams = new BaseRequestParams();
        // Here the BaseVo is serialised after the RequestParams is created; the order has no
        // effect, because serialisation reads only baseVo.
        String jsonString = gson.toJson(baseVo);
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new MyFansCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 餐饮钱包支付
     */
    public void doCateringWalletPay(String order_id,String pay_password) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        // Built with JsonObject rather than concatenation, so quotes or backslashes in either
        // value are escaped. The parameter order_id is sent under the key order_no.
        JsonObject payParams = new JsonObject();
        // String.valueOf on a null String resolves to the Object overload and yields the text
        // null, so a null argument is sent as "null" and not omitted.
        payParams.addProperty("order_no", String.valueOf(order_id));
        // The pay password is placed as given, with none of the Base64 steps login applies; it is
        // protected in transit only by the RSA encryption of the whole payload.
        payParams.addProperty("pay_password", String.valueOf(pay_password));
        String params = payParams.toString();
        baseVo.setParams(params);
        baseVo.code = "Stores\\Catering\\Order_doWalletPay";
        RequestParams requestParams = new BaseRequestParams();
        String jsonString = gson.toJson(baseVo);
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
            httpRequester.requestData(url, context, requestParams, new WalletCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	//订单钱包支付
	public void doWalletPay(String order_no,String pay_password){
		BaseVo baseVo = new BaseVo();
		Gson gson = new Gson();
		// Same JsonObject construction as doCateringWalletPay, including the "null" text for a
		// null argument; only the route, Order\Order_doWalletPay, and the callback,
		// WalletCallback2, differ.
		JsonObject payParams = new JsonObject();
		payParams.addProperty("order_no", String.valueOf(order_no));
		payParams.addProperty("pay_password", String.valueOf(pay_password));
		String params = payParams.toString();
		baseVo.setParams(params);
		baseVo.code = "Order\\Order_doWalletPay";
		RequestParams requestParams = new BaseRequestParams();
		String jsonString = gson.toJson(baseVo);
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new WalletCallback2(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//支付完成
	public void getOrderPayed(final int type) {
		BaseVo baseVo = new BaseVo();
		Gson gson = new Gson();
		// The int is quoted, so type 2 gives params {"type":"2"}; TipsGoodsCallback receives the
		// reply.
		String params="{\"type\":\""+type+"\"}";
		baseVo.setParams(params);
		baseVo.code = "Order\\Order_orderPayed";
		RequestParams requestParams = new BaseRequestParams();
		String jsonString = gson.toJson(baseVo);
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new TipsGoodsCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取我的标签
	 */
	public void getMyTags() {
		// Sends only the route User_getMyTags; TagsCallback receives the reply.
		BaseVo baseVo = new BaseVo();
		Gson gson = new Gson();
		baseVo.code = "UserCenter\\User_getMyTags";
		String jsonString = gson.toJson(baseVo);
		RequestParams requestParams = new BaseRequestParams();
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new TagsCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//登出
	public void logout() {
		// Sends only the logout route; this client clears no local state itself, and
		// EmptyCallback2 receives the reply.
		BaseVo baseVo = new BaseVo();
		Gson gson = new Gson();
		baseVo.code = "Authentication\\Authentication_logout";
		String jsonString = gson.toJson(baseVo);
		RequestParams requestParams = new BaseRequestParams();
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new EmptyCallback2(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a CommonParam to Wallet_recharge; unlike rechargeByCode, the reply goes to
	 * ChargeAccountCallback2.
	 */
	public void rechargeWallet(CommonParam param) {
		BaseVo baseVo = new BaseVo();
		baseVo.setParams(new Gson().toJson(param));
		baseVo.code = "UserCenter\\Wallet_recharge";
		String jsonString = new Gson().toJson(baseVo);
		RequestParams requestParams = new BaseRequestParams();
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new ChargeAccountCallback2(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**退货发起页
	 */
	public void getPullbackIndex(CommonParam param) {
		// The return-goods flow here runs through Pullback_index, applyPullback, doApplyPullback,
		// info, sendback and finish, each a separate request with its own callback.
		BaseVo baseVo = new BaseVo();
		baseVo.setParams(new Gson().toJson(param));
		baseVo.code = "UserCenter\\MyOrder\\Pullback_index";
		String jsonString = new Gson().toJson(baseVo);
		RequestParams requestParams = new BaseRequestParams();
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new ReturnGoodCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退货申请商品列表
	 */
	public void applyPullback(CommonParam param){
		BaseVo baseVo = new BaseVo();
		// Sends a CommonParam to Pullback_applyPullback; ApplyGoodsCallback receives the reply.
		baseVo.setParams(new Gson().toJson(param));
		baseVo.code = "UserCenter\\MyOrder\\Pullback_applyPullback";
		String jsonString = new Gson().toJson(baseVo);
		RequestParams requestParams = new BaseRequestParams();
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new ApplyGoodsCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提交退货申请
	 */
	public void doApplyPullback(CreateReturnOrderVo returnOrderVo){
		BaseVo baseVo = new BaseVo();
		// Only submission step that takes a CreateReturnOrderVo instead of a CommonParam; the
		// whole object is serialised into params.
		baseVo.setParams(new Gson().toJson(returnOrderVo));
		baseVo.code = "UserCenter\\MyOrder\\Pullback_doApplyPullback";
		String jsonString = new Gson().toJson(baseVo);
		RequestParams requestParams = new BaseRequestParams();
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new ExchangeCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *退货详情
	 */
	public void getPullbackInfo(CommonParam param){
		BaseVo baseVo = new BaseVo();
		// Sends a CommonParam to Pullback_info; CheckReturnOrderCallback receives the reply.
		baseVo.setParams(new Gson().toJson(param));
		baseVo.code = "UserCenter\\MyOrder\\Pullback_info";
		String jsonString = new Gson().toJson(baseVo);
		RequestParams requestParams = new BaseRequestParams();
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new CheckReturnOrderCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *填写快递信息
	 */
	public void sendBackGoods(ReturnBackGoodParam param){
		BaseVo baseVo = new BaseVo();
		// Sends the ReturnBackGoodParam to Pullback_sendback; AfterSaleCallback receives the
		// reply.
		baseVo.setParams(new Gson().toJson(param));
		baseVo.code = "UserCenter\\MyOrder\\Pullback_sendback";
		String jsonString = new Gson().toJson(baseVo);
		RequestParams requestParams = new BaseRequestParams();
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new AfterSaleCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**加载文章
	 */
	public void getArticles(CommonParam param){
		BaseVo baseVo = new BaseVo();
		baseVo.setParams(new Gson().toJson(param));
		// The route has three backslash-separated segments and no underscore,
		// Goods\Goods\getArticles; it is sent as written.
		baseVo.code = "Goods\\Goods\\getArticles";
		String jsonString = new Gson().toJson(baseVo);
		RequestParams requestParams = new BaseRequestParams();
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new ArticleCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 购买代理
	 */
	public void doBuyGroupCard(BuyAndRenewParam buyAndRenewParam) {
		BaseVo baseVo = new BaseVo();
		baseVo.setParams(new Gson().toJson(buyAndRenewParam));
		// Route written with forward slashes, GroupCard/GroupCard/doBuy, unlike
		// GroupCard\GroupCard_buy used by buyGroupCard; each is sent exactly as written.
		baseVo.code = "GroupCard/GroupCard/doBuy";
		String jsonString = new Gson().toJson(baseVo);
		RequestParams requestParams = new BaseRequestParams();
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new VipBuyCardCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**完成退货
	 */
	public void finishPullback(CommonParam param){
		BaseVo baseVo = new BaseVo();
		// Sends a CommonParam to Pullback_finish; CancelCallback receives the reply.
		baseVo.setParams(new Gson().toJson(param));
		baseVo.code = "UserCenter\\MyOrder\\Pullback_finish";
		String jsonString = new Gson().toJson(baseVo);
		RequestParams requestParams = new BaseRequestParams();
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new CancelCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 支付成功确认
	 */
	public void checkOrderPay(String order_no) {
		BaseVo baseVo = new BaseVo();
		Gson gson = new Gson();
		// order_no is concatenated unescaped: A123 gives {"order_no":"A123"}, and a null value
		// becomes the quoted text null.
		String params="{\"order_no\":\""+order_no+"\"}";
		baseVo.setParams(params);
		baseVo.code = "Order\\Order_checkOrderPay";
		RequestParams requestParams = new BaseRequestParams();
		String jsonString = gson.toJson(baseVo);
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new PayStatusCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 餐饮订单支付成功确认
	 */
	public void checkCateringOrderPay(String order_no) {
		BaseVo baseVo = new BaseVo();
		Gson gson = new Gson();
		// Same params format as checkOrderPay, sent to the catering route
		// Stores\Catering\Order_checkOrderPay; PayCheckCallback receives the reply.
		String params="{\"order_no\":\""+order_no+"\"}";
		baseVo.setParams(params);
		baseVo.code = "Stores\\Catering\\Order_checkOrderPay";
		RequestParams requestParams = new BaseRequestParams();
		String jsonString = gson.toJson(baseVo);
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new PayCheckCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 消息推送的设置
	 * @param arg 传给回调的标记
	 */
	public void setMessageSwitches(String type,int switches,int arg) {
		BaseVo baseVo = new BaseVo();
		Gson gson = new Gson();
		baseVo.code = "Social\\Notification\\Inbox_setSwitches";
		// The registration id is read from the application instance at call time. For type comment
		// and switches 1, params is {"type":"comment","switches":"1","registration_id":"<id>"};
		// switches is quoted, and a null id becomes the text null.
		String params="{\"type\":\""+type+"\",\"switches\":\""+switches+"\",\"registration_id\":\""
				+KKshopApplication.getInstance().getRegistrationId()+"\"}";
		baseVo.setParams(params);
		RequestParams requestParams = new BaseRequestParams();
		String jsonString = gson.toJson(baseVo);
		// Only this method appends &resetTime to the endpoint; all other calls post to the bare
		// /client/app path.
		String url = AppConfig.baseUrl + "/client/app&resetTime";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			// arg is not sent; it goes only to MessageHandlerCallback.
			httpRequester.requestData(url, context, requestParams, new MessageHandlerCallback(this,arg));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查看推送的设置
	 * 参数:registration_id
	 */
	public void getSwitchesSetting() {
		BaseVo baseVo = new BaseVo();
		Gson gson = new Gson();
		baseVo.code = "Social\\Notification\\Inbox_getSwitchesSetting";
		// The only argument is the registration id, read fresh at each call and inserted without
		// escaping.
		String params="{\"registration_id\":\""+KKshopApplication.getInstance().getRegistrationId()+"\"}";
		baseVo.setParams(params);
		RequestParams requestParams = new BaseRequestParams();
		String jsonString = gson.toJson(baseVo);
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new JpushSetCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加推送
	 * 参数:registration_id
	 */
	public void addSwitch() {
		BaseVo baseVo = new BaseVo();
		Gson gson = new Gson();
		baseVo.code = "Social\\Notification\\Inbox_addSwitch";
		// Same single-field params as getSwitchesSetting, sent to Inbox_addSwitch;
		// JpushSuccessCallback receives the reply.
		String params="{\"registration_id\":\""+KKshopApplication.getInstance().getRegistrationId()+"\"}";
		baseVo.setParams(params);
		RequestParams requestParams = new BaseRequestParams();
		String jsonString = gson.toJson(baseVo);
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new JpushSuccessCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移除推送
	 * 参数registration_id
	 */
	public void removeSwitch() {
		BaseVo baseVo = new BaseVo();
		Gson gson = new Gson();
		baseVo.code = "Social\\Notification\\Inbox_removeSwitch";
		// Same single-field params again, sent to Inbox_removeSwitch; JpushRemoveCallback receives
		// the reply.
		String params="{\"registration_id\":\""+KKshopApplication.getInstance().getRegistrationId()+"\"}";
		baseVo.setParams(params);
		RequestParams requestParams = new BaseRequestParams();
		String jsonString = gson.toJson(baseVo);
		String url = AppConfig.baseUrl + "/client/app";
		try {
			requestParams.add("data", RsaCrypto.encrypt(jsonString, signKeyProvider.getRsaPublicKey()));
			httpRequester.requestData(url, context, requestParams, new JpushRemoveCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    

}
