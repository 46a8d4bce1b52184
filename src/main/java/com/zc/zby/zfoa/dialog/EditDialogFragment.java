/*
 * Shows a titled dialog with a text field and cancel and submit actions. initViews widens the
 * field to the screen width and sets its height to a third of that width. initData fills the title
 * and the field's hint from the Title and SubTitle arguments. Cancel calls the optional negative
 * listener and dismisses. Submit hands the field text to the positive listener and leaves the
 * dialog open, so closing it is up to that listener or the caller. Every dismissal then triggers
 * the optional dismiss callback.
 */
package com.zc.zby.zfoa.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.base.BaseDialogFragment;

public class EditDialogFragment extends BaseDialogFragment {


    @BindView(R.id.tv_cancel)
    protected TextView mTvCancel;
    @BindView(R.id.tv_submit)
    protected TextView mTvSubmit;
    @BindView(com.zc.zby.gyoa.R.id.tv_title)
    protected TextView mTvTitle;
    @BindView(R.id.et_subTitle)
    protected EditText mEtSubTitle;
    private OnDismissDialog mOnDismissDialog;
    private OnNegativeListener mOnNegativeListener;

    private OnPositiveListener mOnPositiveListener;


    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    protected void OnClick(View view) {
        // Both buttons share this handler, so the view id decides the action.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onNegative();
                }
                dismiss();
                break;
            case R.id.tv_submit:
                mOnPositiveListener.onPositive(mEtSubTitle.getText().toString());
                break;
        }
    }

    public static EditDialogFragment newInstance() {
        return new EditDialogFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit;
    }



    @Override
    public void initViews(Bundle savedInstanceState) {
        // For example, on a 1080-pixel-wide screen the field becomes 1080 by 360 pixels.
        ViewGroup.LayoutParams params = mEtSubTitle.getLayoutParams();
        params.width = ToolsUtil.getDisplayMetrics(getContext()).widthPixels;
        params.height = params.width / 3;
        mEtSubTitle.setLayoutParams(params);

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initData() {
        // Requires arguments. An absent key gives null, which leaves the title and the hint empty.
        Bundle bundle =getArguments();
        String title =bundle.getString(Constants.Title);
        String subTitle =bundle.getString(Constants.SubTitle);
        mTvTitle.setText(title);
        mEtSubTitle.setHint(subTitle);
    }

    public interface OnNegativeListener {
        void onNegative();
    }

    /**
     * Returns this so the call can be chained after newInstance(). A later call replaces the
     * earlier listener.
     */
    public EditDialogFragment onNegativeLinsener(OnNegativeListener onNegativeListener) {
        mOnNegativeListener = onNegativeListener;
        return this;
    }

    public interface OnPositiveListener {
        void onPositive(String editText);
    }

    public EditDialogFragment onPositiveListener(OnPositiveListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;
        return this;
    }

    public interface OnDismissDialog {
        void onDismissDialog();
    }

    public void setOnDismissDialog(OnDismissDialog dismissDialog) {
        this.mOnDismissDialog = dismissDialog;
    }

    /**
     * Reads the field's current text, so it works only while the views are bound.
     */
    public String getEtSubTitle() {
        return mEtSubTitle.getText().toString();
    }

    /**
     * Runs after the base handling whenever the dialog is dismissed, including through the cancel
     * button.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissDialog != null) {
            mOnDismissDialog.onDismissDialog();
        }
    }
}
