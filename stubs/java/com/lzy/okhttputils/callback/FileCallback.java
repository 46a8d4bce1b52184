/*
 * Stand-in for FileCallback of the okhttputils library (com.lzy.okhttputils, not served by Maven
 * Central): streams the response body into a file, reporting downloadProgress on the main Looper, and
 * hands the file to onSuccess.
 */
package com.lzy.okhttputils.callback;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okhttputils.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    /** Shortest gap between two progress reports, in milliseconds (the last one is always sent). */
    private static final long REFRESH_MS = 100;

    private final String destFileDir;
    private final String destFileName;

    /** Saves into the public Download folder, under the name the server or the URL gives. */
    public FileCallback() {
        this(null, null);
    }

    /** Saves as {@code destFileDir/destFileName} (a null name: the name the server or the URL gives). */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        String dirPath = destFileDir;
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create folder " + dir);
        }
        String name = destFileName;
        if (TextUtils.isEmpty(name)) {
            name = fileNameOf(response);
        }
        File file = new File(dir, name);

        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body");
        }
        final long total = body.contentLength();
        Handler delivery = OkHttpUtils.getInstance().getDelivery();
        byte[] buf = new byte[8192];
        long current = 0;
        long lastReport = SystemClock.elapsedRealtime();
        long lastReportBytes = 0;
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                current += len;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= REFRESH_MS || current == total) {
                    postProgress(delivery, current, total, (current - lastReportBytes) * 1000 / Math.max(now - lastReport, 1));
                    lastReport = now;
                    lastReportBytes = current;
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        if (current != total) {
            // the final report when the length was unknown or the last chunk came inside the gap
            postProgress(delivery, current, total <= 0 ? current : total, 0);
        }
        return file;
    }

    private void postProgress(Handler delivery, final long current, final long total, final long speed) {
        final float progress = total > 0 ? current * 1.0f / total : 0f;
        delivery.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }

    /** The name from Content-Disposition, else the last path segment of the URL. */
    private static String fileNameOf(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            Matcher m = Pattern.compile("filename\\*?=\"?(?:UTF-8'')?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(disposition);
            if (m.find()) {
                try {
                    String n = URLDecoder.decode(m.group(1), "UTF-8");
                    if (!TextUtils.isEmpty(n)) return new File(n).getName();
                } catch (Exception ignored) {
                    // fall back to the URL
                }
            }
        }
        String segment = Uri.parse(response.request().url().toString()).getLastPathSegment();
        return TextUtils.isEmpty(segment) ? "nofilename" : segment;
    }
}
