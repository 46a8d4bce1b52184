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
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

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

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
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
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(encode(entry.getKey())).append('=').append(encode(value));
            }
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
     * onError, then onAfter, run later on the main Looper. A transport failure gives
     * onError(call, null, e); an HTTP status of 400 or more gives onError(call, response, e) with the
     * response body still readable.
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
                        callback.onAfter(null, call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                if (response.code() >= 400) {
                    final Response buffered = buffer(response);
                    final Exception e = new IOException("HTTP " + response.code() + " " + response.message()
                            + " for " + response.request().url());
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, buffered, e);
                            callback.onAfter(null, call, buffered, e);
                        }
                    });
                    return;
                }
                final Response finalResponse = response;
                try {
                    final T result = callback.parseNetworkResponse(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, call, finalResponse);
                            callback.onAfter(result, call, finalResponse, null);
                        }
                    });
                } catch (final Exception e) {
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, finalResponse, e);
                            callback.onAfter(null, call, finalResponse, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /** A copy of {@code response} whose body is held in memory, so it stays readable after close. */
    private static Response buffer(Response response) {
        ResponseBody body = response.body();
        try {
            if (body == null) {
                return response;
            }
            byte[] bytes = body.bytes();
            return response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
        } catch (IOException e) {
            return response.newBuilder().body(ResponseBody.create(body.contentType(), new byte[0])).build();
        } finally {
            response.close();
        }
    }

    /** Wraps {@code body} so that writing it reports upProgress to {@code callback}. */
    protected RequestBody withProgress(RequestBody body, AbsCallback<?> callback) {
        return new ProgressRequestBody(body, callback, OkHttpUtils.getInstance().getDelivery());
    }
}
