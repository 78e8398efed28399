/*
 * Takes a data string, logs it under the "dev-----" tag and passes it unchanged to the activity's
 * shareFromJson. The second argument is not used.
 */
package com.syrizo.kkshop.activity.user;

import com.github.lzyzsd.jsbridge.a_2;
import com.github.lzyzsd.jsbridge.f;
import com.syrizo.kkshop.util.LogUtil;

class QrCodeJsHandler implements a_2 {

    final QrCodeShareActivity activity;

    QrCodeJsHandler(QrCodeShareActivity activity) {
        this.activity = activity;
    }

    // 接收js传回的分享数据并执行分享
    @Override
    public void a(String data, f function) {
        LogUtil.log("dev-----", "回传结果：" + data);
        activity.shareFromJson(data);
    }
}
