/*
 * Opens the detail screen for the left-hand item of a two-item row in the overseas country list,
 * using the adapter's list and context; the adapter creates a new instance each time it binds the
 * row.
 */
package com.syrizo.kkshop.overseas;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.OverSeaDetailActivity;

class DoubleLeftClickListener extends ThrottledClickListener {
    final OverseasIndexAdapter adapter;
    final int position;

    DoubleLeftClickListener(OverseasIndexAdapter adapter,int position) {
        this.adapter = adapter;
        this.position=position;

    }

    @Override
    public void onClicked(View v) {
        Intent intent = new Intent();
        // Rows come in pairs per group of three items, so row / 2 * 3 is the group's first index
        // and +1 its left item; row 3 gives 3 / 2 * 3 + 1 = 4.
        intent.putExtra("id", adapter.countries.get(position / 2 * 3 + 1).getId());
        intent.setClass(adapter.context, OverSeaDetailActivity.class);
        adapter.context.startActivity(intent);
    }
}
