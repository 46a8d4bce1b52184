/*
 * Stand-in for BaseBodyRequest of the okhttputils library (com.lzy.okhttputils, not served by Maven
 * Central): a request that carries its parameters in the body -- a url-encoded form, a multipart form
 * when a file is present, or a body the caller sets with requestBody.
 */
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.callback.AbsCallback;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BaseBodyRequest<R extends BaseBodyRequest<R>> extends BaseRequest<R> {

    protected RequestBody requestBody;

    protected BaseBodyRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    /** Sends {@code body} as the whole request body; the parameters are then not sent. */
    @SuppressWarnings("unchecked")
    public R requestBody(RequestBody body) {
        this.requestBody = body;
        return (R) this;
    }

    /** The body to send, with upload progress reported to {@code callback}. */
    protected RequestBody generateRequestBody(AbsCallback<?> callback) {
        RequestBody body;
        if (requestBody != null) {
            body = requestBody;
        } else if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : params.fileParamsMap.entrySet()) {
                File file = entry.getValue();
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(guessMediaType(file.getName()), file));
            }
            body = multipart.build();
        }
        return withProgress(body, callback);
    }

    private static MediaType guessMediaType(String fileName) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileName.replace("#", ""));
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }
}
