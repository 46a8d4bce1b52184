package com.solbevo.sdk.update.proxy;

import java.io.File;
import java.util.Map;

/**
 * The network side of the update check, given by the app. Callbacks come on the main thread.
 */
public interface IUpdateHttpService {

    /** GET url with params as query parameters; the reply body goes to callBack. */
    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    /** POST params to url as form fields; the reply body goes to callBack. */
    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    /** Downloads url to the file fileName in the folder path. */
    void download(String url, String path, String fileName, DownloadCallback callback);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    interface DownloadCallback {
        void onStart();

        /** progress is 0..1, total the size in bytes (0 or less when unknown). */
        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
