/*
 * Throttled click handler for entry 0 of an index action item: it opens that entry's link, then
 * redraws its image with the fragment's banner options into the clicked view.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;
import android.widget.ImageView;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.IndexActionItemVo;
import com.syrizo.kkshop.util.AppUtils2;

class IndexActionItemImage0 extends ThrottledClickListener {
    final IndexActionItemVo actionItem;
    final IndexFragment fragment;

    IndexActionItemImage0(IndexFragment fragment, IndexActionItemVo indexActionItemVo) {
        this.fragment = fragment;
        this.actionItem = indexActionItemVo;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View view) {
        AppUtils2.openCarouselLink(this.fragment.context, this.actionItem.getList().get(0));
        // Unlike IndexActionItemClick0, the clicked view itself must be the ImageView; any other
        // view type throws ClassCastException here.
        ImageView imageView = (ImageView) view;
        AppUtils2.displayImageWithOptions(this.actionItem.getList().get(0).getImg(), imageView, this.fragment.bannerDisplayOptions);
    }
}
