/*
 * Wraps a server reply and, in the three-argument constructor, checks it against the locally known
 * key before handing the unwrapped response to a HasCorrectPublick callback. A reply that is
 * encoded, has no encrypt tag, or whose tag matches the stored key string is unwrapped,
 * RSA-decrypted first when is_encode is set; a status of 2 then triggers a login with stored
 * credentials instead of delivery. Any other reply makes ShopApi load the configuration. Results
 * of those requests return through MyHandler to handleMessage, which saves a new key and asks the
 * caller to resend via request(), or reports error(...).
 */
package com.syrizo.kkshop.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.callback.ShopApi;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.dao.KeyDao;
import com.syrizo.kkshop.model.param.UserParam;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.crypto.CryptoUtil;
import com.syrizo.kkshop.util.RsaCrypto;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.LogUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基类Json
 */
public class BaseJson extends JSONObject {

    /**
     * Created only by the three-argument constructor, so handleMessage relies on that constructor
     * having run.
     */
    KeyDao dao;
    private ApiClient usercontroller;
    HasCorrectPublick hasCorrectPublick;
    ShopApi controller;
    /**
     * Built during field initialisation; a Handler made this way binds to the constructing
     * thread's Looper, so the object must be created on a thread that has one.
     */
    MyHandler handler = new MyHandler(this);

    /**
     * Supplied by the caller: request() asks it to send its call again, error(code) reports
     * failure (0 after a config failure, 999 after a failed or impossible login),
     * hasCorrectPublick delivers the unwrapped reply.
     */
    public interface HasCorrectPublick {

        void request();

        void error(int error);

        void hasCorrectPublick(boolean hasCorrectPublick, JSONObject json);
    }

    /**
     * Plain parse with no key check; the three-argument constructor uses it for the inner response
     * string.
     */
    public BaseJson(String json) throws JSONException {
        super(json);
        Class cls = Hack.class;
    }

    public BaseJson(String json, Context context, HasCorrectPublick hasCorrectPublick) throws JSONException {
        super(json);
        this.hasCorrectPublick = hasCorrectPublick;
        dao = new KeyDao(context);
        // Prefers the application's cached key when its key string is non-empty, otherwise falls
        // back to the record stored through KeyDao.
        KeyVo vo = KKshopApplication.getAppInstance().getKeyVo();
        if (KKshopApplication.getAppInstance().getKeyVo() != null
                && !TextUtils.isEmpty(KKshopApplication.getAppInstance().getKeyVo().getKeyStr())) {
            vo = vo;
        } else {
            vo = dao.queryKey();
        }
        // Order of the tests matters: is_encode replies skip the key comparison, and replies
        // without an encrypt field are accepted without comparing.
        if (optBoolean("is_encode") || !has("encrypt") || (optString("encrypt").equals(vo.getKeyStr()))) {

            String str = optString("response");
            if (optBoolean("is_encode")) {
                str = RsaCrypto.decryptSegments(str, KKshopApplication.getInstance().getPublicKey());
            }
            BaseJson base = new BaseJson(str);
            // Drops is_encode from the inner object so consumers see only the payload fields.
            base.remove("is_encode");
            // Status 2 withholds the reply: a login with the saved phone and password is sent, and
            // the caller is answered later from handleMessage.
            if (base.optInt("status") == 2) {
                //这里应该要重新登录一次 用本地保存的用户名和密码登录
                LogUtil.log("", "");
                SharedPreferences preferences = KKshopApplication.getAppInstance().
                        getSharedPreferences("CurrentStoreId", context.MODE_PRIVATE);
                UserParam param = new UserParam();
                String current_phone = preferences.getString("user_phone", "");
                String current_pwd_temp = preferences.getString("", "");
                String current_pwd = CryptoUtil.decrypt("", current_pwd_temp, 256);

                // A stored value that exists but decrypts to empty is taken as a plain password:
                // it is saved back encrypted and then used for the login.
                if (!TextUtils.isEmpty(current_pwd_temp) && TextUtils.isEmpty(current_pwd)) {
                    current_pwd = current_pwd_temp;
                    current_pwd_temp = CryptoUtil.encrypt("", current_pwd, 256);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("", current_pwd_temp);
                    editor.commit();
                    // The ApiClient is created once and reused; its replies arrive at this
                    // object's handler.
                    if (usercontroller == null) {
                        usercontroller = new ApiClient(context, handler);
                    }
                    param.setUser_pwd(current_pwd);
                    param.setUser_phone(current_phone);
                    usercontroller.login(param);
                } else if (!current_pwd.equals("")) {
                    param.setUser_pwd(current_pwd);
                    param.setUser_phone(current_phone);
                    if (usercontroller == null) {
                        usercontroller = new ApiClient(context, handler);
                    }
                    usercontroller.login(param);
                } else {
                    // No usable stored password: report 999 without attempting a login.
                    hasCorrectPublick.error(999);
                }
            } else {
                hasCorrectPublick.hasCorrectPublick(true, base);
            }

            //如果不是就请求publick
        } else {
            // handleMessage treats message 103 as a new KeyVo and 104 as a failure.
            if (controller == null) {
                controller = new ShopApi(context, handler);
            }
            controller.loadConfig();
        }
        Class cls = Hack.class;
    }

    /**
     * Dispatches replies by msg.what: 103 saves the received KeyVo, refreshes keys and asks the
     * caller to resend; 104 reports error 0; 158 carries a login result; 0 is handled like a
     * failed login.
     */
    public void handleMessage(Message msg) {
        if (msg.what == 103) {
            KeyVo vo = (KeyVo) msg.obj;
            dao.saveKey(vo);
            // Clearing both cached values makes the next three-argument constructor fall back to
            // the key just saved in KeyDao.
            KKshopApplication.getInstance().setKeyVo(null);
            KKshopApplication.getInstance().setPublicKey(null);
            controller.getRsaPublicKey();
            //进行请求
            hasCorrectPublick.request();
        } else if (msg.what == 104) {
            hasCorrectPublick.error(0);
        }

        if (msg.what == 158) {
            UserLoginVo userLoginVo = (UserLoginVo) msg.obj;
            // Status "1" stores the user, lets ApiClient run addSwitch, sets AppConfig.debugMode
            // and asks for a resend; any other status reports 999 and clears the user.
            if (userLoginVo.getStatus().equals("1")) {
                KKshopApplication.getAppInstance().setUserLoginVo((UserLoginVo) msg.obj);
                if (usercontroller != null) {
                    usercontroller.addSwitch();
                }
                AppConfig.debugMode = true;
                hasCorrectPublick.request();
            } else {
                hasCorrectPublick.error(999);
                KKshopApplication.getAppInstance().setUserLoginVo(null);
                AppConfig.debugMode = false;
            }

        } else if (msg.what == 0) {
            hasCorrectPublick.error(999);
            KKshopApplication.getAppInstance().setUserLoginVo(null);
            AppConfig.debugMode = false;

        }


    }

    /**
     * Holds the BaseJson weakly so a pending message does not keep it alive; messages arriving
     * after it is collected are dropped.
     */
    private class MyHandler extends Handler {

        WeakReference<BaseJson> weakReference;

        public MyHandler(BaseJson baseJson) {
            weakReference = new WeakReference<>(baseJson);
            Class clss = Hack.class;

        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().handleMessage(msg);
            }
        }
    }
}
