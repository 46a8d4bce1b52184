package com.zc.zby.zfoa.Utils;

import android.content.Context;

import java.util.regex.Pattern;

public class Tools2Util {

    /** The password rule: 6 to 16 characters with at least one letter and one digit. */
    private static final Pattern STRONG = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).{6,16}$");

    public static boolean pwdStrength(String pwd) {
        return pwd != null && STRONG.matcher(pwd).matches();
    }

    public static int dip2px(Context context, float dpValue) {
        return ToolsUtil.dip2px(context, dpValue);
    }
}
