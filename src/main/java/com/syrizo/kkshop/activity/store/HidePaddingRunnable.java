/*
 * Hides the list's header view by giving it a negative top padding equal to its measured height,
 * which needs the header already laid out.
 */
package com.syrizo.kkshop.activity.store;

class HidePaddingRunnable implements Runnable {
        final ExperenceStoreListActivity activity;

        HidePaddingRunnable(ExperenceStoreListActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            activity.headerView.setPadding(0, -activity.headerView.getHeight(), 0, 0);
        }
        
    }
