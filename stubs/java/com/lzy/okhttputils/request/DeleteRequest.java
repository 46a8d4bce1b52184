/*
 * Stand-in for DeleteRequest of the okhttputils library (com.lzy.okhttputils, not served by Maven Central):
 * an HTTP DELETE whose parameters travel in the query string.
 */
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.callback.AbsCallback;

import okhttp3.Request;

public class DeleteRequest extends BaseRequest<DeleteRequest> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(AbsCallback<?> callback) {
        return new Request.Builder().url(urlWithQuery()).delete().build();
    }
}
