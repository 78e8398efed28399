/*
 * Opens SearchActivity from IndexFragment with "flag" set to 0, then records a "search" event.
 * CategorySearchClickListener opens the same screen without that extra.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.SearchActivity;
import com.syrizo.kkshop.util.AppUtils2;

class SearchClickListener extends ThrottledClickListener {

     final IndexFragment indexFragment;

     SearchClickListener(IndexFragment indexFragment) {
          super();
          this.indexFragment = indexFragment;
     }

     @Override
     public void onClicked(View v) {
          Intent intent = new Intent();
          intent.setClass(indexFragment.getActivity(), SearchActivity.class);
          intent.putExtra("flag", 0);// 从首页进入搜索页面的标识
          indexFragment.startActivity(intent);
          // The event is recorded against the application instance, after the launch has been
          // requested.
          AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "search");
     }
}
