/*
 * Runs the settings screen. initData fills the cache-size and version labels, and OnClick, reached
 * through the bound click listeners, picks an action from the tapped view's id. Rows open another
 * activity, start an update check, clear the image cache after confirmation, or log out after
 * confirmation. cacheSize is state shared between initData and the cache row: it decides whether a
 * confirm dialog or a toast appears, and it is zeroed after clearing. Logout clears stored data
 * and returns to login only once the server answers with code 1.
 */
package com.zc.zby.zfoa.me.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.facebook.fresco.helper.Phoenix;
import com.lzy.okhttputils.model.HttpParams;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.ApplicationUtil;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.DialogUtil;
import com.zc.zby.zfoa.Utils.JsonPares;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.activity.LoginActivity;
import com.zc.zby.zfoa.activity.WebActivity;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.solbevo.sdk.update.XUpdate;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.stv_cache)
    SuperTextView mStvCache;
    @BindView(R.id.stv_update_app)
    SuperTextView mStvUpdateApp;
    @BindView(R.id.stv_feedback)
    SuperTextView mStvFeedback;
    @BindView(R.id.setting_signName)
    SuperTextView mStvSignName;
    @BindView(R.id.stv_private)
    SuperTextView mStvPrivate;

    private long cacheSize;
    private int mVersionCode;
    private String versionCode;
    private String downurl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    /**
     * The binding class routes each listed view here, and the switch selects the action from the
     * tapped view's id.
     */
    @OnClick({R.id.stv_cache, R.id.stv_update_app, R.id.stv_feedback, R.id.setting_signName, R.id.stv_private,
            R.id.stv_security, R.id.stv_setting_notice, R.id.setting_updatePwd, R.id.tv_sign_out})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.stv_cache:
                // cacheSize is read in initData and set to zero once the cache is cleared. A size of
                // zero or less shows a toast instead of the confirm dialog.
                if (cacheSize > 0) {
                    // The first listener only closes the dialog; the second clears the caches.
                    DialogUtil.showMessagePositiveDialog(this, "提示", "确定要清空缓存吗？", "取消", "确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    }, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            Phoenix.clearCaches();
                            // The label is refreshed from the zeroed field rather than by
                            // re-reading the disk cache size, and the zero makes a further tap
                            // show the toast.
                            cacheSize = 0;
                            mStvCache.setRightString(ToolsUtil.FormetFileSize(cacheSize));
                            dialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(SettingActivity.this, "暂无缓存", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.stv_update_app:
                // Starts an update check against UrlUtil.XUpdateUrl, configured through the
                // chained builder options, and runs it with update().
                XUpdate.newBuild(this)
                        .updateUrl(UrlUtil.XUpdateUrl)
                        .isWifiOnly(false)
                        .promptThemeColor(getResources().getColor(R.color.colorPrimary))
                        .promptTopResId(R.drawable.update_bg_top)
                        .supportBackgroundUpdate(true)
                        .update();
                break;
            case R.id.stv_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.setting_signName:
                startActivity(SignNameActivity.class);
                break;
            case R.id.stv_private:
                // WebActivity receives the address and page title as strings under the
                // Constants.Url and Constants.Title keys, wrapped under Constants.IdBundle.
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Url, "http://privacy.example/");
                bundle.putString(Constants.Title, "隐私政策");
                startActivity(Constants.IdBundle, bundle, WebActivity.class);
                break;
            case R.id.stv_setting_notice:
                startActivity(SettingNoticeActivity.class);
                break;
            case R.id.setting_updatePwd:
                startActivity(UpdatePwdActivity.class);
                break;
            case R.id.tv_sign_out:
                // Same two-button pattern as the cache dialog: cancel only dismisses, and confirm
                // sends the logout request.
                DialogUtil.showMessagePositiveDialog(this, "提示", "确定要退出登录吗？",
                        "取消", "确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(final QMUIDialog qmuiDialog, int index) {
                        HttpParams params = new HttpParams();
                        // The request is sent with an empty HttpParams, and the dialog stays open
                        // until a reply arrives.
                        ZCOkHttpUtils.GetLogoutUrl(SettingActivity.this, params, new StringResultCallBack() {
                            @Override
                            public void onStringResult(String result) {
                                // Only a result code of 1 dismisses the dialog, wipes stored
                                // preferences and starts LoginActivity with history cleared. Any
                                // other code leaves everything as it was, the dialog included.
                                if (JsonPares.getResultMsg(result).getCode() == 1) {
                                    qmuiDialog.dismiss();
                                    SharedPreferencesUtils.clearData(SettingActivity.this);
                                    startAndClearHistoryActivity(LoginActivity.class);
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public void initData() {
        // The size is read once into the field before it is formatted, so the label and the later
        // check on tap use the same number.
        cacheSize = Phoenix.getMainDiskStorageCacheSize();
        mStvCache.setRightString(ToolsUtil.FormetFileSize(cacheSize));
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // For a versionName of 2.0.1 and CHANNEL_NAME metadata xx this gives "v2.0.1 (xx) ",
            // trailing space included.
            String info = "v" + versionName + " (" + ApplicationUtil.getAppMetaData(SettingActivity.this, "CHANNEL_NAME") + ") ";
            mStvUpdateApp.setRightString(info);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("设置");
    }
}
