/*
 * Stand-in for HttpParams of the okhttputils library (com.lzy.okhttputils, not served by Maven Central):
 * the ordered text and file parameters of one request.
 */
package com.lzy.okhttputils.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {

    /** Text parameters in insertion order; a later value replaces an earlier one of the key. */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    /** File parameters in insertion order, each sent under the file's own name. */
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /** Copies all parameters of {@code params}; a key present in both takes the new values. */
    public void put(HttpParams params) {
        urlParamsMap.putAll(params.urlParamsMap);
        fileParamsMap.putAll(params.fileParamsMap);
    }

    /** Sets a value (a null value is not sent); the callers' isReplace is always empty: replace. */
    public void put(String key, String value, boolean... isReplace) {
        if (value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }

    @Override
    public String toString() {
        return urlParamsMap + " " + fileParamsMap;
    }
}
