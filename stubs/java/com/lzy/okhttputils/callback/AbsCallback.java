/*
 * Stand-in for AbsCallback of the okhttputils library (com.lzy.okhttputils, not served by Maven Central):
 * receives the outcome of one request. parseNetworkResponse runs on OkHttp's thread; every other method
 * runs on the main Looper.
 */
package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Called on the caller's thread just before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns the (successful) response into the result; runs on OkHttp's thread. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * The request failed: {@code response} is null when no response arrived (transport failure), and
     * the (closed) response for an HTTP status of 400 or more.
     */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Upload progress; {@code progress} is the fraction sent so far, 0 to 1. */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /** Download progress; {@code progress} is the fraction received so far, 0 to 1. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
