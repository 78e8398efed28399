/*
 * Handles a tap on a seat grid cell: it highlights the cell, shows and stores the seat number, and
 * selects the same seat in the web map so both views agree.
 */
package com.syrizo.kkshop.activity.coffee;

import android.view.View;
import android.widget.AdapterView;

class SeatItemClickListener implements AdapterView.OnItemClickListener {
  final CoffeeOrderInfoActivity activity;

  SeatItemClickListener(CoffeeOrderInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The adapter is given position + 1, so tapping the first cell sets 1.
    this.activity.seatAdapter.setSelectedPosition(position + 1);
    this.activity.seatAdapter.notifyDataSetChanged();
    this.activity.seatNumView.setText("送至" + this.activity.orderConfirm.getSeats().get(position) + "号");
    this.activity.seatNo = this.activity.orderConfirm.getSeats().get(position);
    this.activity.seatWebView.clearCache(true);
    // Calls the seat page's selectAppSeat function with the seat value; this depends on JavaScript
    // being enabled in initViews.
    this.activity.seatWebView.loadUrl("javascript:selectAppSeat(" + this.activity.orderConfirm.getSeats().get(position) + ")");
    this.activity.selectedView = view;
  }
}
