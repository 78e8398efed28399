/*
 * Opens the coffee detail screen when a catering row's order-detail area is tapped. The launcher
 * gets the activity from the adapter, the item's id, attrs and image URL, and a one-element list
 * that pairs the row's image view with the name "coffee_image".
 */
package com.syrizo.kkshop.coffee;

import android.util.Pair;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.coffee.CateringsVo;
import com.syrizo.kkshop.util.ActivityLauncher;

import java.util.ArrayList;

class CateringDetailClickListener extends ThrottledClickListener {
    final CateringsAdapter outer;
    
    final CateringsAdapter.ViewHolder holder;
    
    final CateringsVo tempData;
    
    CateringDetailClickListener(final CateringsAdapter outer, final CateringsAdapter.ViewHolder holder, final CateringsVo tempData) {
        this.outer = outer;
        this.holder = holder;
        this.tempData = tempData;
    }
    
    @Override
    public void onClicked(final View view) {
        final ArrayList<Pair> list = new ArrayList<Pair>();
        list.add(0, Pair.create(this.holder.image, "coffee_image"));
        ActivityLauncher.startCoffeeDetail(this.outer.activity, this.tempData.getId(), this.tempData.getAttrs(), this.tempData.getCaterings_img(), list);
    }
}
