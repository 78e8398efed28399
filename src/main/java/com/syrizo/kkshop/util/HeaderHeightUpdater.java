/*
 * Sets the header to one height that HeaderAnimator computed, and runs when the layout handles the
 * post.
 */
package com.syrizo.kkshop.util;

class HeaderHeightUpdater implements Runnable {
    final HeaderAnimator animator;
    final int height;

    HeaderHeightUpdater(HeaderAnimator animator, int height) {
        this.animator = animator;
        this.height = height;
    }

    @Override
    public void run() {
        animator.layout.setHeaderHeight(height);
    }
}
