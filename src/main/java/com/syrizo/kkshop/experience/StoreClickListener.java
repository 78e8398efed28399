/*
 * Reports the store bound to a row when its current-store icon is clicked, calling the adapter's
 * listener as it stands at click time.
 */
package com.syrizo.kkshop.experience;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.store.StoreDetailVo;

class StoreClickListener extends ThrottledClickListener {
    final StoreListAdapter adapter;
    final StoreDetailVo store;

    StoreClickListener(StoreListAdapter adapter, StoreDetailVo store) {
        this.adapter = adapter;
        this.store = store;
    }

    @Override
    public void onClicked(View v) {
        adapter.listener.onStoreSelected(store);
    }
}
