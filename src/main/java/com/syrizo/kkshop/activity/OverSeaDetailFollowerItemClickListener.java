/*
 * Opens the user center screen for a tapped row of the followers list. The row maps to fansList
 * one position lower, and the follower's id is sent as a string extra named "id" to
 * TaUserCenterActivity.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.activity.user.TaUserCenterActivity;

class OverSeaDetailFollowerItemClickListener implements AdapterView.OnItemClickListener {
    final OverSeaDetailActivity activity;

    OverSeaDetailFollowerItemClickListener(OverSeaDetailActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Rows are offset by one, so row 3 opens fansList entry 2; the id becomes a String by
        // concatenation with "".
        intent.putExtra("id", activity.fansList.get(position - 1).getId() + "");
        intent.setClass(activity, TaUserCenterActivity.class);
        activity.startActivity(intent);
    }
}
