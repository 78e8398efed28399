/*
 * Restarts location lookup for the store list when the relocate control is tapped. The tap
 * replaces the activity's location client with a fresh one that is wired to the activity's shared
 * listener, swaps the relocate icon for a spinner, and arms a 10-second LocationTimeoutRunnable
 * that undoes the swap if no fix arrives.
 */
package com.syrizo.kkshop.activity.store;

import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.syrizo.kkshop.ThrottledClickListener;

class RelocateClickListener extends ThrottledClickListener {

        final ExperenceStoreListActivity activity;

        RelocateClickListener(ExperenceStoreListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClicked(View view) {
            // The old client is unregistered and stopped first, so two clients never deliver fixes
            // to the same listener.
            if (activity.locationClient != null) {
                activity.locationClient.unRegisterLocationListener(activity.locationListener);
                activity.locationClient.stop();
            }
            activity.locationClient = new LocationClient(activity);
            activity.locationClient.registerLocationListener(activity.locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            // With no scan span set here, the client is asked for a fix with a 10-second limit,
            // the same delay used for the timeout runnable below.
            option.setTimeOut(10 * 1000);
            activity.locationClient.setLocOption(option);
            activity.locationClient.start();
            
            activity.replaceImage.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);

            // The spinner replaces the relocate icon. The 10-second delay here matches setTimeOut
            // above; a new tap replaces the timeout of the one before.
            activity.replaceImage.removeCallbacks(activity.locationTimeout);
            activity.locationTimeout = new LocationTimeoutRunnable(this);
            activity.replaceImage.postDelayed(activity.locationTimeout, 10 * 1000); // 定位10秒超时
        }
    }
