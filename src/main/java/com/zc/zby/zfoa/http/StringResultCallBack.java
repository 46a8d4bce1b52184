package com.zc.zby.zfoa.http;

import com.lzy.okhttputils.callback.StringCallback;
import com.solbevo.sdk.tools.LoaddingDialogUtils;
import com.zc.zby.zfoa.Utils.LogUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Hands the reply body to onStringResult on the main thread; the caller checks the code itself.
 * Either way the request ends, a loading dialog left open by the caller is closed.
 */
public abstract class StringResultCallBack extends StringCallback {

    public abstract void onStringResult(String result);

    @Override
    public void onSuccess(String s, Call call, Response response) {
        LoaddingDialogUtils.dismiss();
        onStringResult(s);
    }

    /** response is null when the request failed before a reply came. */
    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        LogUtil.e("请求失败 " + call.request().url()
                + (response == null ? "" : " " + response.code()) + " : " + e);
        LoaddingDialogUtils.dismiss();
    }
}
