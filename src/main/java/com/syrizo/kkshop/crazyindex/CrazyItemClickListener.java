/*
 * Click handler for one flash-sale row: it keeps the adapter and the row's item, and on click
 * passes the adapter's current mode and that item to the adapter's item listener.
 */
package com.syrizo.kkshop.crazyindex;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.IndexCrazyItemVo;

class CrazyItemClickListener extends ThrottledClickListener {
    final CrazyItemAdapter adapter;
    final IndexCrazyItemVo item;

    CrazyItemClickListener(CrazyItemAdapter adapter, IndexCrazyItemVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClicked(View v) {
        adapter.itemListener.onItemClick(this.adapter.mode, this.item);
    }
}
