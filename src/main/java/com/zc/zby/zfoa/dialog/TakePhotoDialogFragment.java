/*
 * Shows three choices. Cancel closes the dialog itself, while the camera and album choices go to
 * the listener and leave the dialog open. setOnTakePhotoListener must be called before the user
 * taps, because both choices call the listener directly.
 */
package com.zc.zby.zfoa.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseDialogFragment;

/**
 * Asks where a new photo comes from: the camera or the album. The choice goes to the listener;
 * the host dismisses the dialog once the photo is ready.
 */
public class TakePhotoDialogFragment extends BaseDialogFragment {

    /**
     * Held only by this fragment instance, so it is lost if the system recreates the dialog and
     * must then be set again.
     */
    private OnTakePhotoListener mOnTakePhotoListener;

    public interface OnTakePhotoListener {
        void takePhoto();

        void albumForm();
    }

    public static TakePhotoDialogFragment newInstance() {
        return new TakePhotoDialogFragment();
    }

    public void setOnTakePhotoListener(OnTakePhotoListener onTakePhotoListener) {
        mOnTakePhotoListener = onTakePhotoListener;
    }

    /**
     * The three ids are bound to this method through ButterKnife, and each must exist in
     * dialog_take_photo.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_albumForm, R.id.tv_takePhoto})
    protected void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_takePhoto:
                mOnTakePhotoListener.takePhoto();
                break;
            case R.id.tv_albumForm:
                mOnTakePhotoListener.albumForm();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_take_photo;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initData() {
    }
}
