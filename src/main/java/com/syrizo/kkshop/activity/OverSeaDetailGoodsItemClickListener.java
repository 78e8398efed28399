/*
 * Opens the goods detail screen for a tapped grid cell, reading goodsList at the same position
 * with no offset and sending the id as a string "good_id" extra.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

class OverSeaDetailGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final OverSeaDetailActivity activity;

    OverSeaDetailGoodsItemClickListener(OverSeaDetailActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // goodsList is the list that the category tabs and load-more refill, so position refers to
        // the goods shown after the last notifyDataSetChanged.
        intent.putExtra("good_id", activity.goodsList.get(position).getId() + "");
        intent.setClass(activity, GoodsDetailActivity.class);
        activity.startActivity(intent);
    }
}
