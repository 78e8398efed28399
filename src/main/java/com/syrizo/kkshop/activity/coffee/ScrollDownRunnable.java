/*
 * Scrolls the detail activity's scroll view to its end, then starts the container's animation.
 */
package com.syrizo.kkshop.activity.coffee;

class ScrollDownRunnable implements Runnable {
  final ScrollToBottomClickListener listener;

  ScrollDownRunnable(ScrollToBottomClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // 130 is View.FOCUS_DOWN, so the view scrolls to its bottom.
    this.listener.activity.scrollView.fullScroll(130);
    this.listener.container.startAnimation();
  }
}
