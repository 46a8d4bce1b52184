/*
 * Stand-in for BaseRequest of the okhttputils library (com.lzy.okhttputils, not served by Maven Central):
 * collects the parameters of one request, sends it with OkHttp 3 on OkHttp's dispatcher and hands the
 * result to an AbsCallback on the main Looper.
 */
package com.lzy.okhttputils.request;

import android.os.Handler;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpParams;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected final HttpParams params = new HttpParams();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, boolean value) {
        params.put(key, String.valueOf(value));
        return self();
    }

    /** Adds every parameter of {@code httpParams}; a key already set takes the new value. */
    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return self();
    }

    /** Builds the OkHttp request; {@code callback} may report upload progress. */
    protected abstract Request generateRequest(AbsCallback<?> callback);

    /** The URL with the text parameters appended as an encoded query string. */
    protected String urlWithQuery() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        if (sb.length() == 0) {
            return url;
        }
        String separator = url.indexOf('?') >= 0 ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
        return url + separator + sb;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends the request asynchronously. onBefore runs at once on the caller's thread; onSuccess or
     * onError run later on the main Looper. A transport failure gives onError(call, null, e); an HTTP
     * status of 400 or more gives onError(call, response, e).
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        callback.onBefore(this);
        final Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(generateRequest(callback));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (response.code() >= 400) {
                        throw new IOException("HTTP " + response.code() + " " + response.message()
                                + " for " + response.request().url());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, call, response);
                        }
                    });
                } catch (final Exception e) {
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Wraps {@code body} so that writing it reports upProgress to {@code callback}. */
    protected RequestBody withProgress(RequestBody body, AbsCallback<?> callback) {
        return new ProgressRequestBody(body, callback, OkHttpUtils.getInstance().getDelivery());
    }
}
