package com.zc.zby.zfoa.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateAndTimeUtil {

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** Whether the first "y-M-d" date is not after the second (the same day counts). */
    public static boolean beforeDate(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return !format.parse(start).after(format.parse(end));
        } catch (ParseException e) {
            LogUtil.e(e.toString());
            return false;
        }
    }

    /** A plan's span as "begin 至 end". */
    public static String getWorkPlanDate(String beginTime, String endTime) {
        return (beginTime == null ? "" : beginTime) + " 至 " + (endTime == null ? "" : endTime);
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String dateFormat(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
