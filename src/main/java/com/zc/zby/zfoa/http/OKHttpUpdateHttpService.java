/*
 * Adapts the update library's IUpdateHttpService calls onto okhttputils requests. A caller's
 * parameter map is turned into HttpParams by toParams, the request is run with execute, and
 * forward hands the body or the exception back to the library's Callback. download writes the
 * reply to path/fileName through a FileCallback whose events are relayed one to one to the
 * DownloadCallback. No state is kept between calls.
 */
package com.zc.zby.zfoa.http;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.BaseRequest;
import com.solbevo.sdk.update.proxy.IUpdateHttpService;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The update check's network side over okhttputils, so it shares the app's client and session
 * cookie.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    /**
     * Each value is turned into text with String.valueOf, so an Integer 5 becomes "5" and a null
     * value becomes the text "null". A null map yields empty params.
     */
    private static HttpParams toParams(Map<String, Object> params) {
        HttpParams httpParams = new HttpParams();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                httpParams.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return httpParams;
    }

    /**
     * Only the body string or the exception reaches the update library; Call and Response are
     * dropped.
     */
    private static StringCallback forward(final Callback callBack) {
        return new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                callBack.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                callBack.onError(e);
            }
        };
    }

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        OkHttpUtils.get(url).params(toParams(params)).execute(forward(callBack));
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        OkHttpUtils.post(url).params(toParams(params)).execute(forward(callBack));
    }

    @Override
    public void download(String url, String path, String fileName, final DownloadCallback callback) {
        // onBefore runs before the request goes out, so onStart is the first event the update
        // library sees. downloadProgress forwards only the progress value and the total size;
        // currentSize and networkSpeed are not passed on.
        OkHttpUtils.get(url).execute(new FileCallback(path, fileName) {
            @Override
            public void onBefore(BaseRequest request) {
                callback.onStart();
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                callback.onProgress(progress, totalSize);
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                callback.onSuccess(file);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                callback.onError(e);
            }
        });
    }
}
