package com.syrizo.kkshop.model;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.LogUtil;
import com.loopj.android.http.RequestParams;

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
}
