/*
 * Reads each lock-status poll reply and updates the prompt on the listener's activity. While
 * isLocked is "1", the prompt asks the user to wait and polling continues. Any other value cancels
 * RxTimerUtil and then calls initData.
 */
package com.zc.zby.zfoa.kotlin

import android.widget.TextView

import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.LogUtil
import com.zc.zby.zfoa.Utils.RxTimerUtil
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.model.LockStatusModel

class LockStatusResultCallBack(private val listener: LockStatusTimerListener) : StringResultCallBack() {

    override fun onStringResult(sResult: String?) {
        LogUtil.e("sResult: 定时器2$sResult")
        val model = GsonUtil.GsonToBean(sResult, LockStatusModel::class.java)
        // A reply without data tells nothing of the lock, so polling goes on.
        val data = model?.data ?: return
        if (data.isLocked == "1") {
            listener.activity.findViewById<TextView>(R.id.tv_prompt).text = "并行审批，请等待其他人完成后，再打开批文"
        } else {
            listener.activity.findViewById<TextView>(R.id.tv_prompt).text = "正在加载中..."
            // The timer is cancelled before initData is called, so later ticks cannot load the
            // data again.
            RxTimerUtil.cancel()
            listener.activity.initData()
        }
    }
}
