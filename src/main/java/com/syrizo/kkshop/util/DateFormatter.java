package com.syrizo.kkshop.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times, which are Unix timestamps in seconds. One instance keeps its own
 * formats, so it is meant for one screen or adapter at a time (SimpleDateFormat is not thread
 * safe).
 */
public class DateFormatter {

    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final SimpleDateFormat dotsFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    /**
     * 1462068000 gives "2016-05-01 10:00:00" (China time).
     */
    public String formatDateTime(long seconds) {
        return dateTimeFormat.format(new Date(seconds * 1000L));
    }

    /**
     * 1462068000 gives "2016-05-01".
     */
    public String formatDate(long seconds) {
        return dateFormat.format(new Date(seconds * 1000L));
    }

    /**
     * 1462068000 gives "2016.05.01".
     */
    public String formatDateDots(long seconds) {
        return dotsFormat.format(new Date(seconds * 1000L));
    }
}
