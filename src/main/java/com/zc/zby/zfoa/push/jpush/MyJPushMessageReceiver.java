/*
 * Receives JPush callbacks. It logs token reports from vendor channels and custom messages, and
 * posts a JpushEvent on EventBus whenever a notification arrives. When a notification is opened,
 * it parses the extras into a PushModel, asks the server for that message's detail by id, and
 * opens the matching detail activity. Control runs from onNotifyMessageOpened to toNotifyDetail,
 * whose asynchronous callback picks a screen from the response's redirect value and calls the
 * private startActivity helper.
 */
package com.zc.zby.zfoa.push.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.LogUtil;
import com.zc.zby.zfoa.event.JpushEvent;
import com.zc.zby.zfoa.home.activity.MeetingDetailActivity;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.jpush.PushModel;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;
import com.zc.zby.zfoa.message.activity.NoticeDetailActivity;
import com.zc.zby.zfoa.model.MessageTypeModel;

import org.greenrobot.eventbus.EventBus;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "JIGUANG-Example";

    //几种厂商平台的token
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        // The base receiver runs first, then every command result is logged, including results
        // that carry no token.
        super.onCommandResult(context, cmdMessage);
        LogUtil.e("极光推送服务 onCommandResult: " + cmdMessage);
        if (cmdMessage != null) {
            // 10000: 厂商通道上报 token
            if (cmdMessage.cmd == 10000) {
                // The token and the platform code both come from the extra bundle; when it is null
                // only the generic log line above is written.
                Bundle mBundle = cmdMessage.extra;
                if (mBundle != null) {
                    String mToken = mBundle.getString("token");
                    String mPlatformName = "";
                    // The integer code maps to a label used only in the log; for example, code 2
                    // gives the first label, and an unlisted code such as 7 falls through to
                    // "unkown".
                    switch (cmdMessage.extra.getInt("platform")) {
                        case 2:
                            mPlatformName = "华为";
                            break;
                        case 1:
                            mPlatformName = "小米";
                            break;
                        case 6:
                            mPlatformName = "ASUS";
                            break;
                        case 4:
                            mPlatformName = "OPPO";
                            break;
                        case 5:
                            mPlatformName = "VIVO";
                            break;
                        case 3:
                            mPlatformName = "魅族";
                            break;
                        case 8:
                            mPlatformName = "FCM";
                            break;
                        default:
                            mPlatformName = "unkown";
                    }
                    LogUtil.e("极光推送服务 " + "获取到 " + mPlatformName + " 的token:" + mToken);
                }
            }
        }
    }

    //接收自定义消息
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        // Custom messages are only logged; they trigger no event and no navigation.
        LogUtil.e("极光推送服务 onMessage data: " + customMessage.toString());
    }

    //接收推送通知
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtil.e("极光推送服务 onNotifyMessageArrived data: " + notificationMessage.toString());
        // The payload is always the fixed string "jpush", so subscribers learn only that a
        // notification arrived, not its content.
        EventBus.getDefault().post(new JpushEvent("jpush"));
    }

    //通知消息已被打开
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        LogUtil.e("极光推送服务 onNotifyMessageOpened data: " + notificationMessage.toString());
        // Only the notify id of the parsed extras is used, and no request is made when parsing
        // yields null.
        PushModel pushModel = GsonUtil.GsonToBean(notificationMessage.notificationExtras, PushModel.class);
        if (pushModel != null) toNotifyDetail(context, pushModel.getNotifyId());

    }


    /**
     * The bundle is stored as a single extra under key rather than merged, so the target must read
     * it back with the same key (Constants.IdBundle in every caller here). NEW_TASK is set because
     * the context comes from a receiver, not an activity. CLEAR_TOP clears activities above an
     * existing instance of the target.
     */
    private void startActivity(Context context, @NonNull String key, @NonNull Bundle bundle, @NonNull Class<?> cla) {
        Intent newintent = new Intent(context, cla);
        newintent.putExtra(key, bundle);
        newintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(newintent);
    }

    /**
     * The id goes into the detail request; the response is handled later in the callback, so this
     * method returns before any activity opens.
     */
    private void toNotifyDetail(Context context, String Id) {
        final HttpParams params = new HttpParams();
        params.put(Constants.Id, Id);
        ZCOkHttpUtils.PostMessageTypeDetail(context, params, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                MessageTypeModel messageTypeModel = GsonUtil.GsonToBean(result, MessageTypeModel.class);
                // Only code 1 counts as success; any other code ends without navigation.
                if (messageTypeModel.getCode() == 1) {
                    MessageTypeModel.DataBean dataBean = messageTypeModel.getData();
                    Bundle bundle = new Bundle();
                    // Every branch passes the id from the detail response, not the notify id from
                    // the push.
                    bundle.putString(Constants.Id, dataBean.getId());
                    // An unlisted redirect value opens nothing, just as "record" does.
                    switch (dataBean.getRedirect()) {
                        case "oaNotify":
                            //公告
                            startActivity(context, Constants.IdBundle, bundle, NoticeDetailActivity.class);
                            break;
                        case "meeting":
                            //会议
                            startActivity(context, Constants.IdBundle, bundle, MeetingDetailActivity.class);
                            break;
                        case "sendFile":
                            //发文，"0" 未办，否则已办
                            bundle.putString(Constants.Step, dataBean.getDescription());
                            if ("0".equals(dataBean.getDoneTaskNotify())) {
                                bundle.putString(Constants.Type, Constants.Send);
                            } else {
                                bundle.putString(Constants.Type, Constants.Send_Done);
                            }
                            startActivity(context, Constants.IdBundle, bundle, DocumentDetailsActivity.class);
                            break;
                        case "receiveFile":
                            //收文
                            bundle.putString(Constants.Step, dataBean.getDescription());
                            if ("0".equals(dataBean.getDoneTaskNotify())) {
                                bundle.putString(Constants.Type, Constants.Reply);
                            } else {
                                bundle.putString(Constants.Type, Constants.Reply_Done);
                            }
                            startActivity(context, Constants.IdBundle, bundle, DocumentDetailsActivity.class);
                            break;
                        case "record":
                            //记录，不跳转
                            break;
                    }
                }
            }
        });
    }
}
