/*
 * Launches the messaging app's launcher activity by explicit component, then closes the activity's
 * weChatDialog. If the app is absent, a toast reports that it is not installed instead.
 */
package com.syrizo.kkshop.group;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.util.ToastUtil;

class OpenWeChatClickListener extends ThrottledClickListener {

    final GroupGoodsDetailActivity activity;

    OpenWeChatClickListener(GroupGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK starts the app in its own task rather than on top of this
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity.getApplicationContext(), "未安装微信");
            e.printStackTrace();
        }
        // The dialog is dismissed and cleared whether or not the launch succeeded.
        activity.weChatDialog.dismiss();
        activity.weChatDialog = null;
    }

}
