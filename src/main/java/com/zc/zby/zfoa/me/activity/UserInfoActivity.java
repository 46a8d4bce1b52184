/*
 * Shows the signed-in user's profile from values cached in preferences and lets the user replace
 * the avatar. Tapping the avatar row opens a take-photo dialog, and its camera or album choice is
 * forwarded to LQRPhotoSelectUtils. Results come back through onActivityResult, and the finished
 * file is uploaded, shown and cached. Tapping any other row only shows a note that changes go
 * through the administrator. onActivityResult, takePhoto and albumForm use the helper that
 * initData creates, so initData must run first.
 */
package com.zc.zby.zfoa.me.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.lzy.okhttputils.model.HttpParams;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.LQRPhotoSelectUtils;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.Utils.TipDialogUtil;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.dialog.TakePhotoDialogFragment;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.model.PhotoModel;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class UserInfoActivity extends BaseActivity implements TakePhotoDialogFragment.OnTakePhotoListener {
    @BindView(R.id.layout_avatar)
    protected RelativeLayout mLayoutAvatar;
    @BindView(com.zc.zby.gyoa.R.id.sdv_avatar)
    protected SimpleDraweeView mSdvAvatar;
    @BindView(com.zc.zby.gyoa.R.id.tv_avatar)
    protected TextView mTvAvatar;
    @BindView(R.id.stv_name)
    protected SuperTextView mStvName;
    @BindView(R.id.stv_sex)
    protected SuperTextView mStvSex;
    @BindView(R.id.stv_group)
    protected SuperTextView mStvGroup;
    @BindView(R.id.stv_role)
    protected SuperTextView mStvRole;
    @BindView(R.id.stv_phone)
    protected SuperTextView mStvPhone;
    @BindView(R.id.stv_email)
    protected SuperTextView mStvEmail;

    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;   // 拍照选择工具类
    private TakePhotoDialogFragment takePhotoDialogFragment;  // 选择图片弹框

    /**
     * Each tap on the avatar row builds a fresh dialog and registers this activity as its
     * listener. The field keeps the dialog so the upload callback can dismiss it.
     */
    @OnClick({R.id.layout_avatar, R.id.stv_name, R.id.stv_sex, R.id.stv_group,
            R.id.stv_role, R.id.stv_phone, R.id.stv_email})
    protected void OnClick(View view) {

        switch (view.getId()) {
            case R.id.layout_avatar:
                takePhotoDialogFragment = TakePhotoDialogFragment.newInstance();
                takePhotoDialogFragment.setOnTakePhotoListener(this);
                takePhotoDialogFragment.show(getSupportFragmentManager());
                break;
            // The name, sex, group, role, phone and email rows are read-only here.
            default:
                TipDialogUtil.showTipDialog(this, QMUITipDialog.Builder.ICON_TYPE_NOTHING, "个人信息如有错误，请联系管理员更改");
                break;
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

        // Both values default to empty strings when nothing has been stored.
        String avatar = SharedPreferencesUtils.getParam(this, Constants.PhotoAvatar, "").toString();
        String name = SharedPreferencesUtils.getParam(this, Constants.Name, "").toString();
        // When no avatar path is stored, a coloured circle showing the name's first character
        // stands in for the photo.
        if (TextUtils.isEmpty(avatar)) {
            mSdvAvatar.setVisibility(View.GONE);
            mTvAvatar.setVisibility(View.VISIBLE);
            String firstLetter = ToolsUtil.getFirstLetter(name);
            // Types 3, 2 and 1 pick the green, gray and light-main backgrounds; any other value
            // leaves the layout's background unchanged.
            int type = ToolsUtil.getFirstType(firstLetter);
            switch (type) {
                case 3:
                    mTvAvatar.setBackgroundResource(R.drawable.circle_avatar_green);
                    break;
                case 2:
                    mTvAvatar.setBackgroundResource(R.drawable.circle_avatar_gray);
                    break;
                case 1:
                    mTvAvatar.setBackgroundResource(R.drawable.circle_avatar_lightmain);
                    break;
            }
            // Takes the first char of the name, so a name of "Li" shows "L"; an empty name shows
            // nothing.
            mTvAvatar.setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
        } else {
            mSdvAvatar.setVisibility(View.VISIBLE);
            mTvAvatar.setVisibility(View.GONE);
            // The stored avatar is a path relative to UrlUtil.BaseUrl, the same form that is saved
            // after an upload.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(UrlUtil.BaseUrl + avatar)
                    .build();
            mSdvAvatar.setController(draweeController);
        }
        mStvName.setRightString(SharedPreferencesUtils.getParam(this, Constants.Name, "").toString());
        mStvSex.setRightString(SharedPreferencesUtils.getParam(this, Constants.Sex, "").toString());
        mStvGroup.setRightString(SharedPreferencesUtils.getParam(this, Constants.Group, "").toString());
        mStvRole.setRightString(SharedPreferencesUtils.getParam(this, Constants.RoleNames, "").toString());
        mStvPhone.setRightString(SharedPreferencesUtils.getParam(this, Constants.Phone, "").toString());
        mStvEmail.setRightString(SharedPreferencesUtils.getParam(this, Constants.Email, "").toString());

        // onFinish receives the captured or picked image file, closes the picker dialog and posts
        // the file. Only a reply with code 1 switches to the photo view and stores the returned
        // path.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                takePhotoDialogFragment.dismiss();
                HttpParams params = new HttpParams();
                params.put(Constants.File, outputFile);
                ZCOkHttpUtils.PostUpdateAvatar(UserInfoActivity.this, params, new StringResultCallBack() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onStringResult(String result) {
                        PhotoModel photoModel = GsonUtil.GsonToBean(result, PhotoModel.class);
                        if (photoModel.getCode() == 1) {
                            mSdvAvatar.setVisibility(View.VISIBLE);
                            mTvAvatar.setVisibility(View.GONE);
                            // Loads the uploaded image from BaseUrl plus the returned path.
                            Phoenix.with(mSdvAvatar)
                                    .load(UrlUtil.BaseUrl + photoModel.getData().getUrl());
                            // Caching the relative path lets the next initData show this photo
                            // without another request.
                            SharedPreferencesUtils.setParam(UserInfoActivity.this, Constants.PhotoAvatar, photoModel.getData().getUrl());
                        }
                    }
                });
            }
        }, true);
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("个人信息");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results arrive here and are handed to the helper, so it can finish the
        // capture or pick that takePhoto or albumForm started.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void takePhoto() {
        // Camera and album choices from the dialog arrive through these listener methods and go
        // straight to the helper.
        mLqrPhotoSelectUtils.takePhoto();
    }

    @Override
    public void albumForm() {
        mLqrPhotoSelectUtils.selectPhoto();
    }
}
