/*
 * Request parameters that start with version and project entries, so each request built from them
 * carries both; encryptAgain swaps a single data value for its re-encryption under a given public
 * key.
 */
package com.syrizo.kkshop.model;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.RsaCrypto;
import com.loopj.android.http.RequestParams;

import java.security.PublicKey;
import java.util.Collection;

/**
 * 为了添加kkshop中需要添加的参数
 */
public class BaseRequestParams extends RequestParams {

    public BaseRequestParams() {
        add("version", AppConfig.baseDensity + "");
        add("project", "Kkshop");
        LogUtil.log("", "chc--------version" + AppConfig.baseDensity);
        Class cls = Hack.class;
    }

    /**
     * Encrypts the request's data again under the key now in use, before it is sent again.
     */
    public void encryptAgain(PublicKey publicKey) {
        Object data = urlParamsWithObjects.get("data");
        // Only a data entry holding exactly one value is re-encrypted; absent or multi-valued data
        // is left unchanged.
        if (data instanceof Collection && ((Collection<?>) data).size() == 1) {
            String again = RsaCrypto.encryptAgain((String) ((Collection<?>) data).iterator().next(), publicKey);
            remove("data");
            add("data", again);
        }
    }
}
