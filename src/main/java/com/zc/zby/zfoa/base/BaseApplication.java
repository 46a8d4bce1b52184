/*
 * Application entry point that sets up app-wide state before any screen opens. It stores static
 * references to itself and the application context. It picks a channel configuration strategy from
 * the CHANNEL_NAME manifest metadata and derives the backend base URL from the stored environment
 * type. It then initialises image loading, HTTP, the database, push, QR scanning, update checks,
 * the X5 web engine and crash reporting. initChannelConfig must run before getBaseUrl, because
 * getBaseUrl reads configStrategy.
 */
package com.zc.zby.zfoa.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.facebook.fresco.helper.Phoenix;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zc.zby.zfoa.Utils.ApplicationUtil;
import com.zc.zby.zfoa.Utils.LogUtil;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.config.ConfigStrategy;
import com.zc.zby.zfoa.config.JinRongJuConfigStrategy;
import com.zc.zby.zfoa.config.LongHuaConfigStrategy;
import com.zc.zby.zfoa.config.ProjectConfigFactory;
import com.zc.zby.zfoa.greendao.GreenDaoManager;
import com.zc.zby.zfoa.http.BaseOkHttpUtils;
import com.zc.zby.zfoa.http.OKHttpUpdateHttpService;
import com.zc.zby.zfoa.jpush.JPushUtils;
import com.solbevo.sdk.tools.LogUtils;
import com.solbevo.sdk.tools.ToastUtils;
import com.solbevo.sdk.tools.toast.style.ToastQQStyle;
import com.solbevo.sdk.update.XUpdate;
import com.solbevo.sdk.update.entity.UpdateError;
import com.solbevo.sdk.update.listener.OnUpdateFailureListener;
import com.solbevo.sdk.update.utils.UpdateUtils;

import java.util.HashMap;

public class BaseApplication extends MultiDexApplication {
    private static Context context;
    public static BaseApplication application;
    /**
     * Assigned in initChannelConfig; getBaseUrl dereferences it, so that step must come first.
     */
    public static ConfigStrategy configStrategy;
    public static Context getContext() {
        return context;
    }

    /**
     * Maps the stored environment type to logging: logging is off only for release. It is on for
     * local, debug and any other value, which is reported as custom.
     */
    private Integer getEnvironmentType() {
        int environmentType = SharedPreferencesUtils.getEnvironmentType(this);
        String msg = "";
        if (environmentType == ConfigStrategy.TYPE_LOCAL) {
            LogUtils.setEnable(true);
            msg = "本地";
        } else if (environmentType == ConfigStrategy.TYPE_DEBUG) {
            LogUtils.setEnable(true);
            msg = "Debug";
        } else if (environmentType == ConfigStrategy.TYPE_RELEASE) {
            LogUtils.setEnable(false);
            msg = "Release";
        } else {
            LogUtils.setEnable(true);
            msg = "Custom";
        }
        LogUtil.e("配置信息" + "  环境类型 ： " + msg + " , " + environmentType);
        return environmentType;
    }

    private void initChannelConfig() {
        //注册不同渠道配置的策略
        ProjectConfigFactory.register("LongHua", new LongHuaConfigStrategy());
        ProjectConfigFactory.register("JinRongJu", new JinRongJuConfigStrategy());
        // The channel name comes from the manifest meta-data CHANNEL_NAME and is looked up against
        // the strategies registered above.
        String channel = ApplicationUtil.getAppMetaData(this, "CHANNEL_NAME");
        LogUtil.e("配置信息" + "  渠道名称 ： " + channel);
        configStrategy = ProjectConfigFactory.getConfigStrategy(channel);
        //根据不同环境选择后台地址
        ConfigStrategy.httpBaseUrl = getBaseUrl(getEnvironmentType());
        LogUtil.e("配置信息" + "  后台地址 ： " + UrlUtil.BaseUrl);

    }

    /**
     * Sets up the update checker in manual mode with the current version code and the package name
     * as request parameters, using the OkHttp-based transport. Failures are shown as a toast,
     * except the no-new-version case.
     */
    private void initUpdate() {
        XUpdate.get()
                .debug(true)
                .isGet(false)
                .isAutoMode(false)
                .param("versionCode", UpdateUtils.getVersionCode(this))
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                    @Override
                    public void onFailure(UpdateError error) {
                        // 2004: 没有新版本，不提示
                        if (error.getCode() != UpdateError.CHECK_NO_NEW_VERSION) {
                            Toast.makeText(getContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .supportSilentInstall(true)
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .init(this);
    }

    public String getBaseUrl(int environmentType) {
        // Custom environments use the URL saved in preferences. If that is empty, the current
        // channel strategy's release URL is used instead.
        if (environmentType == ConfigStrategy.TYPE_CUSTOM) {
            String environmentUrl = SharedPreferencesUtils.getEnvironmentUrl(this);
            return TextUtils.isEmpty(environmentUrl) ? configStrategy.getBaseHttpUrl(ConfigStrategy.TYPE_RELEASE) : environmentUrl;
        } else {
            return configStrategy.getBaseHttpUrl(environmentType);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static context and application are set first, so the initialisers below and later
        // getContext calls can rely on them.
        context = this.getApplicationContext();
        application = this;
        ToastUtils.init(this, new ToastQQStyle(this));
        /**
         * 配置渠道
         */
        initChannelConfig();
        Phoenix.init(this);
        BaseOkHttpUtils.init(this);
        GreenDaoManager.getInstance();
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        JPushUtils.setSoundAndVibrate(this, true, true);
        ZXingLibrary.initDisplayOpinion(this);
        initUpdate();

        // 在调用TBS初始化、创建WebView之前进行如下配置，以开启优化方案
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        //腾讯Bugly
        String channel = ApplicationUtil.getAppMetaData(this, "CHANNEL_NAME");
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(channel);  //设置渠道
        strategy.setAppVersion(QMUIPackageHelper.getAppVersion(this));      //App的版本
        strategy.setAppPackageName("com.tencent.xx");  //App的包名
        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }


}
