/*
 * Opens the soft keyboard for the balance input dialog's field when that dialog is shown. The
 * request runs in onShow, after the dialog window is displayed. The field was focused beforehand
 * in the AppDialog constructor.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class SoftInputShower implements DialogInterface.OnShowListener {
    final AppDialog owner;
    final Context context;
    final EditText editText;

    SoftInputShower(AppDialog owner, Context context, EditText editText) {
        this.owner = owner;
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
