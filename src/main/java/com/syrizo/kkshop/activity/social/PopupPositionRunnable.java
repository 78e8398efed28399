/*
 * Moves a window so that it lines up with ChoicePicActivity's title line: the line's on-screen x
 * is used unchanged, and y is raised by the status bar height plus 10 more.
 */
package com.syrizo.kkshop.activity.social;

import android.view.Window;
import android.view.WindowManager;

class PopupPositionRunnable implements Runnable {
    final ChoicePicActivity activity;
    final WindowManager.LayoutParams params;
    final Window window;

    PopupPositionRunnable(ChoicePicActivity choicePicActivity, WindowManager.LayoutParams layoutParams, Window window) {
        this.activity = choicePicActivity;
        this.params = layoutParams;
        this.window = window;
    }

    @Override // java.lang.Runnable
    public void run() {
        int[] iArr = new int[2];
        this.activity.titleLine.getLocationOnScreen(iArr);
        this.params.x = iArr[0];
        // Example: a title line at screen y 300 with a statusBarHeight of 60 gives params.y = 300
        // - 60 - 10 = 230.
        this.params.y = (iArr[1] - this.activity.statusBarHeight) - 10;
        this.window.setAttributes(this.params);
    }
}
