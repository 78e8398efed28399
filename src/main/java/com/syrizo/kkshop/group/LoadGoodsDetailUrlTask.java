/*
 * Points the detail screen's web view at the product's detail page. The address is
 * AppConfig.baseUrl with the detail's relative URL appended directly, with no separator added.
 */
package com.syrizo.kkshop.group;

import com.syrizo.kkshop.model.category.GoodsDetailVo;
import com.syrizo.kkshop.util.AppConfig;

class LoadGoodsDetailUrlTask implements Runnable {

    final GroupGoodsDetailActivity activity;
    final GoodsDetailVo goodsDetail;

    LoadGoodsDetailUrlTask(GroupGoodsDetailActivity activity, GoodsDetailVo goodsDetail) {
        this.activity = activity;
        this.goodsDetail = goodsDetail;
    }

    @Override
    public void run() {
        activity.detailWebView.loadUrl(AppConfig.baseUrl
                + goodsDetail.getGoods_detail_url());
    }

}
