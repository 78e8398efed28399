/*
 * Opens the article detail screen for a tapped cell of the article grid. It reads essayList at the
 * same position and sends its id, turned into a String, as the "id" extra.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.activity.social.StrategyDetailActivity;

class OverSeaDetailStrategyItemClickListener implements AdapterView.OnItemClickListener {
    final OverSeaDetailActivity activity;

    OverSeaDetailStrategyItemClickListener(OverSeaDetailActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Unlike OverSeaDetailFollowerItemClickListener, the position is not shifted before
        // indexing the list.
        intent.putExtra("id", activity.essayList.get(position).getId() + "");
        intent.setClass(activity, StrategyDetailActivity.class);
        activity.startActivity(intent);
    }
}
