/*
 * Stand-in for PutRequest of the okhttputils library (com.lzy.okhttputils, not served by Maven Central):
 * an HTTP PUT whose parameters travel in the body (url-encoded form, multipart with files, or the
 * body set with requestBody).
 */
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.callback.AbsCallback;

import okhttp3.Request;

public class PutRequest extends BaseBodyRequest<PutRequest> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(AbsCallback<?> callback) {
        return new Request.Builder().url(url).put(generateRequestBody(callback)).build();
    }
}
