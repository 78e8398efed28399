/*
 * Runnable that loads the goods detail page into the activity's WebView. The address is built by
 * appending the captured GoodsDetailVo's detail URL to AppConfig.baseUrl.
 */
package com.syrizo.kkshop.activity;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.category.GoodsDetailVo;
import com.syrizo.kkshop.util.AppConfig;

class GoodsDetailUrlRunnable implements Runnable {
    final GoodsDetailActivity activity;
    /**
     * The vo is captured at construction, so the URL comes from this object rather than from later
     * activity state.
     */
    final GoodsDetailVo vo;

    GoodsDetailUrlRunnable(GoodsDetailActivity activity, GoodsDetailVo vo) {
        this.activity = activity;
        this.vo = vo;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        activity.detailWebView.loadUrl(AppConfig.baseUrl + vo.getGoods_detail_url());
    }
}
