/*
 * Runs the second step of password recovery, where the user enters and confirms a new password. A
 * text watcher installed in initData marks the new-password field as the user types whenever
 * Tools2Util.pwdStrength rejects the text. The toolbar's "完成" action checks that both fields are
 * filled and equal, and shows its errors inline on the EditTexts.
 */
package com.zc.zby.zfoa.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Tools2Util;
import com.zc.zby.zfoa.base.BaseActivity;

public class ForgetPwd2Activity extends BaseActivity {
    @BindView(R.id.forget_new_pwd_et)
    protected EditText mEtNewPwd;
    @BindView(R.id.forget_sure_pwd_et)
    protected EditText mEtSurePwd;

    /**
     * The checks run in order and stop at the first empty field. A mismatch error goes on the
     * new-password field, not on the confirmation field.
     */
    @OnClick(com.zc.zby.gyoa.R.id.tv_right)
    protected void OnClick(View view) {
        switch (view.getId()) {
            case com.zc.zby.gyoa.R.id.tv_right:
                String newPwd = mEtNewPwd.getText().toString();
                String surePwd = mEtSurePwd.getText().toString();
                if (TextUtils.isEmpty(newPwd)) {
                    mEtNewPwd.setError("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(surePwd)) {
                    mEtSurePwd.setError("请验证密码");
                    return;
                }
                // equals is exact and sensitive to case and whitespace. For example, "abc1" and
                // "abc1 " count as a mismatch.
                if (!newPwd.equals(surePwd)) {
                    mEtNewPwd.setError("两次密码不一致");
                }
                break;
        }
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("找回密码");
        getRightTitle().setText("完成");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd2;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // The watcher uses mEtNewPwd, so it is registered here, once the field has been bound.
        mEtNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setError(null) clears the error once the text passes, so the error indicator
                // follows the current text after each edit.
                if (!Tools2Util.pwdStrength(s.toString())) {
                    mEtNewPwd.setError("密码不符合要求");
                } else {
                    mEtNewPwd.setError(null);
                }
            }
        });
    }
}
