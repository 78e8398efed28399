/*
 * Opens a carousel entry's link from the VIP fragment by copying its link, title, share title and
 * content, type and share resource id into a fresh CarouselVo.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.util.AppUtils2;

class VipCarouselClickListener extends ThrottledClickListener
{
    final VipFragmentl owner;
    final CarouselVo item;

    VipCarouselClickListener(VipFragmentl owner, CarouselVo item)
    {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClicked(View v)
    {
        /** 链接不为空时打开 */
        if (item.getLink() != null)
        {
            // Only these six fields reach openCarouselLink; any other field of item stays behind.
            CarouselVo vo = new CarouselVo();
            vo.setLink(item.getLink());
            vo.setTitle(item.getTitle());
            vo.setShare_title(item.getShare_title());
            vo.setShare_content(item.getShare_content());
            vo.setType(item.getType());
            vo.setShare_res_id(item.getShare_res_id());
            AppUtils2.openCarouselLink(owner.getActivity(), vo);
        }
    }
}
