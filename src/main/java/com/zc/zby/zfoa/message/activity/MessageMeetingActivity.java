/*
 * Shows a paged, pull-to-refresh list of messages of one subtype, chosen by a sticky EventBus
 * title, and lets the user open or bulk-delete them. The title sets subType and starts a page-1
 * request through getMessageList; refresh and load-more call the same method, which fills the
 * adapter and keeps messageList pointing at its data. A long click toggles a delete mode that
 * shows check boxes, the option layout and a right title. In that mode item clicks toggle isCheck,
 * and the right title posts the checked ids for deletion. Back, uncheck-all and an empty list
 * after a deletion each leave delete mode.
 */
package com.zc.zby.zfoa.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.JsonPares;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.home.activity.MeetingDetailActivity;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;
import com.zc.zby.zfoa.message.adapter.MessageMeetingAdapter;
import com.zc.zby.zfoa.model.MessageMeetingModel;
import com.zc.zby.zfoa.model.MessageTypeModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageMeetingActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener, RecyclerArrayAdapter.OnItemClickListener, RecyclerArrayAdapter.OnItemLongClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.easyRecyclerView_department)
    protected EasyRecyclerView mEasyRecyclerView;
    @BindView(R.id.option_layout)
    protected RelativeLayout mOptionLayout;
    private MessageMeetingAdapter messageMeetingAdapter;
    /**
     * Message subtype sent with every list request; only eventBusReceive sets it.
     */
    private int subType;
    /**
     * True while delete mode is on; onItemClick then toggles checks instead of opening a detail
     * screen.
     */
    private boolean isShowDelete;
    /**
     * Snapshot of the adapter's data, taken after each load and again just before a delete request
     * is built.
     */
    private List<MessageMeetingModel.DataBean.ListBean> messageList;
    /**
     * Rows that were checked when the delete request was built; they are removed from messageList
     * once the server answers with code 1.
     */
    private List<MessageMeetingModel.DataBean.ListBean> noticeCheckList;
    /**
     * Set by check-all and cleared by uncheck-all, back and an emptying delete; read when a last
     * page arrives in delete mode so those rows come in already checked.
     */
    private boolean isAllChecked;
    /**
     * Current page number; onRefresh resets it to 1 and onLoadMore increments it before
     * requesting.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Posts subType and pageNo and merges the reply into the adapter. The refresh spinner is
     * hidden first, so it stops on any reply that reaches this callback, and nothing else changes
     * when the code is not 1. Page 1 clears the adapter before adding, later pages append. A page
     * shorter than ZCOkHttpUtils.pageSize counts as the last one and stopMore ends load-more: if
     * pageSize were 10, a reply of 7 rows stops paging while 10 rows leave it open.
     */
    private void getMessageList(final int subType, final int pageNo){
        HttpParams httpParams = new HttpParams();
        httpParams.put(Constants.SubType,subType);
        httpParams.put(Constants.PageNo,pageNo);
        ZCOkHttpUtils.PostMessagesList(this, httpParams, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                mEasyRecyclerView.setRefreshing(false);
                MessageMeetingModel messageModel = GsonUtil.GsonToBean(result, MessageMeetingModel.class);
                if (messageModel.getCode() == 1) {
                    List<MessageMeetingModel.DataBean.ListBean> list = messageModel.getData().getList();
                    if (list != null) {
                        if (pageNo == 1) {
                            messageMeetingAdapter.clear();
                        }
                        if (list.size()<ZCOkHttpUtils.pageSize){
                            // In delete mode the new rows take their check flag from isAllChecked
                            // and setIsShowDelete redraws them with check boxes; outside it
                            // notifyDataSetChanged redraws.
                            if (isShowDelete) {
                                for (MessageMeetingModel.DataBean.ListBean listBean : list) {
                                    if (isAllChecked) {
                                        listBean.isCheck = true;
                                    } else {
                                        listBean.isCheck = false;
                                    }
                                }
                                messageMeetingAdapter.addAll(list);
                                messageMeetingAdapter.setIsShowDelete(isShowDelete);
                                messageMeetingAdapter.stopMore();
                            } else {
                                messageMeetingAdapter.addAll(list);
                                messageMeetingAdapter.notifyDataSetChanged();
                                messageMeetingAdapter.stopMore();
                            }
                            messageList = messageMeetingAdapter.getAllData();
                        }else {
                            // A full page that arrives in delete mode comes in with every row
                            // unchecked.
                            if (isShowDelete){
                                for (MessageMeetingModel.DataBean.ListBean listBean : list) {
                                    listBean.isCheck = false;
                                }
                                messageMeetingAdapter.addAll(list);
                                messageMeetingAdapter.setIsShowDelete(isShowDelete);
                            }else {
                                messageMeetingAdapter.addAll(list);
                                messageMeetingAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (pageNo == 1) {
                        // A null list empties the adapter on page 1 and ends load-more on a later page.
                        messageMeetingAdapter.clear();
                        messageMeetingAdapter.notifyDataSetChanged();
                    } else {
                        messageMeetingAdapter.stopMore();
                    }
                    messageList = messageMeetingAdapter.getAllData();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_all_checked, R.id.tv_all_uncheck, com.zc.zby.gyoa.R.id.tv_right})
    public void OnClick(View v) {
        switch (v.getId()) {
            // Check-all marks every loaded row and records the choice in isAllChecked so a last
            // page loaded later in delete mode arrives checked too.
            case R.id.tv_all_checked:
                isAllChecked = true;
                List<MessageMeetingModel.DataBean.ListBean> list = messageMeetingAdapter.getAllData();
                for (MessageMeetingModel.DataBean.ListBean listBean : list) {
                    listBean.isCheck = true;
                }
                messageMeetingAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_all_uncheck:
                // Uncheck-all clears every check and also leaves delete mode, hiding the option
                // layout and the right title.
                isAllChecked = false;
                List<MessageMeetingModel.DataBean.ListBean> uncheckList = messageMeetingAdapter.getAllData();
                for (MessageMeetingModel.DataBean.ListBean listBean : uncheckList) {
                    listBean.isCheck = false;
                }
                isShowDelete = false;
                mOptionLayout.setVisibility(View.GONE);
                getRightTitle().setText("");
                messageMeetingAdapter.setIsShowDelete(isShowDelete);
                break;
            case com.zc.zby.gyoa.R.id.tv_right:
                // Re-reads the adapter so the loop sees its current rows and check flags.
                messageList = messageMeetingAdapter.getAllData();
                // Joins the ids of the checked rows with commas. For example, checked ids 3 and 7
                // give "3,7", wherever the rows are.
                StringBuilder delRowId = new StringBuilder();
                noticeCheckList = new ArrayList<>();
                for (int i = 0; i < messageList.size(); i++) {
                    if (messageList.get(i).isCheck) {
                        noticeCheckList.add(messageList.get(i));
                        if (i == messageList.size() - 1) {
                            delRowId.append(messageList.get(i).getId());
                        } else {
                            delRowId.append(messageList.get(i).getId()).append(",");
                        }
                    }
                }
                HttpParams httpParams = new HttpParams();
                // The trailing-comma strip covers a last checked row that is not the final row:
                // rows 3 and 7 checked and row 9 unchecked build "3,7,", which is sent as "3,7".
                // With nothing checked an empty ids value is still posted.
                httpParams.put(Constants.Ids, delRowId.toString().replaceAll(",$", ""));
                ZCOkHttpUtils.PostMessagesDel(this, httpParams, new StringResultCallBack() {
                    @Override
                    public void onStringResult(String result) {
                        // On a code 1 the checked rows are dropped locally and the adapter is
                        // refilled. If no rows are left, delete mode is closed as well.
                        if (JsonPares.getResultMsg(result).getCode() != 1) {
                            return;
                        }
                        messageList.removeAll(noticeCheckList);
                        messageMeetingAdapter.clear();
                        messageMeetingAdapter.addAll(messageList);
                        if (messageList.size() <= 0) {
                            isAllChecked = false;
                            isShowDelete = false;
                            mOptionLayout.setVisibility(View.GONE);
                            getRightTitle().setText("");
                            messageMeetingAdapter.setIsShowDelete(isShowDelete);
                        }
                    }
                });

                break;
        }
    }

    /**
     * Sticky, so a title posted before this activity registers is delivered on registration. The
     * title goes into the toolbar and picks subType: four known titles map to 0, 1, 2 and 4, and
     * any other title keeps the previous subType. It then requests page 1.
     */
    @Subscribe(sticky = true)
    public void eventBusReceive(String title) {
        getToolbarTitle().setText(title);
        switch (title) {
            case "公告":
                subType = 0;
                break;
            case "公文处理通知":
                subType = 1;
                break;
            case "会议提醒":
                subType = 2;
                break;
            case "档案处理通知":
                subType = 4;
                break;
        }
        getMessageList(subType,1);
    }

    /**
     * Registers with EventBus before building the list, so the sticky title arrives during
     * registration and starts the first load.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        //注册
        EventBus.getDefault().register(this);
        // The adapter gets load-more and no-more footers with this activity as their listener,
        // plus item click, long-click and refresh listeners; setRefreshing(true) shows the spinner
        // until getMessageList's reply hides it.
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.colorLine), 1);
        mEasyRecyclerView.addItemDecoration(itemDecoration);
        messageMeetingAdapter = new MessageMeetingAdapter(this);
        mEasyRecyclerView.setAdapter(messageMeetingAdapter);
        messageMeetingAdapter.setMore(R.layout.view_more, this);
        messageMeetingAdapter.setNoMore(R.layout.view_no_more, this);
        messageMeetingAdapter.setOnItemClickListener(this);
        messageMeetingAdapter.setOnItemLongClickListener(this);
        mEasyRecyclerView.setRefreshListener(this);
        mEasyRecyclerView.setRefreshing(true);
    }


    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {

    }

    /**
     * In delete mode Back clears every check in messageList and leaves the mode instead of closing
     * the activity.
     */
    @Override
    public void onBackPressed() {
        if (isShowDelete) {
            isAllChecked = false;
            for (MessageMeetingModel.DataBean.ListBean listBean : messageList) {
                listBean.isCheck = false;
            }
            isShowDelete = false;
            mOptionLayout.setVisibility(View.GONE);
            getRightTitle().setText("");
            messageMeetingAdapter.setIsShowDelete(isShowDelete);

        } else {
            finish();
        }
    }

    /**
     * Unregisters so the bus keeps no reference to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * In delete mode a click only flips the row's check flag and redraws that row. Otherwise it
     * fetches the message detail by the row's id and opens the screen named by the detail's
     * redirect value.
     */
    @Override
    public void onItemClick(final int position) {
        if (isShowDelete) {
            MessageMeetingModel.DataBean.ListBean messageModel = messageMeetingAdapter.getItem(position);
            messageModel.isCheck = !messageModel.isCheck;
            // Writes the toggled row back into messageList at the same position so the snapshot
            // stays in step with the adapter.
            messageList.set(position, messageModel);
            messageMeetingAdapter.notifyItemChanged(position);
        } else {
            HttpParams httpParams = new HttpParams();
            httpParams.put(Constants.Id, messageMeetingAdapter.getAllData().get(position).getId());
            ZCOkHttpUtils.PostMessageTypeDetail(this, httpParams, new StringResultCallBack() {
                @Override
                public void onStringResult(String result) {
                    MessageTypeModel messageDetailModel = GsonUtil.GsonToBean(result, MessageTypeModel.class);
                    if (messageDetailModel.getCode() == 1) {
                        MessageTypeModel.DataBean messageModel = messageDetailModel.getData();
                        Bundle bundle = new Bundle();
                        bundle.putString(Constants.Id,messageModel.getId());
                        // oaNotify and meeting open their detail screens with only the id.
                        // receiveFile and sendFile open DocumentDetailsActivity and also pass the
                        // description as the step plus a type. record and any unmatched value open
                        // nothing.
                        switch (messageModel.getRedirect()){
                            case "oaNotify":
                                startActivity(Constants.IdBundle,bundle, NoticeDetailActivity.class);
                                break;
                            case "meeting":
                                startActivity(Constants.IdBundle,bundle, MeetingDetailActivity.class);
                                break;
                            case "receiveFile":
                                bundle.putString(Constants.Step,messageModel.getDescription());
                                // A doneTaskNotify of "0" selects Constants.Reply and any other
                                // value Constants.Reply_Done; sendFile below does the same with
                                // Send and Send_Done.
                                if (messageModel.getDoneTaskNotify().equals("0")){
                                    bundle.putString(Constants.Type,Constants.Reply);
                                } else {
                                    bundle.putString(Constants.Type,Constants.Reply_Done);
                                }
                                startActivity(Constants.IdBundle,bundle,DocumentDetailsActivity.class);
                                break;
                            case "sendFile":
                                bundle.putString(Constants.Step,messageModel.getDescription());
                                if (messageModel.getDoneTaskNotify().equals("0")){
                                    bundle.putString(Constants.Type,Constants.Send);
                                }else {
                                    bundle.putString(Constants.Type,Constants.Send_Done);
                                }
                                startActivity(Constants.IdBundle,bundle,DocumentDetailsActivity.class);
                                break;
                            case "record":
                                break;
                        }
                        // Runs for every redirect once the code is 1, including record and
                        // unmatched ones, so the row is marked read with "1" and redrawn even when
                        // no screen opened.
                        messageMeetingAdapter.getAllData().get(position).setReadFlag("1");
                        messageMeetingAdapter.notifyItemChanged(position);
                    }

                }
            });
        }
    }

    /**
     * Toggles delete mode, shows or hides the option layout and the "删除" right title, and pushes
     * the mode to the adapter; the pressed position is not used.
     */
    @Override
    public boolean onItemLongClick(int position) {
        if (isShowDelete) {
            isShowDelete = false;
            mOptionLayout.setVisibility(View.GONE);
            getRightTitle().setText("");

        } else {
            isShowDelete = true;
            mOptionLayout.setVisibility(View.VISIBLE);
            getRightTitle().setText("删除");
        }
        messageMeetingAdapter.setIsShowDelete(isShowDelete);
        return false;
    }

    /**
     * Pre-increments page, so the first load-more after a refresh asks for page 2.
     */
    @Override
    public void onLoadMore() {
        getMessageList(subType,++page);
    }

    /**
     * Resets paging and reloads page 1, which clears the adapter before the new rows are added.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getMessageList(subType,1);
    }
}
