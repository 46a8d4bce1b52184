/*
 * Lets the user sign in to a meeting. initData reads the meeting id from the Bundle under
 * Constants.IdBundle and loads the meeting detail, showing its title, start time, sponsor, room
 * and attendees when the code is 1. Tapping tv_sign sends the same id to
 * ZCOkHttpUtils.GetMeetingSign. The result code is mapped to a tip dialog: 1 means success, 40001
 * means the user need not attend, and 50003 means the user has already signed in. The click
 * handler relies on mId, which initData sets.
 */
package com.zc.zby.zfoa.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.JsonPares;
import com.zc.zby.zfoa.Utils.TipDialogUtil;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.model.MeetingDetailModel;

public class MeetingSignActivity extends BaseActivity {

    @BindView(com.zc.zby.gyoa.R.id.tv_meeting_title)
    protected TextView mTvTitle;//标题

    @BindView(com.zc.zby.gyoa.R.id.tv_date)
    protected TextView mTvDate;//日期

    @BindView(R.id.stv_sponsor)
    protected SuperTextView mStvSponsor;//发起人

    @BindView(R.id.stv_users)
    protected SuperTextView mStvUsers;//参会人员

    @BindView(R.id.stv_address)
    protected SuperTextView mTvAddress;//地址

    @BindView(R.id.tv_sign)
    protected TextView mTvSign;//会议签到

    /**
     * Set in initData and reused by the sign request, so both calls name the same meeting.
     */
    private String mId;

    @OnClick(R.id.tv_sign)
    protected void OnClick(View v) {
        // The method is bound to tv_sign alone, so this check passes for every click that reaches
        // it.
        if (v.getId() == R.id.tv_sign) {
            HttpParams params = new HttpParams();
            params.put( Constants.Id, mId );
            ZCOkHttpUtils.GetMeetingSign( this, params, new StringResultCallBack() {
                @Override
                public void onStringResult(String result) {
                    // Only the code from the response is used; its message text is ignored.
                    int code = JsonPares.getResultMsg( result ).getCode();
                    // Codes other than the three listed fall through without any feedback to the
                    // user.
                    switch (code) {
                        case 1:
                            TipDialogUtil.showTipDialog( MeetingSignActivity.this, "签到成功" );
                            break;
                        case 40001:
                            TipDialogUtil.showTipDialog( MeetingSignActivity.this, "您无需参会" );
                            break;
                        case 50003:
                            TipDialogUtil.showTipDialog( MeetingSignActivity.this, "您已签到" );
                            break;
                    }
                }
            } );
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundleExtra = intent.getBundleExtra( Constants.IdBundle );
        mId = bundleExtra.getString( Constants.Id );

        HttpParams params = new HttpParams();
        params.put( Constants.Id, mId );
        ZCOkHttpUtils.GetMeetingDetail( this, params, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                MeetingDetailModel meetingDetailModel = GsonUtil.GsonToBean( result, MeetingDetailModel.class );
                int code = meetingDetailModel.getCode();
                // On any other code the fields keep their layout defaults and no message is shown.
                if (code == 1) {
                    // Held as a local variable because this screen needs the data only to fill the
                    // views once.
                    MeetingDetailModel.DataBean meetingDetail = meetingDetailModel.getData();
                    mTvTitle.setText( meetingDetail.getTitle() );
                    mTvDate.setText( meetingDetail.getStartTime() );
                    mStvSponsor.setCenterString( meetingDetail.getSponsor() );
                    mTvAddress.setCenterString(meetingDetail.getRoom());
                    mStvUsers.setCenterString( meetingDetail.getUsers() );

                }
            }
        } );
    }

    @Override
    public void initToolBar() {
        TextView toolbarTitle = getToolbarTitle();
        toolbarTitle.setText( "会议签到" );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_sign;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }
}
