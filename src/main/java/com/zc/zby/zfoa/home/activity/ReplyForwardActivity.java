/*
 * Shows one pending item and forwards it to chosen people or organisations. initViews registers
 * with EventBus and reads the item id from the launching intent. initData then uses that id to
 * load the detail, fill the header and build the action spinner's options. Choosing an action sets
 * readShowFlag and mFlag, and decides which picker rows are visible. Tapping a picker row posts
 * the current selection as a sticky CheckedEvent and opens DepartmentAddActivity. The
 * ContactsEvent it sends back fills that row. Submit checks the visible required rows, posts
 * everything, and on success broadcasts a ReplyEvent and closes.
 */
package com.zc.zby.zfoa.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.JsonPares;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.event.CheckedEvent;
import com.zc.zby.zfoa.event.ContactsEvent;
import com.zc.zby.zfoa.event.ReplyEvent;
import com.zc.zby.zfoa.home.adapter.FileTypeSpinnerAdapter;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.model.ContactsModel;
import com.zc.zby.zfoa.model.ReplyDetailModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 待转发页面
 */
public class ReplyForwardActivity extends BaseActivity {

    @BindView(R.id.tv_reply_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_runner)
    TextView mTvRunner;
    @BindView(R.id.tv_reader)
    TextView mTvReader;
    @BindView(R.id.tv_mainUnit)
    TextView mTvMainUnit;
    @BindView(R.id.tv_subUnit)
    TextView mTvSubUnit;
    @BindView(R.id.runnerLayout)
    LinearLayout mRunnerLayout;
    @BindView(R.id.readerLayout)
    LinearLayout mReaderLayout;
    @BindView(R.id.mainUnitLayout)
    LinearLayout mMainUnitLayout;
    @BindView(R.id.subUnitLayout)
    LinearLayout mSubUnitLayout;
    @BindView(R.id.readTypeLayout)
    LinearLayout mReadTypeLayout;
    @BindView(R.id.appCompatSpinner)
    AppCompatSpinner mDoneSpinner;
    @BindView(R.id.readTypeSpinner)
    AppCompatSpinner mReadTypeSpinner;
    @BindView(R.id.tv_readType_key)
    TextView mTvReadTypeKey;

    /**
     * Item id taken from the intent bundle in initViews; it is sent both when loading the detail
     * and when submitting.
     */
    private String mId;
    /**
     * Last selections returned for each picker row. They are kept so that reopening a picker can
     * pass the previous choice back in the CheckedEvent.
     */
    private List<ContactsModel.DataBean.ListBean> readerList;
    private List<ContactsModel.DataBean.ListBean> mainUnitList;
    private List<ContactsModel.DataBean.ListBean> subUnitList;
    private List<ContactsModel.DataBean.ListBean> runnerList;
    private List<ContactsModel.DataBean.ListBean> contactsList;
    private ReplyDetailModel.DataBean replyDetailModelData;
    /**
     * Quoted, comma-joined ids built in Event(). They stay null until a selection for that row
     * arrives, which submit treats the same as an empty selection.
     */
    private StringBuilder idReaderBuilder;
    private StringBuilder idMainUnitBuilder;
    private StringBuilder idSubUnitBuilder;
    private StringBuilder idRunnerBuilder;
    private StringBuilder nameReaderBuilder;
    private List<String> fileTypes;
    private String taskId;
    private StringBuilder nameMainUnitBuilder;
    private StringBuilder nameSubUnitBuilder;
    private StringBuilder nameRunnerBuilder;
    private int readShowType;
    /**
     * Action code sent on submit, set from the action spinner: 0, 1 or 2 when readShowType is "1",
     * and 3 or 4 when it is "0".
     */
    private int readShowFlag;
    /**
     * Set to Constants.Yes on the options that show the organisation rows and to Constants.No on
     * the others; it is submitted as Constants.Flag.
     */
    private String mFlag;
    /**
     * Options for the read-type spinner. Position 0 maps to readShowType 1 and position 1 maps to
     * 0.
     */
    private String[] readTypes = {"依次阅示", "同步阅示"};
    /**
     * Which picker row was opened last (0 runner, 1 reader, 2 main organisation, 3 copy
     * organisation). The same codes come back in ContactsEvent.getType().
     */
    private int type = -1;

    // ContactsEvent为传送过来的对象
    @Subscribe
    public void Event(ContactsEvent mContactsEvent) {
        // The event type uses the same 0–3 codes that OnClick put into the CheckedEvent, so each
        // case updates exactly one row. Any other type is ignored.
        switch (mContactsEvent.getType()) {
            case 0:
                //拟办人
                runnerList = mContactsEvent.getList();
                // Both builders are recreated on every event, so a new selection fully replaces
                // the old one rather than adding to it.
                nameRunnerBuilder = new StringBuilder();
                idRunnerBuilder = new StringBuilder();
                // A null list leaves both builders empty and the row text unchanged, so submit
                // will reject it if the row is required. For entries named A and B with ids 7 and
                // 9, the loops produce "A,B" for display and "'7','9'" for the request; the last
                // element gets no trailing comma.
                if (runnerList != null) {
                    for (int i = 0; i < runnerList.size(); i++) {
                        if (i == runnerList.size() - 1) {
                            nameRunnerBuilder.append(runnerList.get(i).getName());
                        } else {
                            nameRunnerBuilder.append(runnerList.get(i).getName() + ",");
                        }
                    }
                    for (int i = 0; i < runnerList.size(); i++) {
                        if (i == runnerList.size() - 1) {
                            idRunnerBuilder.append("'" + runnerList.get(i).getId() + "'");
                        } else {
                            idRunnerBuilder.append("'" + runnerList.get(i).getId() + "',");
                        }
                    }
                    mTvRunner.setText(nameRunnerBuilder.toString());
                }

                break;
            case 1:
                //阅示人
                readerList = mContactsEvent.getList();
                // Same joining as the runner case, feeding the reader row and idReaderBuilder.
                nameReaderBuilder = new StringBuilder();
                idReaderBuilder = new StringBuilder();
                if (readerList != null) {
                    for (int i = 0; i < readerList.size(); i++) {
                        if (i == readerList.size() - 1) {
                            nameReaderBuilder.append(readerList.get(i).getName());
                        } else {
                            nameReaderBuilder.append(readerList.get(i).getName() + ",");
                        }
                    }
                    for (int i = 0; i < readerList.size(); i++) {
                        if (i == readerList.size() - 1) {
                            idReaderBuilder.append("'" + readerList.get(i).getId() + "'");
                        } else {
                            idReaderBuilder.append("'" + readerList.get(i).getId() + "',");
                        }
                    }
                    mTvReader.setText(nameReaderBuilder.toString());
                }
                break;
            case 2:
                //主送机构
                mainUnitList = mContactsEvent.getList();
                // Same joining for the main organisation row; its ids are sent only when
                // non-empty.
                nameMainUnitBuilder = new StringBuilder();
                idMainUnitBuilder = new StringBuilder();
                if (mainUnitList != null) {
                    for (int i = 0; i < mainUnitList.size(); i++) {
                        if (i == mainUnitList.size() - 1) {
                            nameMainUnitBuilder.append(mainUnitList.get(i).getName());
                        } else {
                            nameMainUnitBuilder.append(mainUnitList.get(i).getName() + ",");
                        }
                    }
                    for (int i = 0; i < mainUnitList.size(); i++) {
                        if (i == mainUnitList.size() - 1) {
                            idMainUnitBuilder.append("'" + mainUnitList.get(i).getId() + "'");
                        } else {
                            idMainUnitBuilder.append("'" + mainUnitList.get(i).getId() + "',");
                        }
                    }
                    mTvMainUnit.setText(nameMainUnitBuilder.toString());
                }
                break;
            case 3:
                //抄送机构
                subUnitList = mContactsEvent.getList();
                // Same joining for the copy organisation row; its ids are sent only when
                // non-empty.
                nameSubUnitBuilder = new StringBuilder();
                idSubUnitBuilder = new StringBuilder();
                if (subUnitList != null) {
                    for (int i = 0; i < subUnitList.size(); i++) {
                        if (i == subUnitList.size() - 1) {
                            nameSubUnitBuilder.append(subUnitList.get(i).getName());
                        } else {
                            nameSubUnitBuilder.append(subUnitList.get(i).getName() + ",");
                        }
                    }
                    for (int i = 0; i < subUnitList.size(); i++) {
                        if (i == subUnitList.size() - 1) {
                            idSubUnitBuilder.append("'" + subUnitList.get(i).getId() + "'");
                        } else {
                            idSubUnitBuilder.append("'" + subUnitList.get(i).getId() + "',");
                        }
                    }
                    mTvSubUnit.setText(nameSubUnitBuilder.toString());
                }
                break;
        }

    }

    @OnClick({R.id.bt_submit, R.id.tv_runner, R.id.tv_reader, R.id.tv_mainUnit, R.id.tv_subUnit})
    protected void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                HttpParams httpParams = new HttpParams();
                // The runner and reader rows are required only while visible, and the action
                // spinner controls that visibility. A hidden row is neither checked nor sent, even
                // if it still holds an older selection.
                if (mRunnerLayout.getVisibility() == View.VISIBLE) {
                    // Null means no selection ever arrived. An empty string means the picker
                    // returned a null or empty list. Both stop the submit with the same message.
                    if (idRunnerBuilder == null) {
                        Toast.makeText(this, "请选择拟办人", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(idRunnerBuilder.toString())) {
                        Toast.makeText(this, "请选择拟办人", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        httpParams.put(Constants.Sponsor, idRunnerBuilder.toString());
                    }
                }
                if (mReaderLayout.getVisibility() == View.VISIBLE) {
                    if (idReaderBuilder == null) {
                        Toast.makeText(this, "请选择阅示人", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(idReaderBuilder.toString())) {
                        Toast.makeText(this, "请选择阅示人", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        httpParams.put(Constants.ReadShowPerson, idReaderBuilder.toString());
                    }
                }
                // The organisation rows are optional: their ids are added only when something was
                // picked, with no check on visibility.
                if (idMainUnitBuilder != null && !TextUtils.isEmpty(idMainUnitBuilder.toString())) {
                    httpParams.put(Constants.MainOrgan, idMainUnitBuilder.toString());
                }
                if (idSubUnitBuilder != null && !TextUtils.isEmpty(idSubUnitBuilder.toString())) {
                    httpParams.put(Constants.CopyOrgan, idSubUnitBuilder.toString());
                }
                // mId, readShowFlag, mFlag and taskId come from the intent, the action spinner and
                // the detail response. readShowType comes from whichever of the detail response or
                // the read-type spinner set it last.
                httpParams.put(Constants.Id, mId);
                httpParams.put(Constants.ReadShowType, readShowType);
                httpParams.put(Constants.ReadShowFlag, readShowFlag);
                // Description 2 is the same value that initData sends when loading the detail.
                httpParams.put(Constants.Description, 2);
                httpParams.put(Constants.Flag, mFlag);
                httpParams.put(Constants.TaskId, taskId);

                ZCOkHttpUtils.PostReplyOptionUrl(this, httpParams, new StringResultCallBack() {
                    @Override
                    public void onStringResult(String result) {
                        // Only a result code of 1 broadcasts ReplyEvent("2") and closes the
                        // screen. Any other code leaves the user here with their selections
                        // intact.
                        if (JsonPares.getResultMsg(result).getCode() == 1) {
                            EventBus.getDefault().post(new ReplyEvent("2"));
                            ReplyForwardActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors are left entirely to the base callback's handling.
                        super.onError(call, response, e);
                    }
                });
                break;
            case R.id.tv_runner:
                // The current list is posted as a sticky event before the picker starts, so the
                // new activity can still receive it after it registers. The type code tells the
                // returning ContactsEvent which row to fill.
                type = 0;
                contactsList = runnerList;
                EventBus.getDefault().postSticky(new CheckedEvent(false, type, contactsList));
                startActivity(DepartmentAddActivity.class);
                break;
            case R.id.tv_reader:
                type = 1;
                contactsList = readerList;
                EventBus.getDefault().postSticky(new CheckedEvent(false, type, contactsList));
                startActivity(DepartmentAddActivity.class);
                break;
            case R.id.tv_mainUnit:
                type = 2;
                contactsList = mainUnitList;
                EventBus.getDefault().postSticky(new CheckedEvent(false, type, contactsList));
                startActivity(DepartmentAddActivity.class);
                break;
            case R.id.tv_subUnit:
                type = 3;
                contactsList = subUnitList;
                EventBus.getDefault().postSticky(new CheckedEvent(false, type, contactsList));
                startActivity(DepartmentAddActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply_forward;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews; without it the finished activity would keep
        // receiving ContactsEvent posts.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        //初始化数据
        HttpParams httpParams = new HttpParams();
        // Loads the detail for mId. Everything in the response callback runs later, so fields such
        // as taskId and replyDetailModelData stay null until it returns.
        httpParams.put(Constants.Id, mId);
        httpParams.put(Constants.Description, 2);
        ZCOkHttpUtils.PostReplyDetailUrl(this, httpParams, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                ReplyDetailModel replyDetailModel = GsonUtil.GsonToBean(result, ReplyDetailModel.class);
                // Only a code of 1 fills the header, taskId and the spinner options. Otherwise the
                // action spinner keeps no adapter.
                if (replyDetailModel.getCode() == 1) {
                    replyDetailModelData = replyDetailModel.getData();
                    mTvTitle.setText(replyDetailModelData.getFileTitle());
                    mTvName.setText(SharedPreferencesUtils.getUserName(ReplyForwardActivity.this));
                    mTvTime.setText(replyDetailModelData.getCreateDate());
                    taskId = replyDetailModelData.getTaskId();
                    fileTypes = new ArrayList<>();
                    // readShowType "0" always offers two options. For "1" the options depend on
                    // prevStatus: "1" gives the runner choices and "2" gives the reader choices.
                    // Any other prevStatus leaves the list empty.
                    if (replyDetailModelData.getReadShowType().equals("0")) {
                        readShowType = 0;
                        fileTypes.add("继续选择拟办人和阅示人");
                        fileTypes.add("完成阅示");
                    } else if (replyDetailModelData.getReadShowType().equals("1")) {
                        readShowType = 1;
                        if (!TextUtils.isEmpty(replyDetailModelData.getPrevStatus())) {
                            if (replyDetailModelData.getPrevStatus().equals("1")) {
                                fileTypes.add("继续选择拟办人");
                                fileTypes.add("已完成拟办");
                            } else if (replyDetailModelData.getPrevStatus().equals("2")) {
                                fileTypes.add("继续选择阅示人");
                                fileTypes.add("已完成阅示");
                            }
                        }
                    }
                    // fileTypes is the same list the selection listener reads by position, so each
                    // position maps to the matching option.
                    FileTypeSpinnerAdapter fileTypeSpinnerAdapter = new FileTypeSpinnerAdapter(ReplyForwardActivity.this, fileTypes);
                    mDoneSpinner.setAdapter(fileTypeSpinnerAdapter);
                }
            }
        });
        // The listener is attached before the detail arrives. Until replyDetailModelData is set, a
        // selection only updates the label text and changes no flags or rows.
        mDoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv_spinner = parent.findViewById(R.id.tv_main_spinner);
                if (fileTypes != null) {
                    tv_spinner.setText(fileTypes.get(position));
                }
                if (replyDetailModelData != null) {
                    // For type "0": position 0 gives flag 3, shows the runner and reader rows, and
                    // sets mFlag No. Position 1 gives flag 4, shows the organisation rows instead,
                    // and sets mFlag Yes.
                    if (replyDetailModelData.getReadShowType().equals("0")) {
                        mTvReadTypeKey.setText("*是否完成阅示：");
                        switch (position) {
                            case 0:
                                readShowFlag = 3;
                                mRunnerLayout.setVisibility(View.VISIBLE);
                                mReaderLayout.setVisibility(View.VISIBLE);
                                mMainUnitLayout.setVisibility(View.GONE);
                                mSubUnitLayout.setVisibility(View.GONE);
                                mFlag = Constants.No;
                                break;
                            case 1:
                                readShowFlag = 4;
                                mRunnerLayout.setVisibility(View.GONE);
                                mReaderLayout.setVisibility(View.GONE);
                                mMainUnitLayout.setVisibility(View.VISIBLE);
                                mSubUnitLayout.setVisibility(View.VISIBLE);
                                mFlag = Constants.Yes;
                                break;
                        }
                    } else if (replyDetailModelData.getReadShowType().equals("1")) {
                        // For type "1" with prevStatus "1", the organisation rows are always
                        // hidden. Position 0 gives flag 0 with only the runner row. Position 1
                        // gives flag 1 with the reader row and the read-type row.
                        if (replyDetailModelData.getPrevStatus().equals("1")) {
                            mMainUnitLayout.setVisibility(View.GONE);
                            mSubUnitLayout.setVisibility(View.GONE);
                            mTvReadTypeKey.setText("*是否完成拟办：");
                            switch (position) {
                                case 0:
                                    readShowFlag = 0;
                                    mRunnerLayout.setVisibility(View.VISIBLE);
                                    mReaderLayout.setVisibility(View.GONE);
                                    mReadTypeLayout.setVisibility(View.GONE);
                                    mFlag = Constants.No;
                                    break;
                                case 1:
                                    readShowFlag = 1;
                                    mRunnerLayout.setVisibility(View.GONE);
                                    mReaderLayout.setVisibility(View.VISIBLE);
                                    mReadTypeLayout.setVisibility(View.VISIBLE);
                                    mFlag = Constants.No;
                                    break;
                            }
                        } else if (replyDetailModelData.getPrevStatus().equals("2")) {
                            mTvReadTypeKey.setText("*是否完成阅示：");
                            switch (position) {
                                case 0:
                                    readShowFlag = 1;
                                    mMainUnitLayout.setVisibility(View.GONE);
                                    mSubUnitLayout.setVisibility(View.GONE);
                                    mReaderLayout.setVisibility(View.VISIBLE);
                                    mRunnerLayout.setVisibility(View.GONE);
                                    mFlag = Constants.No;
                                    break;
                                case 1:
                                    readShowFlag = 2;
                                    mReaderLayout.setVisibility(View.GONE);
                                    mRunnerLayout.setVisibility(View.GONE);
                                    mMainUnitLayout.setVisibility(View.VISIBLE);
                                    mSubUnitLayout.setVisibility(View.VISIBLE);
                                    mFlag = Constants.Yes;
                                    break;
                            }
                        }

                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The read-type spinner is filled immediately from the fixed readTypes array; it does not
        // wait for the detail response.
        FileTypeSpinnerAdapter read = new FileTypeSpinnerAdapter(this, Arrays.asList(readTypes));
        mReadTypeSpinner.setAdapter(read);
        mReadTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv_spinner = parent.findViewById(R.id.tv_main_spinner);
                if (readTypes != null) {
                    tv_spinner.setText(readTypes[position]);
                }
                // Selecting "依次阅示" (position 0) sends readShowType 1, and selecting the other
                // option sends 0. This overwrites the value derived from the detail response
                // whenever the listener fires.
                readShowType = (position == 0) ? 1 : 0;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("待转发");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registering here, before any picker is opened, lets Event() receive the ContactsEvent
        // that DepartmentAddActivity sends back.
        EventBus.getDefault().register(this);
        // The id is nested inside a bundle stored under Constants.IdBundle, not placed directly in
        // the intent extras.
        Bundle idBundle = getIntent().getBundleExtra(Constants.IdBundle);
        mId = idBundle.getString(Constants.Id);
    }
}
