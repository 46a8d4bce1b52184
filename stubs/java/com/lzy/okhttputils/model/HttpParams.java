/*
 * Stand-in for HttpParams of the okhttputils library (com.lzy.okhttputils, not served by Maven Central):
 * the ordered text and file parameters of one request.
 */
package com.lzy.okhttputils.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams implements Serializable {

    /** Text parameters in insertion order; a key may carry several values. */
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    /** File parameters in insertion order; files under one key accumulate. */
    public LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    /** Copies all parameters of {@code params}; a key present in both takes the new values. */
    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }

    /** Adds a value; by default (or with isReplace true) it replaces earlier values of the key. */
    public void put(String key, String value, boolean... isReplace) {
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        putValue(key, value, replace);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    /** Adds a file part named after the file; files under one key accumulate. */
    public void put(String key, File file) {
        if (key == null || file == null) {
            return;
        }
        List<FileWrapper> list = fileParamsMap.get(key);
        if (list == null) {
            list = new ArrayList<>();
            fileParamsMap.put(key, list);
        }
        list.add(new FileWrapper(file, file.getName()));
    }

    private void putValue(String key, String value, boolean replace) {
        if (key == null || value == null) {
            return;
        }
        List<String> list = urlParamsMap.get(key);
        if (list == null || replace) {
            list = new ArrayList<>();
            urlParamsMap.put(key, list);
        }
        list.add(value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> e : urlParamsMap.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        for (Map.Entry<String, List<FileWrapper>> e : fileParamsMap.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** One file parameter: the file and the name it is sent under. */
    public static class FileWrapper implements Serializable {
        public File file;
        public String fileName;

        public FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
        }

        @Override
        public String toString() {
            return fileName;
        }
    }
}
