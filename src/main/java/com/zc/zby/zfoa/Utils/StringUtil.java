package com.zc.zby.zfoa.Utils;

public class StringUtil {
    /** The choices the select dialog offers. */
    public static String[] selects = {"同意", "不同意", "已阅"};
}
