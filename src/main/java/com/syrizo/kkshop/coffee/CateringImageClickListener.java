/*
 * Opens the coffee detail screen when a catering row's image is tapped. It passes the same
 * arguments as the order-detail tap: id, attrs, image URL and a pair that ties the holder's image
 * view to the name "coffee_image".
 */
package com.syrizo.kkshop.coffee;

import android.util.Pair;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.coffee.CateringsVo;
import com.syrizo.kkshop.util.ActivityLauncher;

import java.util.ArrayList;

class CateringImageClickListener extends ThrottledClickListener {
    final CateringsAdapter outer;
    
    final CateringsAdapter.ViewHolder holder;
    
    final CateringsVo tempData;
    
    CateringImageClickListener(final CateringsAdapter outer, final CateringsAdapter.ViewHolder holder, final CateringsVo tempData) {
        this.outer = outer;
        this.holder = holder;
        this.tempData = tempData;
    }
    
    @Override
    public void onClicked(final View view) {
        final ArrayList<Pair> list = new ArrayList<Pair>();
        // The pair uses the holder captured when getView bound the row. getView builds a new
        // listener on each bind, so the image and the item always belong to the same row.
        list.add(0, Pair.create(this.holder.image, "coffee_image"));
        ActivityLauncher.startCoffeeDetail(this.outer.activity, this.tempData.getId(), this.tempData.getAttrs(), this.tempData.getCaterings_img(), list);
    }
}
