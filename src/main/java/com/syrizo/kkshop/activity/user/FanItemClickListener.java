/*
 * Opens TaUserCenterActivity for a tapped fan and passes that fan's id as the "id" extra.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FanItemClickListener implements AdapterView.OnItemClickListener {

    final MyFansActivity activity;

    FanItemClickListener(MyFansActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(activity, TaUserCenterActivity.class);
            // position - 1 maps list rows to fans indexes, so row 0 maps to -1. Any out-of-range
            // index throws, and the catch below only prints it, so such taps do nothing.
            intent.putExtra("id", activity.fans.get(position - 1).getId());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
