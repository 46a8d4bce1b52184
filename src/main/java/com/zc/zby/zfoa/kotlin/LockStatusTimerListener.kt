package com.zc.zby.zfoa.kotlin

import com.lzy.okhttputils.OkHttpUtils
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.RxTimerUtil
import com.zc.zby.zfoa.Utils.UrlUtil

class LockStatusTimerListener(val activity: DocumentDetailsActivity) : RxTimerUtil.IRxNext {

    /**
     * Each timer tick posts the document id; send-file types poll the send lock-status URL and the
     * other types the reply one.
     */
    override fun doNext(number: Long) {
        //调用请求
        OkHttpUtils.post(if (activity.mType in setOf(Constants.Send, Constants.Send_Done, Constants.Send_Manage)) UrlUtil.SendLockStatusUrl else UrlUtil.ReplyLockStatusUrl).params(
            Constants.Id,
            activity.mId
        ).execute(LockStatusResultCallBack(this))
    }
}
