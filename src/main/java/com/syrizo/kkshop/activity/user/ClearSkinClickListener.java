/*
 * On a throttled click, ChooseSkinActivity returns RESULT_OK with an empty "skin" extra and
 * finishes, and then the dialog passed in is dismissed.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import me.drakeet.materialdialog.MaterialDialog;

class ClearSkinClickListener extends ThrottledClickListener {
    final ChooseSkinActivity activity;
    final MaterialDialog dialog;

    ClearSkinClickListener(ChooseSkinActivity chooseskinactivity, MaterialDialog materialdialog) {
        activity = chooseskinactivity;
        dialog = materialdialog;
    }

    @Override
    public void onClicked(View view) {
        Intent intent = new Intent();
        // The extra is present but empty, so a caller reading "skin" gets "" rather than null.
        intent.putExtra("skin", "");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        dialog.dismiss();
    }
}
