package com.syrizo.kkshop.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Ticks on the main thread every interval, from the moment it is made. A count of -1 never ends
 * and calls onUnlimitedTick; any other count calls onTick with the ticks left, down to 0, then
 * onFinish. stop() ends it at once and calls onStop2.
 */
public class CountdownTimer {

    public interface CountdownListener {
        void onTick(int ticksLeft);

        void onStop2();

        void onFinish();

        void onUnlimitedTick();
    }

    private final CountdownListener listener;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int ticksLeft;
    private boolean stopped;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            if (ticksLeft < 0) {
                listener.onUnlimitedTick();
                handler.postDelayed(this, interval);
                return;
            }
            ticksLeft--;
            listener.onTick(ticksLeft);
            if (ticksLeft > 0) {
                handler.postDelayed(this, interval);
            } else {
                stopped = true;
                listener.onFinish();
            }
        }
    };

    public CountdownTimer(CountdownListener listener, int count, long interval) {
        this.listener = listener;
        this.interval = interval;
        this.ticksLeft = count;
        if (count == 0) {
            stopped = true;
            listener.onFinish();
        } else {
            handler.postDelayed(tick, interval);
        }
    }

    public void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        handler.removeCallbacks(tick);
        listener.onStop2();
    }
}
