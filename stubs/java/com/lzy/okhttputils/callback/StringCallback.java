/*
 * Stand-in for StringCallback of the okhttputils library (com.lzy.okhttputils, not served by Maven
 * Central): hands the response body over as a string.
 */
package com.lzy.okhttputils.callback;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }
}
