/*
 * Keeps the birthday picker within range by resetting it when the user moves to a date after today
 * or to a year before 1930.
 */
package com.syrizo.kkshop.activity.user;

import android.widget.DatePicker;

import cn.jiajixin.nuwa.Hack;

import java.util.Calendar;

class BirthDatePickerListener implements DatePicker.OnDateChangedListener {

    final SetBirthActivity activity;

    BirthDatePickerListener(final SetBirthActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    // Dates after today go back to today, years before 1930 go to 1930.
    @Override
    public void onDateChanged(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
        if (activity.isAfterToday(view)) {
            // Calendar.MONTH is zero-based like DatePicker's month, so today's date maps straight
            // back into the picker.
            view.init(activity.today.get(Calendar.YEAR), activity.today.get(Calendar.MONTH), activity.today
                    .get(Calendar.DATE), this);
        } else if (view.getYear() < 1930) {
            // Only the year changes, so 12 May 1925 becomes 12 May 1930; dates after today are
            // handled first and never reach this check.
            view.init(1930, view.getMonth(), view.getDayOfMonth(), this);
        }
    }
}
