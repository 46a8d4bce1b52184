package com.zc.zby.zfoa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.base.BaseApplication;

import java.io.IOException;

import stubserver.OaServer;

/**
 * The Application of every test (robolectric.properties): starts the stand-in server with fresh
 * seed data and points the app at it through its own setting (environment type 3 + custom URL)
 * before BaseApplication starts. UrlUtil keeps the first base URL it sees, so every test of a run
 * uses the same port. The channel is the manifest's, or JinRongJu with {@link JinRongJu}.
 */
public class TestApp extends BaseApplication {
    private static final String PORT = "oa.test.port";
    public static OaServer server;

    protected String channel() {
        return null;
    }

    @Override
    public void onCreate() {
        try {
            if (server != null) server.stop();
            server = OaServer.start(Integer.getInteger(PORT, 0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(PORT, String.valueOf(server.port()));
        SharedPreferencesUtils.setParam(this, Constants.EnvironmentType, 3);
        SharedPreferencesUtils.setParam(this, Constants.EnvironmentURL, server.baseUrl());
        if (channel() != null) {
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName())
                    .applicationInfo.metaData.putString("CHANNEL_NAME", channel());
        }
        super.onCreate();
    }

    /** Runs the main looper until no HTTP call is running and no message is due. */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 3; ) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            if (System.currentTimeMillis() > end) throw new AssertionError("the app did not settle");
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The JinRongJu channel: {@code @Config(application = TestApp.JinRongJu.class)}. */
    public static class JinRongJu extends TestApp {
        @Override
        protected String channel() {
            return "JinRongJu";
        }
    }
}
