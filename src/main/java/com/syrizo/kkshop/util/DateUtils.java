package com.syrizo.kkshop.util;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts and running countdowns. Server times are Unix timestamps in seconds; formatElapsedTime
 * and formatTime take milliseconds.
 */
public class DateUtils {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Countdowns by slot: starting one in a slot stops the one that ran there before.
     */
    private static final SparseArray<CountDownTimer> slotTimers = new SparseArray<CountDownTimer>();
    private static CountDownTimer betweenTimer;

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Seconds since 1970 as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDateTimeSeconds(long seconds) {
        return formatDate(new Date(seconds * 1000L), DATE_TIME_PATTERN);
    }

    /**
     * Seconds since 1970 to milliseconds.
     */
    public static long parseDateTimeSeconds(long seconds) {
        return seconds * 1000L;
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" text as the time passed since then (see formatElapsedTime). Text
     * in another form comes back unchanged.
     */
    public static String formatRelativeTime(String dateTime) {
        try {
            Date date = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(dateTime);
            return formatElapsedTime(date.getTime());
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /**
     * The time passed since millis: "刚刚" under a minute (or in the future), then minutes, hours
     * and days ago; from 30 days on, the date.
     */
    public static String formatElapsedTime(long millis) {
        long passed = System.currentTimeMillis() - millis;
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            return passed / HOUR + "小时前";
        } else if (passed < 30 * DAY) {
            return passed / DAY + "天前";
        }
        return formatDate(new Date(millis), "yyyy-MM-dd");
    }

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long millis) {
        return formatDate(new Date(millis), "yyyy-MM-dd HH:mm");
    }

    /**
     * Seconds since 1970 as month and day, e.g. "05月01日".
     */
    public static String formatDayOfMonth(long seconds) {
        return formatDate(new Date(seconds * 1000L), "MM月dd日");
    }

    /**
     * Counts down from now to end (both in seconds, from the same clock) in textView, once a
     * second, as "HH:mm:ss". Only one such countdown runs; a new one stops the last.
     */
    public static void startCountdownBetween(long now, long end, TextView textView) {
        if (betweenTimer != null) {
            betweenTimer.cancel();
        }
        betweenTimer = startCountdown(end - now, textView);
    }

    /**
     * Counts seconds down to 0 in textView, once a second, as "HH:mm:ss". A countdown already
     * running in the same slot stops.
     */
    public static void startCountdownSlot(int seconds, TextView textView, int slot) {
        CountDownTimer old = slotTimers.get(slot);
        if (old != null) {
            old.cancel();
        }
        slotTimers.put(slot, startCountdown(seconds, textView));
    }

    private static CountDownTimer startCountdown(long seconds, final TextView textView) {
        long millis = Math.max(0, seconds) * 1000L;
        textView.setText(formatRemaining(millis));
        CountDownTimer timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(formatRemaining(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                textView.setText(formatRemaining(0));
            }
        };
        timer.start();
        return timer;
    }

    /**
     * Whole hours (may pass 24), minutes and seconds: 90061000 ms gives "25:01:01".
     */
    private static String formatRemaining(long millis) {
        long total = (millis + 999) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60);
    }
}
