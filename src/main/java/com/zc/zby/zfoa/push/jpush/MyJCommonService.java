/*
 * Subclasses the JPush common service without adding or overriding anything.
 */
package com.zc.zby.zfoa.push.jpush;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {

}
