/*
 * Click handler for one banner slot: opens the link of the third entry (index 2) of the item's
 * list through the owning fragment's context, then shows that entry's image.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;
import android.widget.ImageView;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.IndexActionItemVo;
import com.syrizo.kkshop.util.AppUtils2;

class CategoryBannerFourthClickListener extends ThrottledClickListener
{
    final CategoryFragmentl owner;
    final IndexActionItemVo item;

    CategoryBannerFourthClickListener(CategoryFragmentl owner, IndexActionItemVo item)
    {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClicked(View v)
    {
        AppUtils2.openCarouselLink(owner.context, item.getList().get(2));
        // The clicked view itself is cast, so this listener must sit on an ImageView, and the list
        // needs at least three entries.
        AppUtils2
                .displayImageWithOptions(item.getList().get(2).getImg(), (ImageView) v, owner.options);
    }
}
