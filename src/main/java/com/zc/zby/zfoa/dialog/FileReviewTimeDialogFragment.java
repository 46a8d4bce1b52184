/*
 * Posts a day count for an archive file to one of two endpoints. initViews reads the Id and Type
 * arguments. On submit, OnClick picks the endpoint and the key for the file id by comparing Type
 * with the first archivesFileReviewTabs entry, adds the record id, the typed day text and the
 * stored user id, and sends the request. Only a response whose parsed code is 1 closes the dialog
 * and posts an ExamineEvent on the EventBus.
 */
package com.zc.zby.zfoa.dialog;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.JsonPares;
import com.zc.zby.zfoa.Utils.ModuleUtil;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.base.BaseDialogFragment;
import com.zc.zby.zfoa.event.ExamineEvent;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FileReviewTimeDialogFragment extends BaseDialogFragment {
    @BindView(R.id.et_day)
    protected EditText mEtDay;
    @BindView(R.id.tv_submit)
    protected TextView mTvSubmit;
    private String mId;

    private int[] days = {1, 2, 3, 5, 7, 70, 20, 30};
    private int mTime;
    private String mType;

    @OnClick(R.id.tv_submit)
    protected void OnClick() {
        HttpParams params = new HttpParams();
        String url ;
    // mType must be set. For the first tab, the ReceiveFileId argument is sent under the
    // SendFileId key; otherwise it is sent under ReceiveFileId.
    if (this.mType.equals(ModuleUtil.archivesFileReviewTabs[0])){
        url =UrlUtil.ArchivesSendAgreeUrl;
        params.put(Constants.SendFileId,getArguments().getString(Constants.ReceiveFileId));
    }else{
        url =UrlUtil.ArchivesAgreeUrl;
        params.put(Constants.ReceiveFileId,getArguments().getString(Constants.ReceiveFileId));
    }
    params.put(Constants.Id,mId);
        // The day value is sent as the raw text of the field.
        params.put(Constants.Day,mEtDay.getText().toString());
        params.put(Constants.UpdateById, SharedPreferencesUtils.getId(getActivity()));
        ZCOkHttpUtils.BasePost(getActivity(), url, params, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                // Any other code leaves the dialog open with the entered value, so the user can
                // submit again.
                if (JsonPares.getResultMsg(result).getCode() == 1) {
                    dismiss();
                    EventBus.getDefault().post(new ExamineEvent("RefuseSuccess"));
                }
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_time_file_review;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Read once here; OnClick relies on these being set before the submit view is tapped.
        mId = getArguments().getString(Constants.Id);
        mType = getArguments().getString(Constants.Type);
        List<Integer> dayList = new ArrayList<>();
        for (int day : days) {
            dayList.add(day);
        }
    }

    @Override
    public void initData() {

    }

}
