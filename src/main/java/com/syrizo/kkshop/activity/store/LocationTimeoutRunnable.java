package com.syrizo.kkshop.activity.store;

import android.view.View;

import com.syrizo.kkshop.util.ToastUtil;

class LocationTimeoutRunnable implements Runnable {

        final RelocateClickListener owner;

        LocationTimeoutRunnable(RelocateClickListener owner) {
            this.owner = owner;
        }

        /**
         * Runs 10 seconds after the last relocate tap unless a location has arrived by then.
         */
        @Override
        public void run() {
            ToastUtil.show(owner.activity, "定位失败，请重试");
            owner.activity.progressBar.setVisibility(View.GONE);
            owner.activity.replaceImage.setVisibility(View.VISIBLE);
            owner.activity.locationClient.stop();
        }
    }
