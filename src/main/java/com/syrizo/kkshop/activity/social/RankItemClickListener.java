/*
 * Opens TaUserCenterActivity for the user tapped in AssociationRankActivity's list and passes that
 * user's id under "id".
 */
package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrizo.kkshop.activity.user.TaUserCenterActivity;

class RankItemClickListener implements AdapterView.OnItemClickListener {
    final AssociationRankActivity activity;

    RankItemClickListener(AssociationRankActivity associationRankActivity) {
        this.activity = associationRankActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent();
        intent.setClass(this.activity, TaUserCenterActivity.class);
        // Positions are one ahead of userList, so position i reads userList.get(i - 1); tapping
        // position 3 opens the user at index 2.
        intent.putExtra("id", this.activity.userList.get(i - 1).getId());
        this.activity.startActivity(intent);
    }
}
