package com.solbevo.sdk.update;

import android.app.Application;
import android.content.Context;

import com.solbevo.sdk.update.listener.OnUpdateFailureListener;
import com.solbevo.sdk.update.proxy.IUpdateHttpService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App update: the global settings, made once with get()...init(application), and the start of a
 * check with newBuild(context)...update().
 */
public final class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    boolean debug;
    boolean isGet;
    boolean isAutoMode;
    final Map<String, Object> params = new LinkedHashMap<>();
    OnUpdateFailureListener failureListener;
    IUpdateHttpService httpService;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    /** Log each step of a check. */
    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Ask for the version info by GET (true) or POST (false). */
    public XUpdate isGet(boolean isGet) {
        this.isGet = isGet;
        return this;
    }

    /** Automatic mode downloads and installs a newer version without asking. */
    public XUpdate isAutoMode(boolean isAutoMode) {
        this.isAutoMode = isAutoMode;
        return this;
    }

    /** A parameter sent with every version check. */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    /** Installing without the installer screen needs a system app; this one always uses the screen. */
    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    /** Ends the global settings; they take effect as they are set. */
    public void init(Application application) {
    }

    /** Starts building one check; context shows the prompt, so pass an Activity. */
    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
