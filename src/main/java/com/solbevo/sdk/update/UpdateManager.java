/*
 * Runs one update check started from XUpdate.newBuild: Builder.update creates the manager and
 * calls check, which sends the request with XUpdate's global params. The reply goes to
 * handleReply. It either reports an UpdateError or, for a newer version, goes to prompt in manual
 * mode or straight to download in auto mode. The prompt's positive button also leads to download,
 * and a finished download is handed to install. Each step reads the shared XUpdate singleton anew,
 * and every failure path ends in fail, which logs the error and forwards it to the listener if one
 * is set.
 */
package com.solbevo.sdk.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.solbevo.sdk.update.entity.UpdateError;
import com.solbevo.sdk.update.proxy.IUpdateHttpService;
import com.solbevo.sdk.update.utils.UpdateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * One update check. It sends XUpdate's params to the update URL through XUpdate's http service;
 * when the reply names a versionCode above the installed one it asks 是否升级到X版本？, and on
 * 立即升级 downloads the package through the service and hands it to the system installer. No newer
 * version is reported to XUpdate's failure listener as UpdateError 2004, other failures with
 * their own codes.
 *
 * Reply read: {"Code":0,"Msg":"","UpdateStatus":0|1|2,"VersionCode":n,"VersionName":"",
 * "ModifyContent":"","DownloadUrl":""}. Code other than 0 is a failure; UpdateStatus 0 means no
 * update, 2 a forced one (the prompt cannot be turned down).
 */
public class UpdateManager {

    private static final String TAG = "XUpdate";

    private final Context mContext;
    private final String mUpdateUrl;
    /**
     * 0 in themeColor or topResId means unset: prompt then keeps the default button colour or
     * shows no icon.
     */
    private final int mThemeColor;
    private final int mTopResId;

    private UpdateManager(Builder builder) {
        mContext = builder.context;
        mUpdateUrl = builder.updateUrl;
        mThemeColor = builder.themeColor;
        mTopResId = builder.topResId;
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private int themeColor;
        private int topResId;

        /**
         * Package-private, so builders are obtained through XUpdate.newBuild.
         */
        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** The check runs on any network. */
        public Builder isWifiOnly(boolean wifiOnly) {
            return this;
        }

        /** Colour of the prompt's 立即升级 button. */
        public Builder promptThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        /** Image shown at the top of the prompt. */
        public Builder promptTopResId(int resId) {
            this.topResId = resId;
            return this;
        }

        /** The download always goes on in the background once the prompt is closed. */
        public Builder supportBackgroundUpdate(boolean backgroundUpdate) {
            return this;
        }

        public void update() {
            // Each call makes a new manager and a new check, so the builder can be reused with the
            // same settings.
            new UpdateManager(this).check();
        }
    }

    private static void log(String msg) {
        if (XUpdate.get().debug) {
            Log.d(TAG, msg);
        }
    }

    private static void fail(UpdateError error) {
        log("failure " + error.getCode() + " " + error);
        // With no listener set, the failure is only logged, and only when debug is on.
        if (XUpdate.get().failureListener != null) {
            XUpdate.get().failureListener.onFailure(error);
        }
    }

    private void check() {
        XUpdate config = XUpdate.get();
        log("check " + mUpdateUrl + " " + config.params);
        // The callback links the async request to handleReply; by the IUpdateHttpService contract
        // it runs on the main thread, which prompt needs in order to show a dialog.
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                handleReply(result);
            }

            @Override
            public void onError(Throwable throwable) {
                fail(new UpdateError(UpdateError.CHECK_NET_REQUEST, "查询更新失败", throwable));
            }
        };
        // isGet defaults to false, so without isGet(true) the check is sent as a POST.
        if (config.isGet) {
            config.httpService.asyncGet(mUpdateUrl, config.params, callback);
        } else {
            config.httpService.asyncPost(mUpdateUrl, config.params, callback);
        }
    }

    private void handleReply(String result) {
        log("reply " + result);
        try {
            JSONObject json = new JSONObject(result);
            // getInt throws JSONException when Code is missing or not a number, which lands in the
            // parse failure below. The other fields use opt methods and fall back to 0 or empty
            // text.
            if (json.getInt("Code") != 0) {
                fail(new UpdateError(UpdateError.CHECK_PARSE, "获取更新信息失败：" + json.optString("Msg")));
            } else if (json.optInt("UpdateStatus") == 0 || json.optInt("VersionCode") <= UpdateUtils.getVersionCode(mContext)) {
                fail(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "已是最新版本"));
            } else if (XUpdate.get().isAutoMode) {
                download(json);
            } else {
                prompt(json);
            }
        } catch (JSONException e) {
            fail(new UpdateError(UpdateError.CHECK_PARSE, "更新信息解析失败", e));
        }
    }

    private void prompt(final JSONObject json) {
        // Only UpdateStatus 2 is forced; 1 or any other nonzero value gives an optional prompt.
        boolean force = json.optInt("UpdateStatus") == 2;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("是否升级到" + json.optString("VersionName") + "版本？")
                .setMessage(json.optString("ModifyContent"))
                .setCancelable(!force)
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(json);
                    }
                });
        if (mTopResId != 0) {
            builder.setIcon(mTopResId);
        }
        // A forced prompt has no cancel button and is not cancelable by back or an outside touch,
        // so the positive button is the only way to close it.
        if (!force) {
            builder.setNegativeButton("取消", null);
        }
        // getButton returns the button only once the dialog has been shown, so the colour is
        // applied after show.
        AlertDialog dialog = builder.show();
        if (mThemeColor != 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mThemeColor);
        }
    }

    private void download(JSONObject json) {
        // Packages go into a fixed folder in the app's cache, named by version code. For example,
        // VersionCode 13 gives update_13.apk, and a later download of the same version uses the
        // same path.
        File dir = new File(mContext.getCacheDir(), "solbevo_update");
        dir.mkdirs();
        String url = json.optString("DownloadUrl");
        log("download " + url + " to " + dir);
        XUpdate.get().httpService.download(url, dir.getAbsolutePath(), "update_" + json.optInt("VersionCode") + ".apk", new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onSuccess(File file) {
                // install runs straight from the download callback, on the main thread by the
                // service contract.
                install(file);
            }

            @Override
            public void onError(Throwable throwable) {
                fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, "下载安装包失败", throwable));
            }
        });
    }

    /** Starts the system installer for the downloaded package. */
    private void install(File apk) {
        Context app = mContext.getApplicationContext();
        // From Android 7 (N), the package is shared as a content Uri from the FileProvider with
        // this authority. The manifest must declare a provider for it that covers the cache
        // folder, or getUriForFile throws IllegalArgumentException.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(app, app.getPackageName() + ".solbevo.updateFileProvider", apk)
                : Uri.fromFile(apk);
        // NEW_TASK is needed because the application context is not an Activity; the read grant
        // lets the installer open the content Uri.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        log("install " + uri);
        try {
            app.startActivity(intent);
        } catch (RuntimeException e) {
            fail(new UpdateError(UpdateError.INSTALL_FAILED, "无法启动安装", e));
        }
    }
}
