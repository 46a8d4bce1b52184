/*
 * Handles a tap on a push notification and routes it to a detail screen. The payload is read from
 * the intent's data URI or, failing that, the "JMessageExtra" extra, and parsed as JSON. The
 * notifyId inside its n_extras string drives a server request for the message's details. The
 * response's redirect value picks the detail activity, which receives the message id in a bundle,
 * and this screen then finishes. The open is also reported to JPush with the message id and the
 * delivering channel's number.
 */
package com.zc.zby.zfoa.push

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.JPushInterface

import com.lzy.okhttputils.model.HttpParams
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.home.activity.MeetingDetailActivity
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.jpush.PushModel
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity
import com.zc.zby.zfoa.message.activity.NoticeDetailActivity
import com.zc.zby.zfoa.model.MessageTypeModel
import com.solbevo.sdk.tools.LogUtils

import org.json.JSONException
import org.json.JSONObject

class OpenClickActivity : BaseActivity() {
    private val TAG = "OpenClickActivity"
    /**
     * Field names in the notification JSON: msg_id identifies the message for the open report,
     * rom_type is the delivering channel number, and n_extras holds the app's own JSON as a
     * string.
     */
    private val KEY_MSGID = "msg_id"
    private val KEY_WHICH_PUSH_SDK = "rom_type"
    private val KEY_TITLE = "n_title"
    private val KEY_CONTENT = "n_content"
    private val KEY_EXTRAS = "n_extras"


    override fun getLayoutId(): Int {
        // Returns 0 in place of a layout resource; this activity shows nothing and only routes the
        // tap.
        return 0
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun initToolBar() {

    }

    override fun initData() {
        handleOpenClick()
    }

    private fun handleOpenClick() {
        var data: String? = null
        Log.d(TAG, "用户点击打开了通知")

        // The data URI is tried first; the JMessageExtra extra is used only when the URI gives
        // nothing.
        if (this.intent.data != null) {
            data = this.intent.data.toString()
        }

        if (TextUtils.isEmpty(data) && this.intent.extras != null) {
            data = this.intent.extras!!.getString("JMessageExtra")
        }

        LogUtils.e("极光推送 接收到参数 msg content is $data")

        // Without a payload there is nothing to route, so it finishes before parsing.
        if (TextUtils.isEmpty(data)) {
            finish()
            return
        }

        try {
            // Malformed JSON throws JSONException, which the catch below turns into a log line and
            // finish().
            val jsonObject = JSONObject(data!!)
            // Missing keys give an empty string from optString and 0 from optInt, so an absent
            // rom_type is reported as channel 0.
            val extras = jsonObject.optString(KEY_EXTRAS)
            val msgId = jsonObject.optString(KEY_MSGID)
            // optInt's value is narrowed to a byte because reportNotificationOpened takes the
            // channel as a byte.
            val whichPushSDK = jsonObject.optInt(KEY_WHICH_PUSH_SDK).toByte()

            val pushModel = GsonUtil.GsonToBean(extras, PushModel::class.java)
            // Without a notifyId the activity finishes at once; otherwise it stays open until the
            // detail request answers. The open report below runs in both cases, since finish()
            // does not return from this method.
            if (pushModel?.notifyId != null) toNotifyDetail(pushModel.notifyId) else finish()

            JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK)

        } catch (e: JSONException) {
            Log.w(TAG, "parse notification error")
            finish()
        }

    }

    private fun toNotifyDetail(notifyId: String) {
        val params = HttpParams()
        params.put(Constants.Id, notifyId)
        ZCOkHttpUtils.PostMessageTypeDetail(this, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                val resBean = GsonUtil.GsonToBean(sResult, MessageTypeModel::class.java)
                // Only a code of 1 leads to routing; any other code leaves this activity open with
                // no screen started.
                if (resBean.code == 1) {
                    handleResponse(resBean.data)
                }
            }
        })

    }

    /**
     * 根据消息类型跳转到对应的详情页面
     *
     * @param messageTypeModelData 根据不同的类型处理不同的显示
     */
    private fun handleResponse(messageTypeModelData: MessageTypeModel.DataBean) {
        val bundle = Bundle()
        bundle.putString(Constants.Id, messageTypeModelData.id)
        // receiveFile and sendFile open the document screen, oaNotify the notice screen and
        // meeting the meeting screen; record and any unknown value start nothing, but the activity
        // still finishes.
        when (messageTypeModelData.redirect) {
            "receiveFile" -> {  //收文
                bundle.putString(Constants.Step, messageTypeModelData.description)
                // "0" selects Reply; any other value, null included, selects Reply_Done. The
                // sendFile branch uses the same test to choose Send or Send_Done.
                if (messageTypeModelData.doneTaskNotify == "0")
                    bundle.putString(Constants.Type, Constants.Reply)
                else
                    bundle.putString(Constants.Type, Constants.Reply_Done)

                startActivity(Constants.IdBundle, bundle, DocumentDetailsActivity::class.java)
            }

            "sendFile" -> {//发文
                bundle.putString(Constants.Step, messageTypeModelData.description)
                if (messageTypeModelData.doneTaskNotify == "0")
                    bundle.putString(Constants.Type, Constants.Send)
                else
                    bundle.putString(Constants.Type, Constants.Send_Done)

                startActivity(Constants.IdBundle, bundle, DocumentDetailsActivity::class.java)
            }

            "oaNotify" -> {   //通知公告
                startActivity(Constants.IdBundle, bundle, NoticeDetailActivity::class.java)
            }

            "meeting" -> {  //会议
                startActivity(Constants.IdBundle, bundle, MeetingDetailActivity::class.java)
            }

            "record" -> {   //档案
            }
        }

        // Finishing after the target starts takes this routing screen off the back stack, so Back
        // does not return to it.
        finish()
    }

    private fun getPushSDKName(whichPushSDK: Byte): String {
        var whichPush = "jpush"
        when (whichPushSDK) {
            1.toByte() -> whichPush = "xiaomi"
            2.toByte() -> whichPush = "huawei"
            3.toByte() -> whichPush = "meizu"
            4.toByte() -> whichPush = "oppo"
            5.toByte() -> whichPush = "vivo"
            6.toByte() -> whichPush = "asus"
            8.toByte() -> whichPush = "fcm"
            else -> {
            }
        }
        return whichPush
    }
}
