package com.zc.zby.zfoa.Utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One shared repeating timer on the main thread. interval(ms, next) replaces any running timer and
 * calls next.doNext(0), doNext(1), ... every ms milliseconds, the first after ms, until cancel().
 */
public class RxTimerUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable task;

    public interface IRxNext {
        void doNext(long number);
    }

    public static void interval(final long milliseconds, final IRxNext next) {
        cancel();
        task = new Runnable() {
            private long number = 0;

            @Override
            public void run() {
                next.doNext(number++);
                if (task == this) {
                    handler.postDelayed(this, milliseconds);
                }
            }
        };
        handler.postDelayed(task, milliseconds);
    }

    public static void cancel() {
        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }
}
