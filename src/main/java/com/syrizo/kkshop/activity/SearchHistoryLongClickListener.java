/*
 * Asks for confirmation before a history entry is deleted on long press. It builds a
 * MaterialDialog with a 16 dp title and a 14 dp message and wires
 * SearchHistoryDialogConfirmListener with the pressed position, plus
 * SearchHistoryDialogCancelListener. It then stores the dialog on activity.dialog and shows it,
 * and both button listeners reach it through this object's activity.
 */
package com.syrizo.kkshop.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

import me.drakeet.materialdialog.MaterialDialog;

class SearchHistoryLongClickListener implements AdapterView.OnItemLongClickListener {
    final SearchActivity activity;

    SearchHistoryLongClickListener(SearchActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        SpannableString title = new SpannableString("温馨提示");
        // The true flag makes AbsoluteSizeSpan treat the size as device-independent pixels, and
        // the span covers the whole string.
        title.setSpan(new AbsoluteSizeSpan(16, true), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString msg = new SpannableString("确认删除浏览记录！");
        msg.setSpan(new AbsoluteSizeSpan(14, true), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Stored on the activity so both button listeners dismiss this dialog; each long press
        // replaces the field with a new one.
        activity.dialog = new MaterialDialog(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCanceledOnTouchOutside(true)
                .setPositiveButton("确定", new SearchHistoryDialogConfirmListener(this, position))
                .setNegativeButton("取消", new SearchHistoryDialogCancelListener(this));

        activity.dialog.show();
        // Returning true consumes the long press, so it is not also handled as an item click.
        return true;
    }
}
