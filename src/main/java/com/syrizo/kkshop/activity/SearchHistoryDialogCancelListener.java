/*
 * Dismisses the delete-history dialog when its negative button is tapped, reaching the dialog
 * through the SearchHistoryLongClickListener that created it and the activity that listener holds.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class SearchHistoryDialogCancelListener extends ThrottledClickListener {
    final SearchHistoryLongClickListener holder;

    SearchHistoryDialogCancelListener(SearchHistoryLongClickListener holder) {
        this.holder = holder;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View view) {
        if (holder.activity.dialog != null)
            holder.activity.dialog.dismiss();
    }
}
