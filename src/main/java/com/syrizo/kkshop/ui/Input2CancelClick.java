/*
 * Cancel button of the balance input dialog: calls inputListener.onCancel, which must be set,
 * dismisses the owner, then clears the field.
 */
package com.syrizo.kkshop.ui;

import android.view.View;
import android.widget.EditText;

import com.syrizo.kkshop.ThrottledClickListener;

class Input2CancelClick extends ThrottledClickListener {
    final AppDialog owner;
    final EditText editText;

    Input2CancelClick(AppDialog owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onClicked(View v) {
        owner.inputListener.onCancel();
        owner.dismiss();
        editText.setText("");
    }
}
