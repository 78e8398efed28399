/*
 * Starts the fly-to-cart animation from the tapped view's position in the window, and puts a new
 * image on the adapter each time it runs.
 */
package com.syrizo.kkshop.coffee;

import android.view.View;
import android.widget.ImageView;

import com.easyder.kkshop.R;

class FlyImageRunnable implements Runnable {
    final CateringsAdapter outer;
    
    final View view;
    
    FlyImageRunnable(final CateringsAdapter outer, final View view) {
        this.outer = outer;
        this.view = view;
    }
    
    @Override
    public void run() {
        final int[] array = new int[2];
        this.view.getLocationInWindow(array);
        this.outer.flyImage = new ImageView(this.outer.activity);
        this.outer.flyImage.setImageResource(R.drawable.sign);
        // array[1] is the view's y in the window; at zero or less no animation runs, though
        // flyImage has already been replaced.
        if (array[1] > 0) {
            this.outer.cartPanel.animateToCart(this.outer.flyImage, array);
        }
    }
}
