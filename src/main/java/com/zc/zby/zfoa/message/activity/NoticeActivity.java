/*
 * Shows a paged list of announcement messages (subType 0) from the server, with pull-to-refresh,
 * load-more paging, tap-to-open detail and a long-press delete mode. The page counter and the
 * isShowDelete and isAllChecked flags are shared between the network callback, the click handlers
 * and back handling, and messageList is re-read from the adapter after loads. A refresh resets to
 * page 1, and the callback then clears the adapter before adding, while load-more requests the
 * next page and appends to it. In delete mode the ids of checked items are joined into a comma
 * list and sent for deletion, and those items are removed locally only after the server returns a
 * success code.
 */
package com.zc.zby.zfoa.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.message.adapter.NoticeAdapter;
import com.zc.zby.zfoa.model.MessageMeetingModel;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemLongClickListener, RecyclerArrayAdapter.OnItemClickListener, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * 1-based number of the last requested page: onRefresh resets it to 1 and onLoadMore
     * pre-increments it, so the first load-more asks for page 2. The field is not changed when a
     * request fails.
     */
    private int page = 1;
    protected
    @BindView(R.id.easyRecyclerView_department)
    EasyRecyclerView mEasyRecyclerView;
    protected
    @BindView(R.id.option_layout)
    RelativeLayout mOptionLayout;
    protected
    @BindView(R.id.tv_all_checked)
    TextView mTvAllChecked;
    protected
    @BindView(R.id.tv_all_uncheck)
    TextView mTvAllUnCheck;

    private NoticeAdapter noticeAdapter;
    /**
     * Delete mode on or off; while on, the option bar is visible, the right title reads "删除" and
     * the adapter shows check state. Long-press toggles it; all-uncheck, back, or a deletion that
     * empties the list turn it off.
     */
    private boolean isShowDelete = false;
    /**
     * Set by the select-all button; items from a later short (final) page loaded in delete mode
     * copy this value as their check state.
     */
    private boolean isAllChecked = false;
    /**
     * Reassigned from noticeAdapter.getAllData() after each successful load and before a deletion;
     * the select-all, uncheck and back loops walk this list.
     */
    private List<MessageMeetingModel.DataBean.ListBean> messageList;
    /**
     * Items that were checked when delete was pressed; they are removed from messageList only once
     * the server confirms the deletion.
     */
    private List<MessageMeetingModel.DataBean.ListBean> noticeCheckList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initData() {
        // Records an access-log entry for this screen, then requests page 1 of subType 0 directly;
        // the page field already starts at 1.
        ZCOkHttpUtils.PostSaveAccessLog(this, Constants.Notice);
        getMessageList(0, 1);
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("公告");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.colorLine), 1);
        mEasyRecyclerView.addItemDecoration(itemDecoration);
        noticeAdapter = new NoticeAdapter(this);
        mEasyRecyclerView.setAdapter(noticeAdapter);
        noticeAdapter.setOnItemClickListener(this);
        noticeAdapter.setOnItemLongClickListener(this);
        // The load-more footer calls onLoadMore when it is reached; after stopMore() the adapter
        // shows the no-more footer and reports through onNoMoreShow/onNoMoreClick.
        noticeAdapter.setMore(R.layout.view_more, this);
        noticeAdapter.setNoMore(R.layout.view_no_more, this);
        mEasyRecyclerView.setRefreshListener(this);
        //执行自动下拉刷新
        mEasyRecyclerView.setRefreshing(true);
    }

    @Override
    public void onRefresh() {

        page = 1;
        getMessageList(0, page);
    }

    /**
     * The page parameter shadows the field, so the callback tests the page number that was
     * requested, not the field's value when the reply arrives. Responses with a code other than 1
     * change nothing but the refresh indicator.
     */
    private void getMessageList(final int subType, final int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(Constants.SubType, subType);
        httpParams.put(Constants.PageNo, page);
        ZCOkHttpUtils.PostMessagesList(this, httpParams, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                // Runs before parsing, so the spinner stops even when the code is not 1.
                mEasyRecyclerView.setRefreshing(false);
                MessageMeetingModel messageModel = GsonUtil.GsonToBean(result, MessageMeetingModel.class);
                if (messageModel.getCode() == 1) {
                    List<MessageMeetingModel.DataBean.ListBean> list = messageModel.getData().getList();
                    if (list != null) {
                        // Page 1 replaces the list, so a refresh never appends to stale rows.
                        if (page == 1) {
                            noticeAdapter.clear();
                        }
                        // Fewer items than pageSize means this is the last page: the items are
                        // added, stopMore() shows the no-more footer, and the method returns early
                        // after syncing messageList. For example, 7 items returned when pageSize
                        // is larger ends paging.
                        if (list.size() < ZCOkHttpUtils.pageSize) {
                            // In delete mode the new items take isAllChecked, so a select-all made
                            // earlier also covers the final page; the mode is passed back to the
                            // adapter instead of calling notifyDataSetChanged.
                            if (isShowDelete) {
                                for (MessageMeetingModel.DataBean.ListBean listBean : list) {
                                    if (isAllChecked) {
                                        listBean.isCheck = true;
                                    } else {
                                        listBean.isCheck = false;
                                    }
                                }
                                noticeAdapter.addAll(list);
                                noticeAdapter.setIsShowDelete(isShowDelete);
                                noticeAdapter.stopMore();
                            } else {
                                noticeAdapter.addAll(list);
                                noticeAdapter.notifyDataSetChanged();
                                noticeAdapter.stopMore();
                            }
                            messageList = noticeAdapter.getAllData();
                            return;
                        } else {
                            // A full page may have more after it, so stopMore() is not called; in
                            // delete mode these items start unchecked even when isAllChecked is
                            // true.
                            if (isShowDelete) {
                                for (MessageMeetingModel.DataBean.ListBean listBean : list) {

                                    listBean.isCheck = false;
                                }
                                noticeAdapter.addAll(list);
                                noticeAdapter.setIsShowDelete(isShowDelete);
                            } else {
                                noticeAdapter.addAll(list);
                                noticeAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (page == 1) {
                        noticeAdapter.clear();
                        noticeAdapter.notifyDataSetChanged();
                    } else {
                        noticeAdapter.stopMore();
                    }
                    messageList = noticeAdapter.getAllData();
                }

            }
        });
    }

    /**
     * The delete action in the right title uses an id from com.zc.zby.gyoa.R; the two select
     * buttons use this package's R.
     */
    @OnClick({com.zc.zby.gyoa.R.id.tv_right, R.id.tv_all_uncheck, R.id.tv_all_checked})
    public void OnClick(View view) {
        switch (view.getId()) {
            case com.zc.zby.gyoa.R.id.tv_right:
                noticeCheckList = new ArrayList<>();
                messageList = noticeAdapter.getAllData();
                // Builds the id list from the checked items. A comma is skipped only when the
                // checked item is also the last in the list, so the replaceAll below strips a
                // trailing comma in the other cases. For example, with ids a, b, c and a and b
                // checked, the builder holds "a,b," and the request sends "a,b".
                StringBuilder sb = new StringBuilder();
                noticeCheckList = new ArrayList<>();
                for (int i = 0; i < messageList.size(); i++) {
                    if (messageList.get(i).isCheck) {
                        noticeCheckList.add(messageList.get(i));
                        if (i == messageList.size() - 1) {
                            sb.append(messageList.get(i).getId());
                        } else {
                            sb.append(messageList.get(i).getId() + ",");
                        }
                    }
                }
                HttpParams httpParams = new HttpParams();
                httpParams.put(Constants.Ids, sb.toString().replaceAll(",$", ""));
                // On a code other than 1 nothing changes locally and delete mode stays on.
                ZCOkHttpUtils.PostMessagesDel(this, httpParams, new StringResultCallBack() {
                    @Override
                    public void onStringResult(String result) {
                        if (JsonPares.getResultMsg(result).getCode() != 1) {
                            return;
                        }
                        // Drops the confirmed items and repopulates the adapter with what remains;
                        // if nothing is left, delete mode is switched off and the select-all state
                        // is reset.
                        messageList.removeAll(noticeCheckList);
                        noticeAdapter.clear();
                        noticeAdapter.addAll(messageList);
                        if (messageList.size() <= 0) {
                            isAllChecked = false;
                            isShowDelete = false;
                            mOptionLayout.setVisibility(View.GONE);
                            getRightTitle().setText("");
                            noticeAdapter.setIsShowDelete(isShowDelete);
                        }

                    }
                });

                break;
            // Clears every check and also leaves delete mode, the same steps that back performs.
            case R.id.tv_all_uncheck:
                isAllChecked = false;
                for (MessageMeetingModel.DataBean.ListBean listBean : messageList) {
                    listBean.isCheck = false;
                }
                isShowDelete = false;
                mOptionLayout.setVisibility(View.GONE);
                getRightTitle().setText("");
                noticeAdapter.setIsShowDelete(isShowDelete);
                break;
            // Checks every loaded item but stays in delete mode; isAllChecked also makes a later
            // final page load checked.
            case R.id.tv_all_checked:
                isAllChecked = true;
                for (MessageMeetingModel.DataBean.ListBean listBean : messageList) {
                    listBean.isCheck = true;
                }
                noticeAdapter.notifyDataSetChanged();

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While delete mode is on, back clears all checks and leaves the mode instead of closing
        // the screen.
        if (isShowDelete) {
            isAllChecked = false;
            for (MessageMeetingModel.DataBean.ListBean listBean : messageList) {
                listBean.isCheck = false;
            }
            isShowDelete = false;
            mOptionLayout.setVisibility(View.GONE);
            getRightTitle().setText("");
            noticeAdapter.setIsShowDelete(isShowDelete);
        } else {
            finish();
        }
    }

    @Override
    public void onLoadMore() {

        // Pre-increments, so the request asks for the page after the last one loaded.
        getMessageList(0, ++page);

    }

    /**
     * The no-more footer needs no action when shown or clicked; these exist only to satisfy
     * OnNoMoreListener.
     */
    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {

    }

    @Override
    public void onItemClick(int position) {
        // In delete mode a tap toggles that row's check and redraws only that row. Otherwise it
        // opens NoticeDetailActivity with the item id under IdBundle and marks the row read as "1"
        // locally, so it updates without a reload.
        if (isShowDelete) {
            MessageMeetingModel.DataBean.ListBean listBean = noticeAdapter.getItem(position);
            listBean.isCheck = !listBean.isCheck;
            messageList.set(position, listBean);
            noticeAdapter.notifyItemChanged(position);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.Id, noticeAdapter.getAllData().get(position).getId());
            startActivity(Constants.IdBundle, bundle, NoticeDetailActivity.class);
            noticeAdapter.getAllData().get(position).setReadFlag("1");
            noticeAdapter.notifyItemChanged(position);
        }

    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long-press toggles delete mode and its option bar and title. It returns false to report
        // the long click as not consumed.
        if (isShowDelete) {
            isShowDelete = false;
            mOptionLayout.setVisibility(View.GONE);
            getRightTitle().setText("");
        } else {
            isShowDelete = true;
            mOptionLayout.setVisibility(View.VISIBLE);
            getRightTitle().setText("删除");
        }
        noticeAdapter.setIsShowDelete(isShowDelete);
        return false;
    }
}
