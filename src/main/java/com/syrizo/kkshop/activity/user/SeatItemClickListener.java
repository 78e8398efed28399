/*
 * Selects a seat from the grid. It highlights the seat in the adapter, shows its value in the
 * number text, and asks the map page to select it through the selectAppSeat JavaScript function.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;
import android.widget.AdapterView;

class SeatItemClickListener implements AdapterView.OnItemClickListener {

    private final ExchangeDetailActivity activity;

    SeatItemClickListener(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions are 0-based and the adapter is given position + 1, so tapping the first
        // cell selects 1.
        activity.seatAdapter.setSelectedPosition(position + 1);
        activity.seatAdapter.notifyDataSetChanged();
        activity.numberText.setText("" + activity.seatList.get(position));
        // The cache is cleared before the JavaScript call is loaded into the page.
        activity.mapWebView.clearCache(true);
        activity.mapWebView.loadUrl("javascript:selectAppSeat(" + activity.seatList.get(position) + ")");
    }
}
