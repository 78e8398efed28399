/*
 * Routes the message button of IndexFragment by AppConfig.debugMode. With the flag on, the click
 * opens MessageActivityV2; with it off, it opens LoginMainActivity.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.activity.user.MessageActivityV2;
import com.syrizo.kkshop.util.AppConfig;

class MessageClickListener extends ThrottledClickListener {

     final IndexFragment indexFragment;

     MessageClickListener(IndexFragment indexFragment) {
          super();
          this.indexFragment = indexFragment;
     }

     @Override
     public void onClicked(View v) {
          // The flag is read on each click, so changing it at run time changes the target of the
          // next click.
          if (AppConfig.debugMode) {
               indexFragment.startActivity(
                       new Intent(indexFragment.getActivity(), MessageActivityV2.class));
          } else {
               indexFragment.startActivity(new Intent(indexFragment.getActivity(),
                       LoginMainActivity.class));
          }
     }
}
