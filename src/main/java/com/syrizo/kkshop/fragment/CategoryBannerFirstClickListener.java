/*
 * Opens the first entry of a banner item's link list when clicked, then loads that entry's image
 * into the image view found inside the clicked view, using the owning fragment's display options.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;
import android.widget.ImageView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.IndexActionItemVo;
import com.syrizo.kkshop.util.AppUtils2;

class CategoryBannerFirstClickListener extends ThrottledClickListener
{
    final CategoryFragmentl owner;
    final IndexActionItemVo item;

    CategoryBannerFirstClickListener(CategoryFragmentl owner, IndexActionItemVo item)
    {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClicked(View v)
    {
        // The item's list must hold at least one entry, or get(0) throws.
        AppUtils2.openCarouselLink(owner.context, item.getList().get(0));
        AppUtils2.displayImageWithOptions(item.getList().get(0).getImg(),
                (ImageView) v.findViewById(R.id.index_famous_01_imageview), owner.options);
    }
}
