/*
 * Holds the year, month and day wheels of a birthday picker and rebuilds the day wheel when the
 * year or month changes. It does this through a DateChangeListener that reads this object's wheels
 * and context.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrizo.kkshop.ui.wheelview.WheelScrollListener;
import com.syrizo.kkshop.ui.wheelview.WheelView;
import com.syrizo.kkshop.ui.wheelview.adapter.NumericWheelAdapter;

public class BirthdayPicker {

	private LayoutInflater inflater = null;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;

	private int startYear = 1996;

	private int defaultMonth = 0;
	private int defaultDay = 1;

	public BirthdayPicker(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	View contentView = null;

	WheelScrollListener changeListener = new DateChangeListener(this);

	Context context;

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	final void updateDayWheel(int year, int month) {
		// dayWheel must already be assigned; the new adapter runs from 1 to the month's length and
		// zero-pads each day to two digits.
		NumericWheelAdapter adapter = new NumericWheelAdapter(context, 1, daysInMonth(year, month), "%02d");

		adapter.setLabel("日");
		dayWheel.setViewAdapter(adapter);
	}

	/**
	 * 该月的天数
	 */
	private int daysInMonth(int year, int month) {
		boolean isLeap = false;
		// Any year divisible by 4 counts as leap here; for example, 2000 gives February 29 days.
		switch (year % 4) {
		case 0:
			isLeap = true;
			break;
		default:
			isLeap = false;
		}

		// Months are 1-based. Months 4, 6, 9 and 11, and any value outside 1 to 12, keep this
		// default of 30.
		int daysInMonth = 30;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysInMonth = 31;
			break;
		case 2:
			daysInMonth = isLeap ? 29 : 28;
			break;
		}
		return daysInMonth;
	}
}
