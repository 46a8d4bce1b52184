/*
 * Shows one contact's details, fetched from the server by id. initData reads the id from the
 * launching intent and posts it. It parses the JSON reply into ContactsDetailModel and, on
 * success, stores the data and fills the views, showing either the photo or a letter avatar. The
 * call and message buttons read the stored data. Until a successful reply arrives, or when the
 * phone is empty, they only show a toast.
 */
package com.zc.zby.zfoa.contacts.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.model.ContactsDetailModel;

public class ContactsDetailActivity extends BaseActivity {

    @BindView(R.id.user_info_draweeView)
    protected SimpleDraweeView mSdvPic;

    @BindView(com.zc.zby.gyoa.R.id.tv_avatar)
    protected TextView mTvAvatar;

    @BindView(R.id.user_info_name)
    protected TextView mTvName;

    @BindView(R.id.user_info_job)
    protected TextView mTvJob;

    @BindView(R.id.user_info_call)
    protected ImageView mIvCall;

    @BindView(R.id.user_info_msg)
    protected ImageView mIvMsg;

    @BindView(R.id.tv_phone)
    protected TextView mTvPhone;

    @BindView(R.id.tv_email)
    protected TextView mTvEmail;


    /**
     * Stays null until a reply with code 1 arrives; OnClick checks it before use.
     */
    private ContactsDetailModel.DataBean  detailModelData;

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @OnClick({R.id.user_info_msg, R.id.user_info_call})
    protected void OnClick(View view){
        // Both buttons need a non-empty phone; otherwise neither action runs and a toast is shown.
        if (detailModelData != null && !TextUtils.isEmpty(detailModelData.getPhone())){
            int id = view.getId();
            switch (id) {
                case R.id.user_info_msg:
                    doSendSMSTo(detailModelData.getPhone(), "");
                    break;
                case R.id.user_info_call:
                    call(detailModelData.getPhone());
                    break;
            }
        }else{
         Toast.makeText(this,"该用户还未填写手机号",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    private void call(String number) {
        //这是拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 在编写短信内容的页面，会直接打开手机的发送短信界面
     *
     * @param phoneNumber 收信人的手机号码
     * @param message     短信的内容
     */
    public void doSendSMSTo(String phoneNumber, String message) {
        // A number that fails isGlobalPhoneNumber is dropped silently, with no toast.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            // The sms_body extra prefills the message text; OnClick passes an empty string, so the
            // body starts blank.
            intent.putExtra("sms_body", message);
            startActivity(intent);
        }
    }


    @Override
    public void initData() {
        // The launching intent must carry a bundle under Constants.IdBundle holding the id;
        // without it, getString is called on null.
        Bundle bundle = getIntent().getBundleExtra(Constants.IdBundle);
        String id = bundle.getString(Constants.Id);
        HttpParams params = new HttpParams();
        params.put(Constants.Id, id);
        ZCOkHttpUtils.PostContactsDetail(this, params, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                ContactsDetailModel model = GsonUtil.GsonToBean(result, ContactsDetailModel.class);
                // Only code 1 is handled; any other code leaves the views and detailModelData
                // unchanged.
                if (model.getCode() == 1) {
                    detailModelData = model.getData();
                    //无头像图片，应显示名字的首字母文字头像
                    if (TextUtils.isEmpty(detailModelData.getPhoto())) {
                        mSdvPic.setVisibility(View.GONE);
                        mTvAvatar.setVisibility(View.VISIBLE);
                        // The background colour comes from the type of getFirstLetter's result,
                        // while the text shown is the name's own first character. Types other than
                        // 1, 2 and 3 keep the layout's background.
                        String firstLetter = ToolsUtil.getFirstLetter(detailModelData.getName());
                        int type = ToolsUtil.getFirstType(firstLetter);
                        switch (type) {
                            case 2:
                                mTvAvatar.setBackgroundResource(R.drawable.circle_avatar_gray);
                                break;
                            case 3:
                                mTvAvatar.setBackgroundResource(R.drawable.circle_avatar_green);
                                break;
                            case 1:
                                mTvAvatar.setBackgroundResource(R.drawable.circle_avatar_lightmain);
                                break;
                        }
                        // An empty or missing name leaves the letter avatar blank.
                        mTvAvatar.setText(TextUtils.isEmpty(detailModelData.getName()) ? "" : detailModelData.getName().substring(0, 1));
                    }else{
                        mSdvPic.setVisibility(View.VISIBLE);
                        mTvAvatar.setVisibility(View.GONE);
                        // The photo is a path relative to UrlUtil.BaseUrl and is joined to it to
                        // form the image address.
                        mSdvPic.setImageURI(UrlUtil.BaseUrl+detailModelData.getPhoto());
                    }
                    mTvName.setText(detailModelData.getName());
                    mTvJob.setText(detailModelData.getRoleNames());
                    mTvPhone.setText(detailModelData.getPhone());
                    mTvEmail.setText(detailModelData.getEmail());
                }
            }
        });
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("联系人详情");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts_detail;
    }
}
