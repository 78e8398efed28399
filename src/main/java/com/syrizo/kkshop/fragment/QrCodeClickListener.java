/*
 * Opens CaptureActivity from IndexFragment, then records a "qrcode" event through
 * AppUtils2.trackEvent against the application instance.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.util.AppUtils2;

import com.syrizo.kkshop.activity.CaptureActivity;

class QrCodeClickListener extends ThrottledClickListener {

     final IndexFragment indexFragment;

     QrCodeClickListener(IndexFragment indexFragment) {
          super();
          this.indexFragment = indexFragment;
     }

     @Override
     public void onClicked(View v) {
          Intent intent = new Intent();
          intent.setClass(indexFragment.getActivity(), CaptureActivity.class);
          indexFragment.startActivity(intent);
          // startActivity only requests the launch, so the tracking call still runs before the new
          // screen appears.
          AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "qrcode");
     }
}
