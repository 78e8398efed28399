/*
 * Throttled click handler for the first entry of an index action item: it opens that entry's link
 * and redraws the entry's image into the index_famous_01_imageview found under the clicked view.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;
import android.widget.ImageView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.IndexActionItemVo;
import com.syrizo.kkshop.util.AppUtils2;

class IndexActionItemClick0 extends ThrottledClickListener {
    final IndexActionItemVo actionItem;
    final IndexFragment fragment;

    IndexActionItemClick0(IndexFragment fragment, IndexActionItemVo indexActionItemVo) {
        this.fragment = fragment;
        this.actionItem = indexActionItemVo;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View view) {
        // get(0) requires the action item's list to hold at least one entry; an empty list throws
        // IndexOutOfBoundsException on click.
        AppUtils2.openCarouselLink(this.fragment.context, this.actionItem.getList().get(0));
        AppUtils2.displayImageWithOptions(this.actionItem.getList().get(0).getImg(), (ImageView) view.findViewById(R.id.index_famous_01_imageview), this.fragment.bannerDisplayOptions);
    }
}
