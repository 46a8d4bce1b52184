/*
 * Lets the user turn JPush notifications on or off with one switch. initViews sets the switch to
 * match whether push is currently stopped. It then listens for changes, which stop or resume push.
 */
package com.zc.zby.zfoa.me.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity;

public class SettingNoticeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.notice_switch)
    protected SwitchCompat mSwitchNotice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_notice;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("消息设置");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        if (JPushInterface.isPushStopped(getApplicationContext())) {
            mSwitchNotice.setChecked(false);
        } else {
            mSwitchNotice.setChecked(true);
        }
        // Attached after setChecked, so setting the initial state does not itself stop or resume
        // push.
        mSwitchNotice.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Resumes only when push is actually stopped, so turning the switch on while push is
            // running does nothing.
            if (JPushInterface.isPushStopped(getApplicationContext())) {
                JPushInterface.resumePush(getApplicationContext());
            }
        } else {
            //停止推送
            JPushInterface.stopPush(getApplicationContext());
        }
    }
}
