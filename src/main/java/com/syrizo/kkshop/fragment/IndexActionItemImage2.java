/*
 * Throttled click handler for entry 2 of an index action item: it opens that entry's link and
 * redraws its image, with banner options, into the clicked view.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;
import android.widget.ImageView;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.IndexActionItemVo;
import com.syrizo.kkshop.util.AppUtils2;

class IndexActionItemImage2 extends ThrottledClickListener {
    final IndexActionItemVo actionItem;
    final IndexFragment fragment;

    IndexActionItemImage2(IndexFragment fragment, IndexActionItemVo indexActionItemVo) {
        this.fragment = fragment;
        this.actionItem = indexActionItemVo;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View view) {
        // get(2) requires at least three entries in the list; with fewer, the click throws
        // IndexOutOfBoundsException before any image is drawn.
        AppUtils2.openCarouselLink(this.fragment.context, this.actionItem.getList().get(2));
        ImageView imageView = (ImageView) view;
        AppUtils2.displayImageWithOptions(this.actionItem.getList().get(2).getImg(), imageView, this.fragment.bannerDisplayOptions);
    }
}
