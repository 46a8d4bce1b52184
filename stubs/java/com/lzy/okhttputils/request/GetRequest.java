/*
 * Stand-in for GetRequest of the okhttputils library (com.lzy.okhttputils, not served by Maven Central):
 * an HTTP GET whose parameters travel in the query string.
 */
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.callback.AbsCallback;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(AbsCallback<?> callback) {
        return new Request.Builder().url(urlWithQuery()).get().build();
    }
}
