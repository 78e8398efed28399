/*
 * Counts down hour, minute and second digits held in separate TextViews of the
 * view_countdowntimer02 layout, one second per tick. start schedules
 * RushBuyCountDownTimerView.TickScheduler.TickTask on a plain java.util.Timer, so each second an
 * empty message goes to handler. The digit work is in tick, which borrows from the seconds unit
 * upward through the decrement helpers. The digits live as text in the views, hourHundreds is the
 * only int field tick reads, and setTime must fill the views before ticks arrive.
 */
package com.syrizo.kkshop.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;

import java.util.Timer;

@SuppressLint("HandlerLeak")
public class RushBuyCountDownTimerViewCopy extends LinearLayout {
    private Context context;
    private TextView hourHundredsView;
    private TextView hourDecadeView;
    private TextView hourUnitView;
    private TextView minDecadeView;
    private TextView minUnitView;
    private TextView secDecadeView;
    private TextView secUnitView;
    private int hourHundreds;
    private int hourDecade;
    private int hourUnit;
    private int minDecade;
    private int minUnit;
    private int secDecade;
    private int secUnit;

    /**
     * Null while stopped; start creates one and stop cancels and clears it, because a cancelled
     * Timer cannot be scheduled again.
     */
    private Timer timer;
    Handler handler = new CopyTickHandler(this);

    public RushBuyCountDownTimerViewCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_countdowntimer02, this);

        hourHundredsView = (TextView) view.findViewById(R.id.tv_hour_bai);
        hourDecadeView = (TextView) view.findViewById(R.id.tv_hour_decade);
        hourUnitView = (TextView) view.findViewById(R.id.tv_hour_unit);
        minDecadeView = (TextView) view.findViewById(R.id.tv_min_decade);
        minUnitView = (TextView) view.findViewById(R.id.tv_min_unit);
        secDecadeView = (TextView) view.findViewById(R.id.tv_sec_decade);
        secUnitView = (TextView) view.findViewById(R.id.tv_sec_unit);
    }

    public void start() {
        if (timer == null) {
            timer = new Timer();
            // Delay 0 gives an immediate first tick, then one every 1000 ms from the Timer's
            // background thread; the task only posts a message to handler.
            timer.schedule(new RushBuyCountDownTimerView.TickScheduler.TickTask(handler), 0, 1000);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Restarts the ticking, as when the home data is reloaded.
     */
    public void refresh() {
        stop();
        start();
    }

    /**
     * Only sets the digits. All zeros is accepted before validation and hides the hundreds view.
     * Otherwise minutes or seconds of 60 or more, or any negative value, throw a
     * RuntimeException.
     */
    public void setTime(int hours, int minitues, int seconds) {
        if (hours == 0 && minitues == 0 && seconds == 0) {
            hourHundredsView.setVisibility(GONE);
            hourDecadeView.setText("0");
            hourUnitView.setText("0");
            minDecadeView.setText("0");
            minUnitView.setText("0");
            secDecadeView.setText("0");
            secUnitView.setText("0");
        } else if (minitues >= 60 || seconds >= 60 || hours < 0 || minitues < 0 || seconds < 0)
            throw new RuntimeException("Time format is error,please check out your code");
        else {

            if (hours > 99) {
                hourHundredsView.setVisibility(VISIBLE);
                // Example: 123 hours gives hourHundreds 1, hourDecade 23 / 10 = 2 and hourUnit 3;
                // 1234 gives 12, 3 and 4.
                hourHundreds = hours / 100;
                hourUnit = hours % 10;
                hourDecade = (hours % 100) / 10;
                hourHundredsView.setText(hourHundreds + "");
            } else {
                hourHundredsView.setVisibility(GONE);
                // Example: 45 gives hourDecade 4 and hourUnit 5.
                hourDecade = hours / 10;
                hourUnit = hours - (hourDecade * 10);
            }


            // Example: 38 seconds gives secDecade 3 and secUnit 8; the range check above keeps
            // each tens digit between 0 and 5.
            minDecade = minitues / 10;
            minUnit = minitues - (minDecade * 10);
            secDecade = seconds / 10;
            secUnit = seconds - (secDecade * 10);

            hourDecadeView.setText(hourDecade + "");
            hourUnitView.setText(hourUnit + "");
            minDecadeView.setText(minDecade + "");
            minUnitView.setText(minUnit + "");
            secDecadeView.setText(secDecade + "");
            secUnitView.setText(secUnit + "");
        }
    }

    final void tick() {
        // A true return means the digit wrapped and the next one must borrow, and the && chain
        // stops at the first digit that does not wrap, so 01:00:00 becomes 00:59:59.
        if (decrementUnits(secUnitView) &&
                decrementTens(secDecadeView) &&
                decrementUnits(minUnitView) &&
                decrementTens(minDecadeView)) {

            if (hourHundredsView.getVisibility() == View.GONE) {
                // Both hour digits wrap only from 00:00:00, so the tick after zero wraps
                // everything and setTime(0, 0, 0) restores the zeros before the Timer is stopped.
                if (decrementUnits(hourUnitView) && decrementTens(hourDecadeView)) {
                    setTime(0, 0, 0);
                    stop();
                }
            } else {
                if (decrementUnits(hourUnitView) && decrementHundreds(hourDecadeView)) {
                    setTime(0, 0, 0);
                    stop();
                }
            }
        }
    }

    /**
     * Wraps 0 to 5 since minute and second tens run from 0 to 5; true tells the caller to borrow.
     * Integer.valueOf throws if the text is not an integer.
     */
    private boolean decrementTens(TextView v) {
        int num = Integer.valueOf(v.getText().toString()) - 1;
        if (num < 0) {
            v.setText((5) + "");
            return true;
        } else {
            v.setText(num + "");
            return false;
        }
    }

    /**
     * Like decrementUnits, except that a wrap borrows from hourHundreds: while it was above 0 the
     * decremented value is shown and false is returned, and at 0 the hundreds view is hidden and
     * true is returned.
     */
    private boolean decrementHundreds(TextView v) {
        int num = Integer.valueOf(v.getText().toString()) - 1;
        if (num < 0) {
            v.setText((9) + "");
            if (hourHundreds-- > 0) {
                hourHundredsView.setText(hourHundreds + "");
                return false;
            } else {
                hourHundredsView.setVisibility(GONE);
            }

            return true;
        } else {
            v.setText(num + "");
            return false;
        }
    }

    private boolean decrementUnits(TextView v) {
        // If already equal to zero, reset to 9 and return true
        // (indicating that we need to decrement the tens)
        int num = Integer.valueOf(v.getText().toString()) - 1;
        if (num < 0) {
            v.setText((9) + "");
            return true;

        } else {
            v.setText(num + "");
            return false;
        }
    }

}
