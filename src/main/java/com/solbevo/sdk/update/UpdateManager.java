package com.solbevo.sdk.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.solbevo.sdk.R;
import com.solbevo.sdk.update.entity.UpdateError;
import com.solbevo.sdk.update.proxy.IUpdateHttpService;
import com.solbevo.sdk.update.utils.UpdateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One update check. It asks the server for the newest version (the global params of XUpdate go
 * along), and if that is newer than the installed versionCode it shows a prompt; on "立即升级" the
 * package is downloaded and the installer started. A reply with nothing newer is reported as
 * UpdateError 2004, every failure as another code, to XUpdate's failure listener.
 *
 * Reply read: {"Code":0,"Msg":"","UpdateStatus":0|1|2,"VersionCode":n,"VersionName":"",
 * "ModifyContent":"","DownloadUrl":"","ApkSize":kb,"ApkMd5":""}. Code other than 0 is a failure;
 * UpdateStatus 0 means no update, 2 a forced one (the prompt cannot be closed). A relative
 * DownloadUrl is taken relative to the check URL.
 */
public class UpdateManager {

    private static final String TAG = "XUpdate";
    /** File provider authority is the package name plus this. */
    static final String PROVIDER_SUFFIX = ".solbevo.updateFileProvider";
    static final String APK_DIR = "solbevo_update";

    private static boolean sChecking = false;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mUpdateUrl;
    private final boolean mWifiOnly;
    private final int mThemeColor;
    private final int mTopResId;
    private final boolean mBackgroundUpdate;

    private UpdateManager(Builder builder) {
        mContext = builder.context;
        mUpdateUrl = builder.updateUrl;
        mWifiOnly = builder.wifiOnly;
        mThemeColor = builder.themeColor;
        mTopResId = builder.topResId;
        mBackgroundUpdate = builder.backgroundUpdate;
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private boolean wifiOnly = true;
        private int themeColor = 0xFF3F51B5;
        private int topResId = 0;
        private boolean backgroundUpdate = false;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder isWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        public Builder promptThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder promptTopResId(int resId) {
            this.topResId = resId;
            return this;
        }

        /** Let the download go on in the background once the prompt is closed. */
        public Builder supportBackgroundUpdate(boolean backgroundUpdate) {
            this.backgroundUpdate = backgroundUpdate;
            return this;
        }

        public void update() {
            new UpdateManager(this).check();
        }
    }

    private static final class UpdateEntity {
        boolean force;
        int versionCode;
        String versionName;
        String modifyContent;
        String downloadUrl;
        long apkSizeKb;
        String apkMd5;
    }

    private void log(String msg) {
        if (XUpdate.get().debug) {
            Log.d(TAG, msg);
        }
    }

    private void fail(final UpdateError error) {
        log("failure " + error.getCode() + " " + error);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                if (XUpdate.get().failureListener != null) {
                    XUpdate.get().failureListener.onFailure(error);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            report.run();
        } else {
            mMain.post(report);
        }
    }

    void check() {
        XUpdate config = XUpdate.get();
        if (sChecking) {
            fail(new UpdateError(UpdateError.CHECK_UPDATING, "正在检查更新"));
            return;
        }
        if (config.httpService == null) {
            fail(new UpdateError(UpdateError.CHECK_NO_HTTP_SERVICE, "未设置更新网络服务"));
            return;
        }
        if (mWifiOnly && !isWifi()) {
            fail(new UpdateError(UpdateError.CHECK_NO_WIFI, "当前不是WiFi网络，不检查更新"));
            return;
        }
        sChecking = true;
        Map<String, Object> params = new LinkedHashMap<>(config.params);
        log("check " + mUpdateUrl + " " + params);
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(final String result) {
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        sChecking = false;
                        handleReply(result);
                    }
                });
            }

            @Override
            public void onError(final Throwable throwable) {
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        sChecking = false;
                        fail(new UpdateError(UpdateError.CHECK_NET_REQUEST, "查询更新失败", throwable));
                    }
                });
            }
        };
        if (config.isGet) {
            config.httpService.asyncGet(mUpdateUrl, params, callback);
        } else {
            config.httpService.asyncPost(mUpdateUrl, params, callback);
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
                return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
            android.net.NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (SecurityException e) {
            return false;
        }
    }

    private void handleReply(String result) {
        log("reply " + result);
        if (TextUtils.isEmpty(result)) {
            fail(new UpdateError(UpdateError.CHECK_JSON_EMPTY, "服务器返回的更新信息为空"));
            return;
        }
        UpdateEntity entity = new UpdateEntity();
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("Code");
            if (code != 0) {
                fail(new UpdateError(UpdateError.CHECK_PARSE, "获取更新信息失败：" + json.optString("Msg")));
                return;
            }
            int status = json.optInt("UpdateStatus", 0);
            entity.versionCode = json.optInt("VersionCode", 0);
            if (status == 0 || entity.versionCode <= UpdateUtils.getVersionCode(mContext)) {
                fail(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "已是最新版本"));
                return;
            }
            entity.force = status == 2;
            entity.versionName = json.optString("VersionName");
            entity.modifyContent = json.optString("ModifyContent");
            entity.downloadUrl = resolve(json.optString("DownloadUrl"));
            entity.apkSizeKb = json.optLong("ApkSize", 0);
            entity.apkMd5 = json.optString("ApkMd5");
        } catch (JSONException | MalformedURLException e) {
            fail(new UpdateError(UpdateError.CHECK_PARSE, "更新信息解析失败", e));
            return;
        }
        if (XUpdate.get().isAutoMode) {
            download(entity, null, null);
        } else {
            showPrompt(entity);
        }
    }

    private String resolve(String downloadUrl) throws MalformedURLException {
        if (TextUtils.isEmpty(downloadUrl) || downloadUrl.startsWith("http://") || downloadUrl.startsWith("https://")) {
            return downloadUrl;
        }
        return new URL(new URL(mUpdateUrl), downloadUrl).toString();
    }

    private void showPrompt(final UpdateEntity entity) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.solbevo_dialog_update, null);
        ImageView top = view.findViewById(R.id.solbevo_update_top);
        TextView title = view.findViewById(R.id.solbevo_update_title);
        TextView content = view.findViewById(R.id.solbevo_update_content);
        final Button ok = view.findViewById(R.id.solbevo_update_ok);
        final TextView cancel = view.findViewById(R.id.solbevo_update_cancel);

        top.setBackgroundColor(mThemeColor);
        if (mTopResId != 0) {
            top.setImageResource(mTopResId);
        }
        title.setText("是否升级到" + entity.versionName + "版本？");
        StringBuilder text = new StringBuilder();
        if (entity.apkSizeKb > 0) {
            text.append("新版本大小：").append(formatSize(entity.apkSizeKb)).append("\n\n");
        }
        text.append(entity.modifyContent);
        content.setText(text);
        GradientDrawable okBackground = new GradientDrawable();
        okBackground.setColor(mThemeColor);
        okBackground.setCornerRadius(4 * mContext.getResources().getDisplayMetrics().density);
        ok.setBackground(okBackground);
        cancel.setVisibility(entity.force ? View.GONE : View.VISIBLE);

        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.setCancelable(!entity.force);
        dialog.setCanceledOnTouchOutside(false);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(entity, dialog, view);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private static String formatSize(long kb) {
        if (kb >= 1024) {
            return String.format(Locale.getDefault(), "%.1fM", kb / 1024f);
        }
        return kb + "K";
    }

    /**
     * Downloads the package; dialog, when given, is the prompt (view its content), which then shows the progress
     * and, if background update is allowed, a button that closes it while the download goes on.
     */
    private void download(final UpdateEntity entity, final AlertDialog dialog, final View view) {
        final IUpdateHttpService service = XUpdate.get().httpService;
        if (TextUtils.isEmpty(entity.downloadUrl)) {
            if (dialog != null) {
                dialog.dismiss();
            }
            fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, "下载地址为空"));
            return;
        }
        final ProgressBar progress;
        final TextView progressText;
        if (dialog != null) {
            progress = view.findViewById(R.id.solbevo_update_progress);
            progressText = view.findViewById(R.id.solbevo_update_progress_text);
            view.findViewById(R.id.solbevo_update_ok).setVisibility(View.GONE);
            view.findViewById(R.id.solbevo_update_cancel).setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            progressText.setText("下载中 0%");
            dialog.setCancelable(false);
            if (mBackgroundUpdate) {
                TextView background = view.findViewById(R.id.solbevo_update_background);
                background.setVisibility(View.VISIBLE);
                background.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            progress = null;
            progressText = null;
        }
        File dir = new File(mContext.getCacheDir(), APK_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, "无法创建下载目录"));
            return;
        }
        String fileName = "update_" + entity.versionCode + ".apk";
        log("download " + entity.downloadUrl + " to " + dir + "/" + fileName);
        service.download(entity.downloadUrl, dir.getAbsolutePath(), fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(final float fraction, long total) {
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != null) {
                            int percent = Math.round(fraction * 100);
                            progress.setProgress(percent);
                            progressText.setText("下载中 " + percent + "%");
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final File file) {
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (!TextUtils.isEmpty(entity.apkMd5) && !entity.apkMd5.equalsIgnoreCase(md5(file))) {
                            fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, "安装包校验失败"));
                            return;
                        }
                        install(file);
                    }
                });
            }

            @Override
            public void onError(final Throwable throwable) {
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, "下载安装包失败", throwable));
                    }
                });
            }
        });
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Starts the system installer for the downloaded package. */
    private void install(File apk) {
        Context app = XUpdate.get().context != null ? XUpdate.get().context : mContext.getApplicationContext();
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(app, app.getPackageName() + PROVIDER_SUFFIX, apk);
            } else {
                uri = Uri.fromFile(apk);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            log("install " + uri);
            app.startActivity(intent);
        } catch (RuntimeException e) {
            fail(new UpdateError(UpdateError.INSTALL_FAILED, "无法启动安装", e));
        }
    }
}
