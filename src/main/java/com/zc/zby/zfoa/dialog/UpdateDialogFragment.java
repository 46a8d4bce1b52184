/*
 * Shows an app update prompt with a version name and change notes taken from its arguments, plus
 * one of two button layouts. An is_update of "0" shows update_app and hides must_update, and "1"
 * does the reverse. Ok and must-update both run updateApp, which calls the listener set by
 * addListener and then closes the dialog; cancel only closes it. Every key event is consumed, so
 * the back key does not close the dialog.
 */
package com.zc.zby.zfoa.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.base.BaseDialogFragment;

public class UpdateDialogFragment extends BaseDialogFragment{
    /**
     * Used nowhere in this class beyond the binding.
     */
    @BindView(R.id.dialog_layout)
    protected LinearLayout mLinearLayout;
    @BindView(R.id.tv_cancel)
    protected TextView mTvCancel;
    @BindView(R.id.tv_ok)
    protected TextView mTvOk;
    @BindView(R.id.tv_must_update)
    protected TextView mTvMustUpdate;
    @BindView(R.id.update_app)
    protected LinearLayout mUpdateAppLayout;
    @BindView(R.id.must_update)
    protected LinearLayout mMustUpdateLayout;
    @BindView(R.id.tv_version_num)
    protected TextView mTvVersionName;
    @BindView(R.id.tv_update_content)
    protected TextView mTvUpdateContent;

    /**
     * Each addListener call replaces it.
     */
    public OnUpdateAppListener onUpdateAppListener;

    public interface OnUpdateAppListener{
        void onUpdate();
    }

    public void addListener(OnUpdateAppListener listener){
        onUpdateAppListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Both branches return true, so every key is reported as handled, not only home,
                // search and back.
                if (keyCode == KeyEvent.KEYCODE_HOME ||keyCode == KeyEvent.KEYCODE_SEARCH ||keyCode == KeyEvent.KEYCODE_BACK ) {
                    return true;
                } else {
                    return true;
                }

            }

        });
        // All three values are read with getString. is_update must be present, because equals is
        // called on it.
        String updateContent = getArguments().getString(Constants.UpdateContent);
        String is_update = getArguments().getString(Constants.Is_Update);
        String versionName = getArguments().getString(Constants.VersionName);

        // Any value other than "0" or "1" leaves both layouts with the visibility set in the
        // layout file.
        if(is_update.equals("0")) {
            mMustUpdateLayout.setVisibility(View.GONE);
            mUpdateAppLayout.setVisibility(View.VISIBLE);
        }else if(is_update.equals("1")) {
            mMustUpdateLayout.setVisibility(View.VISIBLE);
            mUpdateAppLayout.setVisibility(View.GONE);
        }
        // The prefix is joined to versionName with no separator.
        mTvVersionName.setText("检测到新版本V"+versionName);
        mTvUpdateContent.setText(updateContent);
    }

    @Override
    public void initToolBar() {

    }

    @OnClick({R.id.tv_cancel,R.id.tv_ok,R.id.tv_must_update})
    protected void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // tv_ok and tv_must_update lead to the same action, whichever layout is visible.
            case R.id.tv_ok:
                updateApp();
                break;
            case R.id.tv_must_update:
                updateApp();
                break;
        }
    }

    private void updateApp(){
        // Without a listener set through addListener, ok or must-update only closes the dialog.
        if (onUpdateAppListener != null)
            onUpdateAppListener.onUpdate();
        dismiss();
    }
}
