/*
 * Shows one notice in two chained requests. The id from the intent resolves a message-type record,
 * and that record's id then fetches the full detail. The detail fills title, publisher, time and
 * content, the meeting time and room when a date is present, and the attachment list. A remark box
 * and submit button appear when a receipt is required and the first notify record is unsigned.
 * Submit posts the remark with that record's id. Tapping an attachment either downloads it or
 * opens its URL in a web view, depending on its file-name suffix.
 */
package com.zc.zby.zfoa.message.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.JsonPares;
import com.zc.zby.zfoa.Utils.LogUtil;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.activity.WebViewActivity;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.dialog.ImageDialogFragment;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.message.adapter.DetailFileAdapter;
import com.zc.zby.zfoa.model.MessageTypeModel;
import com.zc.zby.zfoa.model.NoticeDetailModel;
import com.zc.zby.zfoa.weight.FullyLinearLayoutManager;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NoticeDetailActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {
    protected
    @BindView(com.zc.zby.zfoa.R.id.tv_detail_title)
    TextView mTvDetailTitle;
    protected
    @BindView(com.zc.zby.zfoa.R.id.tv_detail_user)
    TextView mTvDetailUser;
    protected
    @BindView(com.zc.zby.zfoa.R.id.tv_detail_time)
    TextView mTvDetailTime;
    protected
    @BindView(com.zc.zby.zfoa.R.id.tv_detail_content)
    TextView mTvDetailContent;
    protected
    @BindView(com.zc.zby.zfoa.R.id.easyRecyclerView_department)
    EasyRecyclerView mEasyRecyclerView;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(com.zc.zby.zfoa.R.id.tv_meet_room)
    TextView mTvMeetRoom;
    @BindView(com.zc.zby.zfoa.R.id.tv_meet_time)
    TextView mTvMeetTime;

    /**
     * One params object serves both detail requests: it starts with the intent's id, and the type
     * response's id is put under the same key before the second request.
     */
    private HttpParams httpParams;
    private DetailFileAdapter detailFileAdapter;
    private ImageDialogFragment imageDialogFragment;
    //针对签收时，需要在提交时的oaNotifyRecordId
    private String oaNotifyRecordId;
    /**
     * Attachment list from the detail response; onItemClick indexes into it, so positions match
     * the adapter because the adapter is filled from this same list.
     */
    private List<NoticeDetailModel.DataBean.FileListBean> fileList;

    @Override
    public int getLayoutId() {
        return com.zc.zby.zfoa.R.layout.activity_notice_detail;
    }

    @Override
    public void initData() {
        // Expects a bundle under IdBundle holding Id, as NoticeActivity passes when opening this
        // screen.
        String id = getIntent().getBundleExtra(Constants.IdBundle).getString(Constants.Id);
        httpParams = new HttpParams();
        httpParams.put(Constants.Id, id);
        ZCOkHttpUtils.PostMessageTypeDetail(this, httpParams, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                MessageTypeModel messageTypeModel = GsonUtil.GsonToBean(result, MessageTypeModel.class);
                if (messageTypeModel.getCode() == 1) {
                    MessageTypeModel.DataBean dataBean = messageTypeModel.getData();
                    httpParams.put(Constants.Id, dataBean.getId());
                    ZCOkHttpUtils.PostMessagesDetail(NoticeDetailActivity.this, httpParams, new StringResultCallBack() {
                        @Override
                        public void onStringResult(String detailResult) {
                            final NoticeDetailModel noticeDetailModel = GsonUtil.GsonToBean(detailResult, NoticeDetailModel.class);
                            LogUtil.e(detailResult);
                            if (noticeDetailModel.getCode() == 1) {
                                NoticeDetailModel.DataBean noticeDetailModelData = noticeDetailModel.getData();
                                // Takes the first notify record, so the response must carry at
                                // least one. Its id is what the submit button sends.
                                oaNotifyRecordId = noticeDetailModelData.getOaNotifyRecordList().get(0).getId();
                                mTvDetailTitle.setText(noticeDetailModelData.getTitle());
                                mTvDetailUser.setText("发布人：" + noticeDetailModelData.getCreatePerson());
                                mTvDetailTime.setText(noticeDetailModelData.getCreateDate());
                                mTvDetailContent.setText(noticeDetailModelData.getContent());
                                // An empty date marks a plain notice and hides the meeting lines.
                                // Otherwise the time reads date, a space, start, "至", end.
                                if (TextUtils.isEmpty(noticeDetailModelData.getDate())) {
                                    mTvMeetTime.setVisibility(View.GONE);
                                    mTvMeetRoom.setVisibility(View.GONE);
                                } else {
                                    mTvMeetTime.setVisibility(View.VISIBLE);
                                    mTvMeetRoom.setVisibility(View.VISIBLE);
                                    mTvMeetTime.setText("会议时间：" + noticeDetailModelData.getDate() + " " + noticeDetailModelData.getStartDate() + "至" + noticeDetailModelData.getEndDate());
                                    mTvMeetRoom.setText("会议地点：" + noticeDetailModelData.getRoom());
                                }
                                fileList = noticeDetailModelData.getFileList();
                                // A null list leaves the attachment list empty; otherwise the
                                // items are added and the adapter is set on the list again.
                                if (fileList != null) {
                                    detailFileAdapter.addAll(fileList);
                                    mEasyRecyclerView.setAdapter(detailFileAdapter);
                                }
                                // Shows the remark box only when a receipt is required ("1") and
                                // the first record's signFlag is "0". Any other combination hides
                                // it.
                                if (noticeDetailModelData.getIsNeedReceipt().equals("1")) {
                                    if (noticeDetailModelData.getOaNotifyRecordList().get(0).getSignFlag().equals("0")) {
                                        mEtContent.setVisibility(View.VISIBLE);
                                        mBtSubmit.setVisibility(View.VISIBLE);
                                    } else {
                                        mEtContent.setVisibility(View.GONE);
                                        mBtSubmit.setVisibility(View.GONE);
                                    }
                                } else {
                                    mEtContent.setVisibility(View.GONE);
                                    mBtSubmit.setVisibility(View.GONE);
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
        getToolbarTitle().setText("通知详情");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //初始化图片详情的dialog
        imageDialogFragment = new ImageDialogFragment();
        // FullyLinearLayoutManager is used for the attachment list inside this detail layout.
        mEasyRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        detailFileAdapter = new DetailFileAdapter(this);
        mEasyRecyclerView.setAdapter(detailFileAdapter);
        detailFileAdapter.setOnItemClickListener(this);
        // The remark text is sent as typed. On code 1 the button is hidden and the field disabled,
        // so the same record cannot be submitted again from this screen; on failure both stay
        // active for a retry.
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String remarkContent = mEtContent.getText().toString();
                ZCOkHttpUtils.PostMessageTypeRemark(NoticeDetailActivity.this, remarkContent, oaNotifyRecordId, new StringResultCallBack() {
                    @Override
                    public void onStringResult(String result) {

                        if (JsonPares.getResultMsg(result).getCode() == 1) {
                            Toast.makeText(NoticeDetailActivity.this, "签收成功", Toast.LENGTH_SHORT).show();
                            mBtSubmit.setVisibility(View.GONE);
                            mEtContent.setEnabled(false);
                        }
                    }
                });

            }
        });

    }

    @Override
    public void onItemClick(int position) {
        NoticeDetailModel.DataBean.FileListBean fileListBean = fileList.get(position);
        // The suffix test has no dot, so any name ending in zip, rar, jar or apk is downloaded,
        // and success only shows a toast pointing to the Download folder. Every other file opens
        // BaseUrl plus its path in WebViewActivity.
        if (fileListBean.getFileName().endsWith("zip") || fileListBean.getFileName().endsWith("rar") || fileListBean.getFileName().endsWith("jar") || fileListBean.getFileName().endsWith("apk")) {

            ZCOkHttpUtils.PostDownLoadFile(UrlUtil.BaseUrl + fileListBean.getFilePath(), new FileCallback() {
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    Toast.makeText(NoticeDetailActivity.this, "请查看" + File.separator + "Download" + File.separator, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.Url, UrlUtil.BaseUrl + fileListBean.getFilePath());
            startActivity(Constants.IdBundle, bundle, WebViewActivity.class);
        }
    }
}
