/*
 * Part of the okhttputils stand-in (com.lzy.okhttputils, not served by Maven Central): a request body
 * wrapper that reports upload progress to AbsCallback.upProgress on the main Looper.
 */
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.SystemClock;

import com.lzy.okhttputils.callback.AbsCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

class ProgressRequestBody extends RequestBody {

    /** Shortest gap between two progress reports, in milliseconds (the last one is always sent). */
    private static final long REFRESH_MS = 100;

    private final RequestBody delegate;
    private final AbsCallback<?> callback;
    private final Handler delivery;

    ProgressRequestBody(RequestBody delegate, AbsCallback<?> callback, Handler delivery) {
        this.delegate = delegate;
        this.callback = callback;
        this.delivery = delivery;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new CountingSink(sink, total));
        delegate.writeTo(counting);
        counting.flush();
    }

    private final class CountingSink extends ForwardingSink {
        private final long total;
        private long written;
        private long lastReport;
        private long lastReportBytes;

        CountingSink(Sink delegate, long total) {
            super(delegate);
            this.total = total;
            this.lastReport = SystemClock.elapsedRealtime();
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            written += byteCount;
            long now = SystemClock.elapsedRealtime();
            boolean done = total > 0 && written >= total;
            if (done || now - lastReport >= REFRESH_MS) {
                long elapsed = Math.max(now - lastReport, 1);
                final long speed = (written - lastReportBytes) * 1000 / elapsed;
                final long current = written;
                final float progress = total > 0 ? current * 1.0f / total : 0f;
                lastReport = now;
                lastReportBytes = written;
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.upProgress(current, total, progress, speed);
                    }
                });
            }
        }
    }
}
