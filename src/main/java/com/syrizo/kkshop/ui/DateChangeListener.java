/*
 * Reacts to the end of any wheel scroll by rebuilding the day wheel for the selected year and
 * month, then showing the chosen date in a short toast.
 */
package com.syrizo.kkshop.ui;

import android.widget.Toast;

import com.syrizo.kkshop.ui.wheelview.WheelScrollListener;
import com.syrizo.kkshop.ui.wheelview.WheelView;

class DateChangeListener implements WheelScrollListener {
    final BirthdayPicker owner;

    DateChangeListener(BirthdayPicker birthdaypicker) {
        super();
        owner = birthdaypicker;
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {

        // Wheel positions are zero-based: year item 40 is 1990, and month item 1 is February.
        int year = owner.yearWheel.getCurrentItem() + 1950;

        int month = owner.monthWheel.getCurrentItem() + 1;

        // 通过当前的年与月份 设置 日 的显示
        owner.updateDayWheel(year, month);
        // The integer addition happens before the string join, so item 40 gives 1990. Single-digit
        // months and days get a leading zero, as in 1990-02-05.
        String birthday = owner.yearWheel.getCurrentItem() + 1950 + "-" +
                ((owner.monthWheel.getCurrentItem() + 1) < 10 ? ("0" + (owner.monthWheel.getCurrentItem() + 1)) : (owner.monthWheel.getCurrentItem() + 1))
                + "-" + ((owner.dayWheel.getCurrentItem() + 1) < 10 ? ("0" + (owner.dayWheel.getCurrentItem() + 1)) : (owner.dayWheel.getCurrentItem() + 1));
        Toast.makeText(owner.context, "birthday:" + birthday, Toast.LENGTH_SHORT).show();
    }

}
