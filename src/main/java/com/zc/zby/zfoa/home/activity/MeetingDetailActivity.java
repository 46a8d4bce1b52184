/*
 * Shows the details of one meeting and links to its attachments and its sign-in screen. initData
 * reads the meeting id from the Bundle stored under Constants.IdBundle in the launching Intent and
 * requests the detail with ZCOkHttpUtils.GetMeetingDetail. The response is parsed with GsonUtil
 * into MeetingDetailModel, and the views are filled only when the code is 1. The attachment list
 * from that response is kept in a field that the read button's handler uses later: the handler
 * joins the paths with "|" and passes them to DocumentFileActivity. The toolbar's right title
 * passes the same received Bundle on to MeetingSignActivity.
 */
package com.zc.zby.zfoa.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.kotlin.DocumentFileActivity;
import com.zc.zby.zfoa.model.MeetingDetailModel;

import java.util.List;

public class MeetingDetailActivity extends BaseActivity {

    @BindView(R.id.bt_read)
    protected Button bt_read;
    @BindView(R.id.tv_meeting_title)
    protected TextView mTvTitle;//标题
    @BindView(R.id.tv_date)
    protected TextView mTvDate;//日期
    @BindView(com.zc.zby.zfoa.R.id.stv_type)
    protected SuperTextView mStvType;//类别
    @BindView(com.zc.zby.zfoa.R.id.stv_sponsor)
    protected SuperTextView mStvSponsor;//发起人
    @BindView(com.zc.zby.zfoa.R.id.stv_users)
    protected SuperTextView mStvUsers;//参会人员
    @BindView(com.zc.zby.zfoa.R.id.stv_startTime)
    protected SuperTextView mStvStartTime;//开始日期
    @BindView(com.zc.zby.zfoa.R.id.stv_endTime)
    protected SuperTextView mStvEndTime;//结束时间
    @BindView(R.id.tv_content)
    protected TextView mTvContent;//内容

    @BindView(com.zc.zby.zfoa.R.id.stv_address)
    protected SuperTextView mTvAddress;//地址

    /**
     * Data from the last response whose code was 1; it is assigned inside the network callback, so
     * it stays null until then.
     */
    private MeetingDetailModel.DataBean meetingDetail;

    /**
     * Meeting id taken from the incoming Bundle and sent as the request parameter.
     */
    private String mId;
/**
 * Set by the detail callback and read by gotoFileList; a tap that comes before a response arrives
 * finds it null and does nothing.
 */
private  List<MeetingDetailModel.DataBean.AttachmentBean>attachment;

    /**
     * 跳转到附件列表
     */
    private void gotoFileList() {
        // A list that is present but empty still starts DocumentFileActivity, with an empty
        // string.
        if(attachment!=null){
            StringBuffer attachmentJson = new StringBuffer();
            // Puts "|" between paths but not after the last one, e.g. paths "a.doc" and "b.pdf"
            // give "a.doc|b.pdf".
            for (int i = 0; i < attachment.size(); i++) {
                if (i == attachment.size() - 1) {
                    attachmentJson.append(attachment.get(i).getPath());
                } else {
                    attachmentJson.append(attachment.get(i).getPath() + "|");
                }
            }
            String attachmentWords = attachmentJson.toString();
            Bundle bundle = new Bundle();
            // The joined paths are nested in a Bundle under Constants.IdBundle, the same key this
            // activity reads its own extras from.
            bundle.putString(Constants.AttachmentWord, attachmentWords);
            Intent intent = new Intent(this, DocumentFileActivity.class);
            intent.putExtra( Constants.IdBundle,bundle );
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundleExtra = intent.getBundleExtra( Constants.IdBundle );
        // Assumes the caller supplied the Bundle; getString returns null when the Id key is
        // absent, and that null is then sent as the parameter.
        mId = bundleExtra.getString( Constants.Id );

        HttpParams params = new HttpParams();
        params.put( Constants.Id, mId );
        ZCOkHttpUtils.GetMeetingDetail( this, params, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                MeetingDetailModel meetingDetailModel = GsonUtil.GsonToBean( result, MeetingDetailModel.class );
                int code = meetingDetailModel.getCode();
                // Any other code leaves the layout as inflated and shows no message.
                if (code == 1) {
                    meetingDetail = meetingDetailModel.getData();
                    mTvTitle.setText( meetingDetail.getTitle() );
                    // The header date shows the start time, the same value as the start-time row.
                    mTvDate.setText( meetingDetail.getStartTime() );
                    mStvType.setCenterString( meetingDetail.getType() );
                    mStvSponsor.setCenterString( meetingDetail.getSponsor() );
                    mTvAddress.setCenterString(meetingDetail.getRoom());
                    mStvUsers.setCenterString( meetingDetail.getUsers() );
                    mStvStartTime.setCenterString( meetingDetail.getStartTime() );
                    mStvEndTime.setCenterString( meetingDetail.getEndTime() );
                    mTvContent.setText( meetingDetail.getContent() );
                     attachment = meetingDetail.getAttachment();
                    // The button is made visible only when the response has an attachment list.
                    if(attachment!=null){
                        bt_read.setVisibility( View.VISIBLE );
                    }
                }
            }
        } );
        // The listener is attached before any response arrives; gotoFileList's null check covers
        // taps made in the meantime.
        bt_read.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoFileList();
            }
        } );
        getRightTitle().setText( "签到" );
        // Forwards the received Bundle unchanged, so the sign screen finds the meeting id under
        // the same key.
        getRightTitle().setOnClickListener( v -> startActivity( Constants.IdBundle, bundleExtra, MeetingSignActivity.class ) );
    }

    @Override
    public void initToolBar() {
        TextView toolbarTitle = getToolbarTitle();
        toolbarTitle.setText( "会议详情" );
    }

    @Override
    public int getLayoutId() {
        return com.zc.zby.zfoa.R.layout.activity_meeting_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }
}
