/*
 * Dismisses the one MaterialDialog given at construction when clicked, so each dialog that should
 * close this way needs its own instance.
 */
package com.syrizo.kkshop.group;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import me.drakeet.materialdialog.MaterialDialog;

class DialogDismissClickListener extends ThrottledClickListener {

    final GroupGoodsDetailActivity activity;
    final MaterialDialog dialog;

    DialogDismissClickListener(GroupGoodsDetailActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        dialog.dismiss();
    }

}
