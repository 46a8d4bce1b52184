package com.zc.zby.zfoa.Utils;

import com.zc.zby.zfoa.base.BaseApplication;

/** Tab titles. */
public class ModuleUtil {
    /** The main screen's tabs, in page order: home, messages, me. */
    public static String[] tabsString = {"首页", "消息", "我的"};
    /** The archives screen's tabs: the archive list, then the read records. */
    public static String[] archives2Tabs = {"档案列表", "查阅记录"};
    /** The file review screen's tabs: sent files, then received files. */
    public static String[] archivesFileReviewTabs = BaseApplication.configStrategy.getArchivesFileReviewTabs();
}
