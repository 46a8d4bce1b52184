/*
 * Lets the signed-in user change their password. Clicking submit checks the three password fields
 * in order, then posts the old and new password with the stored user id. On success it logs out on
 * the server, wipes local preferences and opens the login screen. A watcher on the new-password
 * field flags weak passwords as the user types. When the screen was opened with a TypeBundle whose
 * type is "1", leaving it also clears the stored preferences.
 */
package com.zc.zby.zfoa.me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.JsonPares;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.Utils.TipDialogUtil;
import com.zc.zby.zfoa.Utils.Tools2Util;
import com.zc.zby.zfoa.activity.LoginActivity;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.model.ResultMsg;

public class UpdatePwdActivity extends BaseActivity {
    @BindView(R.id.update_before_pwd)
    protected EditText mEtBeforePwd;
    @BindView(R.id.update_now_pwd)
    protected EditText mEtNowPwd;
    @BindView(R.id.update_sure_pwd)
    protected EditText mEtSurePwd;
    @BindView(R.id.submit_tv)
    protected TextView mTvSubmit;

    /**
     * Extras read in initViews and consulted only in onDestroy, to decide whether to clear local
     * data.
     */
    private Bundle typeBundle;

    /**
     * Checks stop at the first failure and put the error on that field: old empty, new empty, new
     * equal to old, confirm empty, confirm different from new. For example, old "a1" with new "a1"
     * fails at the third check before the confirm field is looked at.
     */
    @OnClick({R.id.submit_tv})
    protected void OnClick(View view) {
        if (TextUtils.isEmpty(mEtBeforePwd.getText().toString())) {
            mEtBeforePwd.setError("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(mEtNowPwd.getText().toString())) {
            mEtNowPwd.setError("请输入新密码");
            return;
        }
        if (mEtBeforePwd.getText().toString().equals(mEtNowPwd.getText().toString())) {
            mEtNowPwd.setError("新密码不能与旧密码一致");
            return;
        }
        if (TextUtils.isEmpty(mEtSurePwd.getText().toString())) {
            mEtSurePwd.setError("请再次确定密码");
            return;
        }
        if (!mEtNowPwd.getText().toString().equals(mEtSurePwd.getText().toString())){
            mEtSurePwd.setError("两次新密码不一致");
            return;
        }
        HttpParams params = new HttpParams();
        params.put(Constants.OldPassword, mEtBeforePwd.getText().toString());
        params.put(Constants.NewPassword, mEtNowPwd.getText().toString());
        params.put(Constants.UserId, SharedPreferencesUtils.getId(this));

        // A code of 1 in the parsed reply means the change succeeded; any other code shows the
        // server's message.
        ZCOkHttpUtils.PostUpdatePwd(this, params, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                ResultMsg resultMsg = JsonPares.getResultMsg(result);
                if (resultMsg.getCode() == 1) {
                    // After a successful change the server session is ended. Local data is wiped
                    // and the login screen opened only when the logout reply also carries code 1;
                    // otherwise nothing further happens.
                    ZCOkHttpUtils.GetLogoutUrl(UpdatePwdActivity.this, new HttpParams(), new StringResultCallBack() {
                        @Override
                        public void onStringResult(String logout) {
                            ResultMsg resultMsg = JsonPares.getResultMsg(logout);
                            if (resultMsg.getCode() == 1) {
                                SharedPreferencesUtils.clearData(UpdatePwdActivity.this);
                                finish();
                                TipDialogUtil.showTipDialog(UpdatePwdActivity.this, "修改密码成功");
                                startAndClearHistoryActivity(LoginActivity.class);
                            }
                        }
                    });
                } else {
                    TipDialogUtil.showTipDialog(UpdatePwdActivity.this, resultMsg.getMessage());
                }
            }
        });

    }

    @Override
    public void initData() {
        mEtNowPwd.addTextChangedListener(new TextWatcher() {
                                             @Override
                                             public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                                             }

                                             @Override
                                             public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                                             }

                                             @Override
                                             public void afterTextChanged(Editable editable) {
                                                 // Runs after every edit. The error is removed as
                                                 // soon as Tools2Util.pwdStrength accepts the text,
                                                 // so it always reflects the current content rather
                                                 // than a submit attempt.
                                                 if (!Tools2Util.pwdStrength(editable.toString()))
                                                    mEtNowPwd.setError("密码不符合要求");
                                                else
                                                    mEtNowPwd.setError(null);
                                             }
                                         }
        );
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("修改密码");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // May be null when the starter passed no TypeBundle; onDestroy checks for that.
        typeBundle = this.getIntent().getBundleExtra("TypeBundle");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after a successful change, so with type "1" preferences
        // are cleared whether or not the password was changed.
        if (typeBundle != null && typeBundle.getString(Constants.Type).equals("1")) {
            SharedPreferencesUtils.clearData(this);
        }
    }
}
