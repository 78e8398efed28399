/*
 * Opens the link of the carousel item shown in a row's left image. It uses the
 * StoreActiveAdapter's context, reached through the row holder's outer().
 */
package com.syrizo.kkshop.experience;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.util.AppUtils2;

class LeftImageClickListener extends ThrottledClickListener{
    final StoreActiveAdapter.RowViewHolder row;
    final CarouselVo carousel;

    LeftImageClickListener(StoreActiveAdapter.RowViewHolder row,CarouselVo carousel){
        this.row = row;
        this.carousel = carousel;
    }

    @Override
    public void onClicked(View v) {
        AppUtils2.openCarouselLink(row.outer().context,carousel);
    }
}
