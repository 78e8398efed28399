/*
 * Opens the group-buy detail screen for one adapter row and passes that row's stock id under
 * "stock_id".
 */
package com.syrizo.kkshop.group;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class GroupGoodsItemClickListener extends ThrottledClickListener {

    final GroupGoodsAdapter adapter;
    final int position;

    GroupGoodsItemClickListener(GroupGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, GroupGoodsDetailActivity.class);
        // The item is read from the adapter's list at click time, so if the list has changed, this
        // opens whatever item now sits at this position.
        intent.putExtra("stock_id", adapter.items.get(position).getStock_id());
        adapter.context.startActivity(intent);
    }

}
