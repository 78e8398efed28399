/*
 * Implements the date-set callback of a date picker with an empty body, so setting a date through
 * it changes nothing.
 */
package com.syrizo.kkshop.activity.user;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ModifyUserInfoDateListener implements DatePickerDialog.OnDateSetListener {

    private final ModifyUserInfoActivity activity;

    ModifyUserInfoDateListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }
}
