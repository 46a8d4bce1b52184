package com.zc.zby.zfoa.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zc.zby.zfoa.model.UserModel;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class ToolsUtil {

    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /**
     * Keeps what later calls need from the login reply: the session id every request sends, and
     * the user's id.
     */
    public static void saveUserInfo(Context context, UserModel.DataBean data) {
        SharedPreferencesUtils.setParam(context, Constants.JSessionId, data.getSessionid() == null ? "" : data.getSessionid());
        SharedPreferencesUtils.setParam(context, Constants.UserId, data.getId() == null ? "" : data.getId());
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * The upper-case initial of the name's first character (its pinyin initial for a Chinese
     * character), or "#" when there is none.
     */
    public static String getFirstLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char c = name.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c).toUpperCase();
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
                return pinyin[0].substring(0, 1);
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return "#";
    }

    /**
     * Spreads initials over the three avatar backgrounds: 1 light main, 2 grey, 3 green ("#" is
     * grey).
     */
    public static int getFirstType(String letter) {
        if (TextUtils.isEmpty(letter) || letter.charAt(0) < 'A' || letter.charAt(0) > 'Z') {
            return 2;
        }
        return (letter.charAt(0) - 'A') % 3 + 1;
    }

    /** A byte count as text, e.g. 0B, 12.50KB, 3.20MB. */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (fileS <= 0) {
            return "0B";
        } else if (fileS < 1024) {
            return fileS + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "MB";
        } else {
            return df.format((double) fileS / 1073741824) + "GB";
        }
    }
}
