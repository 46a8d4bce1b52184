/*
 * Runs the first step of password recovery, collecting a phone number, an image code and an SMS
 * code. The get-code button checks the phone number and the image code, then starts a 60-second
 * countdown that disables the button until it finishes. The toolbar's right action checks the
 * phone number and that an SMS code was entered before it opens ForgetPwd2Activity. The binding
 * class sets up the views and routes clicks to OnClick.
 */
package com.zc.zby.zfoa.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.TipDialogUtil;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.base.BaseActivity;

public class ForgetPwd1Activity extends BaseActivity {
    @BindView(R.id.tv_getCode)
    protected TextView mTvGetCode;
    @BindView(R.id.forget_pwd_phone_et)
    protected EditText mEtPhone;
    @BindView(R.id.forget_pwd_imgCode_et)
    protected EditText mEtImgCode;
    @BindView(R.id.forget_pwd_setCode_et)
    protected EditText mEtTextCode;

    /**
     * Both ids dispatch here. Each failed check shows a 1.2-second tip and returns before any
     * further step.
     */
    @OnClick({R.id.tv_getCode, com.zc.zby.gyoa.R.id.tv_right})
    protected void OnClick(View view) {
        switch (view.getId()) {
            case com.zc.zby.gyoa.R.id.tv_right:
                if (!ToolsUtil.isMobileNO(mEtPhone.getText().toString())) {
                    TipDialogUtil.showTipDialog(this, QMUITipDialog.Builder.ICON_TYPE_NOTHING, "请输入正确的手机号", 1200);
                    return;
                }
                if (TextUtils.isEmpty(mEtTextCode.getText().toString())) {
                    TipDialogUtil.showTipDialog(this, QMUITipDialog.Builder.ICON_TYPE_NOTHING, "请输入短信验证码", 1200);
                    return;
                }
                // Reached only when the phone number passes isMobileNO and the SMS code field is
                // not empty.
                startActivity(ForgetPwd2Activity.class);
                break;
            case R.id.tv_getCode:
                String phone = mEtPhone.getText().toString();
                // The empty case is checked before the format check, so the user sees a distinct
                // prompt for a blank field.
                if (TextUtils.isEmpty(phone)) {
                    TipDialogUtil.showTipDialog(this, QMUITipDialog.Builder.ICON_TYPE_NOTHING, "请输入手机号", 1200);
                    return;
                }
                if (!ToolsUtil.isMobileNO(phone)) {
                    TipDialogUtil.showTipDialog(this, QMUITipDialog.Builder.ICON_TYPE_NOTHING, "请输入正确的手机号", 1200);
                    return;
                }
                String imageCode = mEtImgCode.getText().toString();
                if (TextUtils.isEmpty(imageCode)) {
                    TipDialogUtil.showTipDialog(this, QMUITipDialog.Builder.ICON_TYPE_NOTHING, "请输入图片验证码", 1200);
                } else {
                    // Reached only when the phone number is non-empty and valid and an image code
                    // has been entered.
                    timer.start();
                }
                break;
        }
    }

    /**
     * Counts down 60,000 ms in 1,000 ms ticks, and the label shows the whole seconds left. For
     * example, 45,300 ms / 1000 gives 45, which shows as "倒计时(45)". The callbacks only fire after
     * start(), which comes from a click, so mTvGetCode is already bound when they touch it.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the button from restarting the countdown while it is
            // running.
            mTvGetCode.setEnabled(false);
            mTvGetCode.setBackgroundResource(R.drawable.forget_code_normal_bg);
            mTvGetCode.setText("倒计时(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Restores the enabled state, the normal background and the "获取验证码" label, so another
            // code can be requested.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setBackgroundResource(R.drawable.forget_code_bg);
            mTvGetCode.setText("获取验证码");
        }
    };

    @Override
    public void initToolBar() {
        // The right title "下一步" is the tv_right view that OnClick validates before moving on.
        getToolbarTitle().setText("找回密码");
        getRightTitle().setText("下一步");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

}
