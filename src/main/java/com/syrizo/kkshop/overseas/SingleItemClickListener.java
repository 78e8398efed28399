/*
 * Opens the detail screen for the item shown in a wide single row of the overseas country list.
 */
package com.syrizo.kkshop.overseas;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.OverSeaDetailActivity;

class SingleItemClickListener extends ThrottledClickListener {

    final OverseasIndexAdapter adapter;
    final int position;

    SingleItemClickListener(OverseasIndexAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        Intent intent = new Intent();
        // Single rows are even, and each shows the first item of its group; row 4 maps to 4 / 2 *
        // 3 = 6.
        intent.putExtra("id", adapter.countries.get(position / 2 * 3).getId());
        intent.setClass(adapter.context, OverSeaDetailActivity.class);
        adapter.context.startActivity(intent);

    }


}
