/*
 * Runs the login screen, which signs in with a phone number and password and decides what to show
 * from locally stored users. initData and the phone field's afterTextChanged look the phone number
 * up through UserDaoUtils and set which input layouts are visible and what the two action labels
 * read. OnClick then branches on those label texts. A successful login stores the credentials and
 * returned user data, then fetches the contact detail. It then either opens UpdatePwdActivity for
 * a first login, or saves the profile and opens MainActivity. Tapping the logo more than five
 * times within three seconds opens ConfigActivity.
 */
package com.zc.zby.zfoa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.FaceSharePreferencesUtils;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.LogUtil;
import com.zc.zby.zfoa.Utils.NetUtil;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.Utils.TipDialogUtil;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.greendao.UserDaoUtils;
import com.zc.zby.zfoa.greendao.dao.UserInfo;
import com.zc.zby.zfoa.http.LoginStringResultCallBack;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.me.activity.UpdatePwdActivity;
import com.zc.zby.zfoa.model.ContactsDetailModel;
import com.zc.zby.zfoa.model.UserModel;
import com.solbevo.sdk.tools.LoaddingDialogUtils;
import com.solbevo.sdk.tools.MD5Utils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity implements TextWatcher {
    private static final int REQUEST_CODE = 100;
    /**
     * Holds the latest lookup result for the phone number being shown, and is replaced on each
     * lookup.
     */
    private List<UserInfo> userInfos;
    /**
     * Holds the last parsed contact-detail response.
     */
    private ContactsDetailModel contactsDetailModel;
    private String filePath;


    @BindView(R.id.login_dialog_phoneNum)
    protected EditText mEtPhone;
    @BindView(R.id.login_dialog_pwd)
    protected EditText mEtPwd;
    @BindView(R.id.tv_login_pwd)
    protected TextView mLoginPwd;
    @BindView(R.id.tv_login_face)
    protected TextView mLoginFace;
    @BindView(R.id.login_clear_phone)
    protected ImageView mLoginClearPhone;
    @BindView(R.id.layout_pwd)
    protected RelativeLayout mLayoutPwd;
    @BindView(R.id.layout_user)
    protected RelativeLayout mLayoutUser;
    @BindView(R.id.login_root_layout)
    protected RelativeLayout relativeLayout;
    @BindView(R.id.login_usertext)
    protected TextView mUserText;
    @BindView(R.id.login_forget_pwd)
    protected TextView mTvForgetPwd;

    /**
     * The current label text acts as state: the branch each action button takes depends on the
     * literal string it shows. Labels set in initData, afterTextChanged and the face branch must
     * therefore match the strings compared here.
     */
    @OnClick({R.id.login_clear_phone, R.id.tv_login_pwd, R.id.tv_login_face, R.id.login_forget_pwd, R.id.iv_logo})
    protected void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
                // The time is measured from the first tap of the current run. For example, taps at
                // 0, 400, 800, 1200, 1600 and 2000 ms make clickCount 6 at 2000 ms, which is under
                // 3000, so ConfigActivity opens. The count resets on the sixth tap either way.
                clickCount++;
                if (clickCount == 1) {
                    startClickTime = System.currentTimeMillis();
                }
                if (5 < clickCount) {
                    clickCount = 0;
                    long curstartClickTime = System.currentTimeMillis() - startClickTime;
                    if (curstartClickTime < 3000) {
                        startActivity(ConfigActivity.class);
                        LogUtil.e("------------------ 跳转 ---------------------");
                    }
                }
                break;
            //清除输入的手机号
            case R.id.login_clear_phone:
                // Clearing the text triggers afterTextChanged, which looks up the empty name and
                // resets the layouts.
                mEtPhone.setText("");
                break;
            case R.id.login_forget_pwd:
                startActivity(ForgetPwd1Activity.class);
                break;
            case R.id.tv_login_pwd:
                if (NetUtil.isNetworkAvailable(this)) {
                    String pwdText = mLoginPwd.getText().toString();
                    // Of the three labels, only "密码登录" sends a request from this button.
                    if (pwdText.equals("密码登录")) {
                        loginPwd();
                    } else if (pwdText.equals("刷脸登录")) {
                    } else if (pwdText.equals("再试一次")) {
                    }
                } else {
                    TipDialogUtil.showTipDialog(this, "网络不可用");
                }
                break;
            case R.id.tv_login_face:
                if (NetUtil.isNetworkAvailable(this)) {
                    String faceText = mLoginFace.getText().toString();
                    if (faceText.equals("刷脸登录")) {
                    } else if (faceText.equals("密码登录")) {
                        // Switches from face mode to password mode: the phone and password layouts
                        // appear and the labels swap, so tv_login_pwd now reads "密码登录" and calls
                        // loginPwd.
                        mUserText.setVisibility(View.GONE);
                        mLayoutUser.setVisibility(View.VISIBLE);
                        mLayoutPwd.setVisibility(View.VISIBLE);
                        mLoginFace.setText("刷脸登录");
                        mLoginPwd.setText("密码登录");
                    } else if (faceText.equals("再试一次")) {
                    }
                } else {
                    TipDialogUtil.showTipDialog(this, "网络不可用");
                }
                break;
        }
    }

    /**
     * Logo tap counter and the time of the first tap in the current run, used by the iv_logo case.
     */
    private int clickCount = 0;
    private long startClickTime = 0;


    /**
     * 用户名密码登录
     */
    private void loginPwd() {
        // The loading dialog is shown before validation, so each early return below must dismiss
        // it.
        LoaddingDialogUtils.showLoaddingDialog(this, "登录中...");
        final String userName = mEtPhone.getText().toString();
        final String passWord = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(userName) || !ToolsUtil.isMobileNO(userName)) {
            LoaddingDialogUtils.dismiss();
            TipDialogUtil.showTipDialog(this, "请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            LoaddingDialogUtils.dismiss();
            TipDialogUtil.showTipDialog(this, "请填写密码");
            return;
        }
        final HttpParams params = new HttpParams();
        params.put(Constants.UserName, userName);
        // The password is sent as Base64 of its bytes in the platform charset. Base64.DEFAULT
        // wraps lines at 76 characters and adds a trailing newline.
        params.put(Constants.Password, Base64.encodeToString(passWord.getBytes(), Base64.DEFAULT));
        ZCOkHttpUtils.PostLoginUrl(params, new LoginStringResultCallBack(true) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                // The parent handles the error first, then the loading dialog is closed.
                super.onError(call, response, e);
                LoaddingDialogUtils.dismiss();
            }

            @Override
            public void onStringResult(String result) {
                // The dialog is closed before parsing, so it goes away whatever code the server
                // returns.
                LoaddingDialogUtils.dismiss();
                LogUtil.e(result);
                UserModel model = GsonUtil.GsonToBean(result, UserModel.class);
                // A code of 1 means success. Any other code leads to no further action in this
                // method.
                if (model.getCode() == 1) {
                    SharedPreferencesUtils.setParam(LoginActivity.this, Constants.UserName, userName);
                    // The stored password is the MD5 of the plain text, not the Base64 form that
                    // was sent. The same values are written to both preference stores.
                    SharedPreferencesUtils.setParam(LoginActivity.this, Constants.Password, new MD5Utils().MD5(passWord));
                    FaceSharePreferencesUtils.setParam(LoginActivity.this, Constants.UserName, userName);
                    FaceSharePreferencesUtils.setParam(LoginActivity.this, Constants.Password, new MD5Utils().MD5(passWord));
                    // This runs before the detail request is built, and that request's id comes
                    // from SharedPreferencesUtils.getId.
                    ToolsUtil.saveUserInfo(LoginActivity.this, model.getData());
                    HttpParams detailParams = new HttpParams();
                    detailParams.put(Constants.Id, SharedPreferencesUtils.getId(LoginActivity.this));
                    ZCOkHttpUtils.PostContactsDetail(LoginActivity.this, detailParams, new StringResultCallBack() {
                        @Override
                        public void onStringResult(String result) {
                            LogUtil.e(result);
                            contactsDetailModel = GsonUtil.GsonToBean(result, ContactsDetailModel.class);
                            if (contactsDetailModel.getCode() == 1) {
                                // When the first-login flag is "1", the flag goes under
                                // Constants.Type in the "TypeBundle" extra to UpdatePwdActivity.
                                // This branch neither saves the profile nor finishes the login
                                // screen.
                                if ((contactsDetailModel.getData().getIsFirstLogin()).equals("1")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(Constants.Type, contactsDetailModel.getData().getIsFirstLogin());
                                    startActivity("TypeBundle", bundle, UpdatePwdActivity.class);
                                } else {
                                    ContactsDetailModel.DataBean detailModel = contactsDetailModel.getData();
                                    // Saving the user here lets later lookups in initData and
                                    // afterTextChanged find this phone number.
                                    UserDaoUtils.addUserData(LoginActivity.this, detailModel);
                                    // The avatar is overwritten only when the new photo is
                                    // non-empty, otherwise the stored value is kept.
                                    if (!TextUtils.isEmpty(detailModel.getPhoto()))
                                        SharedPreferencesUtils.setParam(LoginActivity.this, Constants.PhotoAvatar, detailModel.getPhoto());
                                    SharedPreferencesUtils.setParam(LoginActivity.this, Constants.Name, detailModel.getName());
                                    SharedPreferencesUtils.setParam(LoginActivity.this, Constants.Sex, "");
                                    SharedPreferencesUtils.setParam(LoginActivity.this, Constants.Group, detailModel.getOffice().getName());
                                    SharedPreferencesUtils.setParam(LoginActivity.this, Constants.RoleNames, detailModel.getRoleNames());
                                    SharedPreferencesUtils.setParam(LoginActivity.this, Constants.Phone, detailModel.getPhone());
                                    SharedPreferencesUtils.setParam(LoginActivity.this, Constants.Email, detailModel.getEmail());
                                    // The face flags go to the face preferences, which also supply
                                    // the prefilled user name in initData.
                                    FaceSharePreferencesUtils.setParam(LoginActivity.this, Constants.IsOpenFace, detailModel.getIsOpenFace());
                                    FaceSharePreferencesUtils.setParam(LoginActivity.this, Constants.IsRegFace, detailModel.getIsRegFace());
                                    startActivity(MainActivity.class);
                                    // Finishing removes the login screen, so pressing back from
                                    // MainActivity does not return here.
                                    finish();
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    @Override
    public void initToolBar() {
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The activity itself watches the phone field, so each edit runs afterTextChanged.
        mEtPhone.addTextChangedListener(this);
    }


    @Override
    public void initData() {
        // Prefills the phone field and the user label with the name last saved in the face
        // preferences.
        String userName = FaceSharePreferencesUtils.getUserName(this);
        mEtPhone.setText(userName);
        mUserText.setText(userName);
        userInfos = UserDaoUtils.queryUserDataByName(userName);
        // With no stored user, the screen is in password mode: the face label is blank and
        // tv_login_pwd reads "密码登录".
        if (userInfos.isEmpty()) {
            mUserText.setVisibility(View.GONE);
            mLayoutUser.setVisibility(View.VISIBLE);
            mLayoutPwd.setVisibility(View.VISIBLE);
            mLoginFace.setText("");
            mLoginPwd.setText("密码登录");
        } else {
            // Uses the first record that matches the saved name.
            UserInfo info = UserDaoUtils.queryUserDataByName(FaceSharePreferencesUtils.getUserName(this)).get(0);
            // With face login enabled, only the user name text shows and both input layouts are
            // hidden. tv_login_face reads "密码登录", to switch to password mode, and tv_login_pwd
            // reads "刷脸登录".
            if (info.getIsOpenFace()) {
                mUserText.setVisibility(View.VISIBLE);
                mLayoutUser.setVisibility(View.GONE);
                mLayoutPwd.setVisibility(View.GONE);
                mLoginFace.setText("密码登录");
                mLoginPwd.setText("刷脸登录");
            } else {
                mUserText.setVisibility(View.GONE);
                mLayoutUser.setVisibility(View.VISIBLE);
                mLayoutPwd.setVisibility(View.VISIBLE);
                mLoginFace.setText("");
                mLoginPwd.setText("密码登录");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Looks the user up again on every edit. Unlike initData, a match with face login enabled
        // keeps the input layouts visible and labels the face button "刷脸登录".
        userInfos = UserDaoUtils.queryUserDataByName(mEtPhone.getText().toString());
        if (userInfos.isEmpty()) {
            mUserText.setVisibility(View.GONE);
            mLayoutUser.setVisibility(View.VISIBLE);
            mLayoutPwd.setVisibility(View.VISIBLE);
            mLoginFace.setText("");
            mLoginPwd.setText("密码登录");
        } else {
            if (userInfos.get(0).getIsOpenFace()) {
                mUserText.setVisibility(View.GONE);
                mLayoutUser.setVisibility(View.VISIBLE);
                mLayoutPwd.setVisibility(View.VISIBLE);
                mLoginFace.setText("刷脸登录");
                mLoginPwd.setText("密码登录");
            } else {
                mUserText.setVisibility(View.GONE);
                mLayoutUser.setVisibility(View.VISIBLE);
                mLayoutPwd.setVisibility(View.VISIBLE);
                mLoginFace.setText("");
                mLoginPwd.setText("密码登录");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
