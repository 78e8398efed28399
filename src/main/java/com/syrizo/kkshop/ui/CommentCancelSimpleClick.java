/*
 * Cancel button of the confirm AppDialog that hides empty buttons: calls actionListener.onCancel
 * if present, then dismisses the owner.
 */
package com.syrizo.kkshop.ui;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class CommentCancelSimpleClick extends ThrottledClickListener {
    final AppDialog owner;

    CommentCancelSimpleClick(AppDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClicked(View v) {
        if (owner.actionListener != null) owner.actionListener.onCancel();
        owner.dismiss();
    }
}
