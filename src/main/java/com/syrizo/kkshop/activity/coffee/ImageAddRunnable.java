/*
 * Starts the add-to-cart animation: it reads the tapped view's window position, creates a new sign
 * icon stored as the activity's topIcon, and passes both to cartPanel.animateToCart.
 */
package com.syrizo.kkshop.activity.coffee;

import android.view.View;
import android.widget.ImageView;

import com.easyder.kkshop.R;

class ImageAddRunnable implements Runnable {
  final CoffeeDeatilActivity activity;
  final View view;

  ImageAddRunnable(CoffeeDeatilActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void run() {
    // getLocationInWindow fills x at index 0 and y at index 1.
    int[] i = new int[2];
    this.view.getLocationInWindow(i);
    this.activity. topIcon = new ImageView(this.activity);
    this.activity.topIcon.setImageResource(R.drawable.sign);
    this.activity. cartPanel.animateToCart(this.activity.topIcon, i);
  }
}
