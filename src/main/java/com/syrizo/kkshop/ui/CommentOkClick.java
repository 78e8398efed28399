/*
 * Ok button of the plain confirm AppDialog: calls actionListener.onOk when it is set and leaves
 * the dialog open.
 */
package com.syrizo.kkshop.ui;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class CommentOkClick extends ThrottledClickListener {
    final AppDialog owner;

    CommentOkClick(AppDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClicked(View v) {
        if (owner.actionListener != null) owner.actionListener.onOk();
    }
}
