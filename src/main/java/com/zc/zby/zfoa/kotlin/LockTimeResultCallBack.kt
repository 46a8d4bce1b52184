/*
 * Logs the reply to its request and does nothing else with it.
 */
package com.zc.zby.zfoa.kotlin

import com.zc.zby.zfoa.Utils.LogUtil
import com.zc.zby.zfoa.http.StringResultCallBack

class LockTimeResultCallBack() : StringResultCallBack() {

    override fun onStringResult(sResult: String?) {
        LogUtil.e("sResult: 定时器1$sResult")
    }
}
