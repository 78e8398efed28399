/*
 * Counts down a time shown as separate hour, minute and second digit TextViews, one second per
 * tick. setTime writes the starting digits. start makes a TickScheduler whose java.util.Timer runs
 * a TickTask every 1000 ms on a background thread, and each run only sends an empty message to a
 * TickHandler, which calls tick back on the thread that built the view. tick keeps the count in
 * the TextViews' text, decrementing the seconds unit and carrying upward through the decrement
 * helpers, and hourHundreds is the only int field it reads. When a tick carries past all zeros,
 * the display is reset to zeros and ticking stops.
 */
package com.syrizo.kkshop.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class RushBuyCountDownTimerView extends LinearLayout {
    private TextView hourHundredsView;
    private TextView hourDecadeView;
    private TextView hourUnitView;
    private TextView minDecadeView;
    private TextView minUnitView;
    private TextView secDecadeView;
    private TextView secUnitView;
    /**
     * Unlike the other digit ints, this one is read and changed while ticking by
     * decrementHundreds; it may exceed 9 (12 for 1234 hours) and is shown whole in
     * hourHundredsView.
     */
    private int hourHundreds;
    private int hourDecade;
    private int hourUnit;
    private int minDecade;
    private int minUnit;
    private int secDecade;
    private int secUnit;

    /**
     * Null while stopped; start and stop use it as the running flag.
     */
    private TickScheduler timer;
    /**
     * Created with the view, so messages are handled on the Looper of the thread that constructed
     * it, where the TextViews may be updated.
     */
    private Handler handler = new TickHandler(this);

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With this as the root, the layout's children are attached to this LinearLayout and
        // inflate returns this view, so the lookups below search it.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_countdowntimer, this);

        hourHundredsView = (TextView) view.findViewById(R.id.tv_hour_bai);
        hourDecadeView = (TextView) view.findViewById(R.id.tv_hour_decade);
        hourUnitView = (TextView) view.findViewById(R.id.tv_hour_unit);
        minDecadeView = (TextView) view.findViewById(R.id.tv_min_decade);
        minUnitView = (TextView) view.findViewById(R.id.tv_min_unit);
        secDecadeView = (TextView) view.findViewById(R.id.tv_sec_decade);
        secUnitView = (TextView) view.findViewById(R.id.tv_sec_unit);
    }

    public void start() {
        // A second start while running does nothing, so ticks never double up.
        if (timer == null) {
            timer = new TickScheduler(handler);
            // Delay 0 means the first tick, and so the first decrement, comes right away, then one
            // every 1000 ms.
            timer.schedule(1000);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field lets the next start build a fresh scheduler.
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
     * Only sets the digits; it does not start ticking. All zeros is checked before validation and
     * hides the hundreds view. Otherwise minutes and seconds must be 0–59 and nothing
     * may be negative, or a RuntimeException is thrown.
     */
    public void setTime(int hours, int minitues, int seconds) {
        if (hours == 0 && minitues == 0 && seconds == 0) {
            hourHundredsView.setVisibility(GONE);
            hourHundreds = 0;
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
                // Example: 123 gives hourHundreds 1, hourUnit 3 and hourDecade (123 - 100 - 3) /
                // 10 = 2; 1234 gives 12, 4 and 3, with 12 shown in the hundreds view.
                hourHundreds = hours / 100;
                hourUnit = hours % 10;
                hourDecade = (hours - (hourHundreds * 100) - hourUnit) / 10;
                hourHundredsView.setText(hourHundreds + "");
            } else {
                hourHundredsView.setVisibility(GONE);
                // Reset so a later decrementHundreds cannot borrow from a stale hundreds count.
                hourHundreds = 0;
                // Example: 45 gives hourDecade 4 and hourUnit 5.
                hourDecade = hours / 10;
                hourUnit = hours - (hourDecade * 10);
            }


            // Example: 7 minutes gives minDecade 0 and minUnit 7; the range check above keeps each
            // tens digit between 0 and 5.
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

    private void tick() {
        // Each helper returns true only when its digit wrapped, so the && chain stops at the first
        // digit that absorbs the borrow. Example: 00:10:00 becomes 00:09:59, as the seconds unit
        // goes 0 to 9, seconds tens 0 to 5, minutes unit 0 to 9 and minutes tens 1 to 0, which
        // returns false.
        if (decrementUnits(secUnitView) &&
                decrementTens(secDecadeView) &&
                decrementUnits(minUnitView) &&
                decrementTens(minDecadeView)) {

            // The branch depends on the hundreds view's visibility, which setTime sets and
            // decrementHundreds hides.
            if (hourHundredsView.getVisibility() == View.GONE) {
                // Both hour digits wrap only when the display already read 00:00:00, so on the
                // tick after zero every digit wraps and setTime(0, 0, 0) puts the zeros back
                // before stopping.
                if (decrementUnits(hourUnitView) && decrementTens(hourDecadeView)) {
                    setTime(0, 0, 0);
                    stop();
                }
            } else {
                // Here the hour tens digit borrows from hourHundreds, so 100:00:00 becomes
                // 099:59:59 with the hundreds view still showing 0.
                if (decrementUnits(hourUnitView) && decrementHundreds(hourDecadeView)) {
                    setTime(0, 0, 0);
                    stop();
                }
            }
        }
    }

    /**
     * Wraps 0 to 5 because minute and second tens run from 0 to 5, and returns true so the caller
     * carries on. Integer.valueOf throws if the view's text is not an integer, so the digits must
     * be set before ticks arrive.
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
     * Works like decrementUnits, but a wrap first borrows from hourHundreds and returns true only
     * when hourHundreds was already 0.
     */
    private boolean decrementHundreds(TextView v) {
        int num = Integer.valueOf(v.getText().toString()) - 1;
        if (num < 0) {
            v.setText((9) + "");
            // The post-decrement tests the old value: 1 passes and leaves 0 shown, while 0 falls
            // through, leaving -1, which setTime(0, 0, 0) sets back to 0 after the caller sees
            // true.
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

    static class TickHandler extends Handler {
        /*
         * Weak reference so that a view which is no longer in use
         * is not kept alive and is not ticked any more
         */
        WeakReference<RushBuyCountDownTimerView> viewRef;

        public TickHandler(RushBuyCountDownTimerView view) {
            viewRef = new WeakReference<RushBuyCountDownTimerView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef != null && viewRef.get() != null)
                viewRef.get().tick();
        }
    }

    /*
     * Simple wrapper around a Timer that repeatedly sends a message
     * to the given handler at the requested period
     */
    static class TickScheduler {
        private Handler handler;
        private Timer timer;
        private TickTask task;

        public TickScheduler(Handler handler) {
            this.handler = handler;
            this.timer = new Timer();
        }

        /**
         * Any earlier task is cancelled first so only one task feeds the handler, and a Timer that
         * cancel has cleared is replaced, because a cancelled Timer cannot take new tasks.
         */
        public void schedule(long time) {
            if (task != null) {
                task.cancel();
                task = null;
            }
            task = new TickTask(handler);
            if (timer == null) {
                timer = new Timer();
            }
            // Fixed-delay repetition: the first run is now, then each run follows the previous one
            // by time ms.
            timer.schedule(task, 0, time);
        }

        /**
         * The task and the Timer are cancelled; a later schedule builds a new Timer.
         */
        public void cancel() {
            if (task != null) {
                task.cancel();
                task = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        static class TickTask extends TimerTask {
            private Handler handler;

            public TickTask(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                // Runs on the Timer thread, so it only posts an empty message and leaves the view
                // update to the handler's thread.
                handler.obtainMessage().sendToTarget();

            }
        }
    }
}
