/*
 * On press, records in the private "CurrentStoreId" preferences an "isfirst" flag and the current
 * app version code, then opens MainActivity, runs the profile-completion check and finishes the
 * GuiActivity.
 */
package com.syrizo.kkshop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.util.AppUtils2;

class EnterMainClickListener extends ThrottledClickListener {
    final GuiActivity activity;

    EnterMainClickListener(GuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        SharedPreferences.Editor mEditor = activity.getSharedPreferences(
                "CurrentStoreId", Context.MODE_PRIVATE).edit();
        mEditor.putBoolean("isfirst", true);
        mEditor.putInt("version",
                KKshopApplication.getInstance().getVersionCode());
        // commit writes synchronously, so the flag and version are stored before this activity is
        // left.
        mEditor.commit();
        activity.startActivity(new Intent(activity, MainActivity.class));
        AppUtils2.checkUserProfileCompleted(activity);
        activity.finish();
    }
}
