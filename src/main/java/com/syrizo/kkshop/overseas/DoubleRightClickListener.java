/*
 * Opens the detail screen for the right-hand item of a two-item row in the overseas country list,
 * reading the adapter's list and context at click time.
 */
package com.syrizo.kkshop.overseas;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.OverSeaDetailActivity;

class DoubleRightClickListener extends ThrottledClickListener {
    final OverseasIndexAdapter adapter;
    final int position;

    DoubleRightClickListener(OverseasIndexAdapter adapter,int position) {
        this.adapter = adapter;
        this.position=position;

    }

    @Override
    public void onClicked(View v) {
        Intent intent = new Intent();
        // The right item is the third of the row's group of three; row 5 gives 5 / 2 * 3 + 2 = 8,
        // which the adapter only hooks up when that index exists.
        intent.putExtra("id", adapter.countries.get(position / 2 * 3 + 2).getId());
        intent.setClass(adapter.context, OverSeaDetailActivity.class);
        adapter.context.startActivity(intent);
    }
}
