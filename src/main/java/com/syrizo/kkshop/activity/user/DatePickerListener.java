/*
 * After a wheel stops scrolling, this reads the year, month and day wheels of
 * ModifyUserInfoActivity. It stores the chosen values in pendingYear, pendingMonth and pendingDay
 * and rebuilds the day wheel for the chosen month. It then turns the date into epoch milliseconds
 * in birthdayMillis. onScrollingStarted does nothing.
 */
package com.syrizo.kkshop.activity.user;

import com.syrizo.kkshop.ui.wheelview.WheelScrollListener;
import com.syrizo.kkshop.ui.wheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.Date;

class DatePickerListener implements WheelScrollListener {

    final ModifyUserInfoActivity activity;

    DatePickerListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Wheel indexes start at zero. Year item 0 is 1950 and month item 0 is January, so items
        // 40 and 2 give 1990 and 3.
        int n_year = activity.yearWheel.getCurrentItem() + 1950;// 年
        int n_month = activity.monthWheel.getCurrentItem() + 1;// 月

        activity.pendingYear = n_year;
        activity.pendingMonth = n_month;
        // The day wheel is read only after this call, so pendingDay and the strings below use
        // whatever day item updateDayWheel leaves selected.
        activity.updateDayWheel(n_year, n_month);

        // Month and day are zero-padded, so items 40, 2 and 4 give 1990年03月05日.
        String birthdayLabel =
                (activity.yearWheel.getCurrentItem() + 1950)
                        + "年" + ((activity.monthWheel.getCurrentItem() + 1) < 10 ? "0" + (activity.monthWheel.getCurrentItem() + 1)
                        : (activity.monthWheel.getCurrentItem() + 1))
                        + "月" + ((activity.dayWheel.getCurrentItem() + 1) < 10 ? "0" + (activity.dayWheel.getCurrentItem() + 1)
                        : (activity.dayWheel.getCurrentItem() + 1))
                        + "日";


        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");// 初始化Formatter的转换格式。
        // Builds the same date as yyyy-MM-dd, for example "1990-03-05", so dateFormat can parse
        // it.
        String birthday =
                "" + (activity.yearWheel.getCurrentItem() + 1950)
                        + "-" + ((activity.monthWheel.getCurrentItem() + 1) < 10 ? "0" + (activity.monthWheel.getCurrentItem() + 1)
                        : (activity.monthWheel.getCurrentItem() + 1))
                        + "-" + ((activity.dayWheel.getCurrentItem() + 1) < 10 ? "0" + (activity.dayWheel.getCurrentItem() + 1)
                        : (activity.dayWheel.getCurrentItem() + 1))
                        + "";

        activity.pendingDay = activity.dayWheel.getCurrentItem() + 1;// 记录选中的日

        Date date;
        try {
            // SimpleDateFormat built this way uses the device's default time zone, so
            // birthdayMillis is local midnight of that day. If parsing fails, only the stack trace
            // is printed and birthdayMillis keeps its old value.
            date = dateFormat.parse(birthday);
            activity.birthdayMillis = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
