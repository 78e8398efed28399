/*
 * Opens the link of the header carousel item when the big header image is clicked. It uses the
 * context of the StoreActiveAdapter, reached through the header holder's outer().
 */
package com.syrizo.kkshop.experience;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.util.AppUtils2;

class HeaderClickListener extends ThrottledClickListener{
    final StoreActiveAdapter.HeaderViewHolder header;
    final CarouselVo carousel;

    HeaderClickListener(StoreActiveAdapter.HeaderViewHolder header,CarouselVo carousel){
        this.header = header;
        this.carousel = carousel;
    }

     @Override
    public void onClicked(View v){
         AppUtils2.openCarouselLink(header.outer().context, carousel);
     }
}
