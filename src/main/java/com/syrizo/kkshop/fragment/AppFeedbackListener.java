package com.syrizo.kkshop.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.util.ToastUtil;
import com.umeng.fb.FeedbackAgent;

class AppFeedbackListener implements AppDialog.ActionListener {

     final IndexFragment indexFragment;

     AppFeedbackListener(IndexFragment indexFragment) {
          this.indexFragment = indexFragment;
     }

     @Override
     public void onOk() {
          // commit writes synchronously, so the flag is stored before the market or feedback
          // screen takes over.
          SharedPreferences sp =
                  indexFragment.getActivity().getSharedPreferences("is_remain",
                          Context.MODE_PRIVATE);
          SharedPreferences.Editor editor = sp.edit();
          editor.putString("boolean", "0");
          editor.commit();
          try {
               // The package name is read at run time, so the listing matches the package that is
               // installed.
               Uri uri = Uri.parse("market://details?id=" + indexFragment.getActivity().getPackageName());
               Intent intent = new Intent(Intent.ACTION_VIEW, uri);
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               indexFragment.startActivity(intent);
          } catch (ActivityNotFoundException e) {
               ToastUtil.show(indexFragment.getActivity(), "您的手机并未安装应用市场");
          }
     }

     @Override
     public void onCancel() {
          SharedPreferences sp =
                  indexFragment.getActivity().getSharedPreferences("is_remain",
                          Context.MODE_PRIVATE);
          SharedPreferences.Editor editor = sp.edit();
          editor.putString("boolean", "0");
          editor.commit();
          FeedbackAgent agent = new FeedbackAgent(indexFragment.getActivity());
          agent.setWelcomeInfo("欢迎反馈使用产品的感受和建议");
          agent.startFeedbackActivity();
     }
}
