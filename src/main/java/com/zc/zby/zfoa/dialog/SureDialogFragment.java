/*
 * Shows a confirmation dialog whose text is passed in the arguments, with submit and cancel
 * actions. Submit calls the positive listener with an empty string and closes the dialog; cancel
 * only closes it. A back key also turns on the finger and face switches found in the host
 * activity, where they exist, and then closes the dialog. Callers set the listener through
 * onPositiveListener, which returns this for chaining, and put the text under
 * Constants.TextContent.
 */
package com.zc.zby.zfoa.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.base.BaseDialogFragment;

public class SureDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_submit)
    protected TextView mTvSubmit;
    @BindView(R.id.text_content)
    protected TextView mTvConent;
    /**
     * Looked up in the host activity's view tree rather than the dialog's, so this stays null when
     * the activity has no such view; the same holds for mSwitchFace.
     */
    private SwitchCompat mSwitchFinger;
    private SwitchCompat mSwitchFace;
    private OnPositiveListener mOnPositiveListener;

    public static SureDialogFragment newInstance() {
        return new SureDialogFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sure;
    }


    @Override
    public void initData() {
        // Needs arguments set before the dialog is shown; if the key is missing, getString returns
        // null.
        String textContent = getArguments().getString(Constants.TextContent);
        mTvConent.setText(textContent);
    }

    @OnClick({R.id.tv_submit,R.id.tv_cancel})
    protected void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // The listener is called without a null check, so it must be set before submit is
                // tapped. The empty string is passed as it is.
                mOnPositiveListener.onPositive("");
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mSwitchFinger = getActivity().findViewById(R.id.switch_finger);
        mSwitchFace = getActivity().findViewById(R.id.switch_face);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The check ignores the event action, so both the down and the up of one press
                // reach this branch. Returning false leaves the event unhandled for the dialog's
                // own key handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mSwitchFinger != null){
                        mSwitchFinger.setChecked(true);
                    }
                    if (mSwitchFace != null){
                        mSwitchFace.setChecked(true);
                    }
                    dismiss();
                }
                return false;
            }
        });
    }

    @Override
    public void initToolBar() {

    }


    public interface OnPositiveListener {
        void onPositive(String confirmPwd);
    }

    /**
     * Stores the listener and returns this, so the call can be chained after newInstance().
     */
    public SureDialogFragment onPositiveListener(OnPositiveListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;
        return this;
    }
}
