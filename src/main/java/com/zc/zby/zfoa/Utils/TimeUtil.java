package com.zc.zby.zfoa.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date texts: "y-M" and "y-M-d" as typed or picked, and the zero-padded forms the server takes. */
public class TimeUtil {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            LogUtil.e(e.toString());
            return new Date();
        }
    }

    /** This month as "yyyy-MM". */
    public static String getYearAndMonth() {
        return format("yyyy-MM", new Date());
    }

    /** Zero-pads "y-M-d" to "yyyy-MM-dd" and "y-M" to "yyyy-MM". */
    public static String strToStr(String date) {
        if (date.split("-").length >= 3) {
            return format("yyyy-MM-dd", parse("yyyy-MM-dd", date));
        }
        return format("yyyy-MM", parse("yyyy-MM", date));
    }

    /** The month of a "y-M" text as "yyyy-MM". */
    public static String strToDate(String month) {
        return format("yyyy-MM", parse("yyyy-MM", month));
    }

    public static String strToDateYear(String date) {
        return format("yyyy", parse("yyyy-MM-dd", date));
    }

    public static String strToDateMonth(String date) {
        return format("MM", parse("yyyy-MM-dd", date));
    }

    public static String strToDateDay(String date) {
        return format("dd", parse("yyyy-MM-dd", date));
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String getClockDate(long time) {
        return format("yyyy-MM-dd HH:mm", new Date(time));
    }
}
