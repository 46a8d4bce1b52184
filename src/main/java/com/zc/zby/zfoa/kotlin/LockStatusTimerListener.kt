package com.zc.zby.zfoa.kotlin

import com.lzy.okhttputils.OkHttpUtils
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.RxTimerUtil
import com.zc.zby.zfoa.Utils.UrlUtil

class LockStatusTimerListener(val activity: DocumentDetailsActivity) : RxTimerUtil.IRxNext {

    /**
     * Each timer tick posts the document id; any type other than Send polls the reply lock-status
     * URL.
     */
    override fun doNext(number: Long) {
        //调用请求
        OkHttpUtils.post(if (activity.mType == Constants.Send) UrlUtil.SendLockStatusUrl else UrlUtil.ReplyLockStatusUrl).params(
            Constants.Id,
            activity.mId
        ).execute(LockStatusResultCallBack(this))
    }
}
