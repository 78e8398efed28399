/*
 * Click handler that tries to open WeChat's launcher screen by explicit component, in a new task.
 * If no such activity exists, it shows a toast saying WeChat is not installed. In both cases the
 * activity's dialog is then dismissed and its field set to null.
 */
package com.syrizo.kkshop.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.util.ToastUtil;

class WeChatLaunchClickListener extends ThrottledClickListener {
    final GoodsDetailActivity activity;

    WeChatLaunchClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            // Request code 0 is passed. Only ActivityNotFoundException is caught here.
            activity.startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity.getApplicationContext(), "未安装微信");
            e.printStackTrace();
        }
        // This runs after the try/catch, so the dialog closes whether or not the launch succeeded.
        activity.dialog.dismiss();
        activity.dialog = null;
    }
}
