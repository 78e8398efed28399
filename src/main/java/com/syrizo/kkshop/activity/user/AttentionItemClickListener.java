/*
 * Opens TaUserCenterActivity for a tapped followed user and passes that user's follow_id as the
 * "id" extra.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrizo.kkshop.model.MyAttentionVo;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {

    final MyAttentionActivity activity;

    AttentionItemClickListener(MyAttentionActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of adapter indexes, so position 1 maps to item 0. Position
        // 0 and any position beyond getCount() are ignored.
        if (position > 0 && position <= activity.adapter.getCount()) {
            MyAttentionVo item = (MyAttentionVo) activity.adapter.getItem(position - 1);
            Intent intent = new Intent();
            intent.setClass(activity, TaUserCenterActivity.class);
            intent.putExtra("id", item.getFollow_id());
            activity.startActivity(intent);
        }
    }
}
