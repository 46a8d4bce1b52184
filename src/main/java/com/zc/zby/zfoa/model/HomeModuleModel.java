/*
 * Public iconId, moduleString, isShowUnread flag and num count, all unvalidated.
 */
package com.zc.zby.zfoa.model;

public class HomeModuleModel {
    public int iconId;
    public String moduleString;
    public boolean isShowUnread;
    public int num;
}
