package com.syrizo.kkshop.activity.social;

import android.view.MotionEvent;
import android.view.View;

class SearchFocusTouchListener implements View.OnTouchListener {
    final AssocitaionListActivity activity;

    SearchFocusTouchListener(AssocitaionListActivity associtaionListActivity) {
        this.activity = associtaionListActivity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch while the panel shows moves focus to the grid and collapses
        // the panel.
        if (this.activity.panel.getVisibility() == View.VISIBLE) {
            this.activity.gridView.requestFocus();
            this.activity.gridView.setFocusable(true);
            this.activity.collapsePanel();
            // Both paths return false, so the touch still reaches the view.
            return false;
        }
        return false;
    }
}
