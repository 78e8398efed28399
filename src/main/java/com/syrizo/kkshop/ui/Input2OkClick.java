/*
 * Submit button of the balance input dialog: passes the trimmed text, so " 30 " arrives as "30",
 * to onSubmit, clears the field and keeps the dialog open.
 */
package com.syrizo.kkshop.ui;

import android.view.View;
import android.widget.EditText;

import com.syrizo.kkshop.ThrottledClickListener;

class Input2OkClick extends ThrottledClickListener {
    final AppDialog owner;
    final EditText editText;

    Input2OkClick(AppDialog owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }
    @Override
    public void onClicked(View v) {
        owner.inputListener.onSubmit(editText.getText().toString().trim());
        editText.setText("");
    }
}
