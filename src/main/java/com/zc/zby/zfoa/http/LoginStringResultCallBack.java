package com.zc.zby.zfoa.http;

import com.lzy.okhttputils.callback.StringCallback;
import com.solbevo.sdk.tools.ToastUtils;
import com.zc.zby.zfoa.Utils.JsonPares;
import com.zc.zby.zfoa.Utils.LogUtil;
import com.zc.zby.zfoa.model.ResultMsg;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The login reply: the body goes to onStringResult; when the server refuses (code other than 1)
 * and showMsg is set, its message is shown to the user. The session cookie the reply sets is kept
 * by the cookie store BaseOkHttpUtils installed.
 */
public abstract class LoginStringResultCallBack extends StringCallback {
    private final boolean showMsg;

    public LoginStringResultCallBack(boolean showMsg) {
        this.showMsg = showMsg;
    }

    public abstract void onStringResult(String result);

    @Override
    public void onSuccess(String s, Call call, Response response) {
        onStringResult(s);
        ResultMsg resultMsg = JsonPares.getResultMsg(s);
        if (showMsg && resultMsg != null && resultMsg.getCode() != 1) {
            ToastUtils.show(resultMsg.getMessage());
        }
    }

    /** response is null when the request failed before a reply came. */
    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        LogUtil.e("登录请求失败 : " + e);
    }
}
