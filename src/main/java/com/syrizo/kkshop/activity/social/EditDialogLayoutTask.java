package com.syrizo.kkshop.activity.social;

import android.view.Window;
import android.view.WindowManager;

/**
 * Posted once the title line is laid out: places the edit/delete dialog right below it.
 */
class EditDialogLayoutTask implements Runnable {
    final StrategyDetailActivity activity;
    final WindowManager.LayoutParams layoutParams;
    final Window window;

    EditDialogLayoutTask(StrategyDetailActivity activity, WindowManager.LayoutParams layoutParams, Window window) {
        this.activity = activity;
        this.layoutParams = layoutParams;
        this.window = window;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        activity.titleLine.getLocationOnScreen(location);
        // Screen positions count the status bar, while a top-pinned dialog is placed below it.
        layoutParams.y = location[1] + activity.titleLine.getHeight() - activity.statusBarHeight;
        window.setAttributes(layoutParams);
    }
}
