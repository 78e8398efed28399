/*
 * Saves the birthday chosen in a date picker dialog. It stores the picked year, month and day on
 * the activity and converts the date to epoch milliseconds. It then sends the value in seconds
 * through updateInfo while loading is shown.
 */
package com.syrizo.kkshop.activity.user;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.syrizo.kkshop.model.param.ModifyInfoParam;

import java.text.SimpleDateFormat;
import java.util.Date;

class ModifyUserInfoDateConfirmListener implements DialogInterface.OnClickListener {

    private final ModifyUserInfoActivity activity;
    private final DatePickerDialog dialog;

    ModifyUserInfoDateConfirmListener(ModifyUserInfoActivity activity, DatePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DatePicker picker = dialog.getDatePicker();
        int year = picker.getYear();
        int month = picker.getMonth();
        int day = picker.getDayOfMonth();
        activity.pickedYear = year;
        // DatePicker months are zero-based, so 1 is added for both the stored month and the date
        // string.
        activity.pickedMonth = month + 1;
        activity.pickedDay = day;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Month and day are not zero-padded: month index 0 and day 5 give Y-1-5, which the pattern
        // still parses.
        String dateStr = year + "-" + (month + 1) + "-" + day;
        Date date;
        try {
            date = sdf.parse(dateStr);
            activity.birthdayMillis = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.modifyParam = new ModifyInfoParam();
        try {
            // Milliseconds become whole seconds, so 86,400,000 is sent as "86400".
            activity.modifyParam.setBirthday(String.valueOf(activity.birthdayMillis / 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.apiClient.updateInfo(activity.modifyParam);
        activity.showLoading();
    }
}
