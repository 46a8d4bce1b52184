/*
 * Shows a paged list of notices in one of two modes chosen by the title argument: "通知列表" loads the
 * current month with the date row hidden, and "历史通知列表" loads with no start date and lets the user
 * pick a year and month. The first load, pull-to-refresh, load-more and the two query buttons all
 * go through getMessageList. getMessageList posts the page number and start time and fills the
 * shared NoticeAdapter when the response arrives. The fields mTime and page are shared by all
 * these paths. mTime holds the picked "year-month" or is empty. page holds the last page
 * requested, so load-more continues from it.
 */
package com.zc.zby.zfoa.message.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.TimeUtil;
import com.zc.zby.zfoa.base.BaseFragment;
import com.zc.zby.zfoa.dialog.DateDialogFragment;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.message.activity.NoticeDetailActivity;
import com.zc.zby.zfoa.message.adapter.NoticeAdapter;
import com.zc.zby.zfoa.model.MessageMeetingModel;

import java.util.List;

/**
 * 通知公告
 */
public class FragmentNotice extends BaseFragment implements RecyclerArrayAdapter.OnItemClickListener, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener, SwipeRefreshLayout.OnRefreshListener, DateDialogFragment.OnDateTimeListener {
    @BindView(R.id.easyRecyclerView_department)
    protected EasyRecyclerView mEasyRecyclerView;
    @BindView(R.id.time_layout)
    LinearLayout mTimeLayout;
    @BindView(com.zc.zby.gyoa.R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.bt_query)
    Button mBtQuery;
    @BindView(R.id.bt_query_all)
    Button mBtQueryAll;
    private NoticeAdapter noticeAdapter;
    private String mTitle;
    private int page = 1;
    private String mTime = "";
    /**
     * Holds the fragment itself so the anonymous click listener below can register it with the
     * date dialog; inside that listener, "this" would be the OnClickListener.
     */
    private DateDialogFragment.OnDateTimeListener onDateTimeListener = this;

    /**
     * mTitle picks the list mode in initData, onLoadMore and onRefresh. It must match one of the
     * two titles there; any other title requests nothing, and null makes those switches throw.
     * It is kept in the arguments, so a fragment the system recreates has it too.
     */
    public static FragmentNotice newInstance(String title) {
        FragmentNotice fragment = new FragmentNotice();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.Title, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitle = getArguments().getString(Constants.Title);
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.colorLine), 1);

        mEasyRecyclerView.addItemDecoration(itemDecoration);
        mEasyRecyclerView.setAdapter(noticeAdapter = new NoticeAdapter(getActivity()));
        noticeAdapter.setOnItemClickListener(this);
        noticeAdapter.setMore(R.layout.view_more, this);
        noticeAdapter.setNoMore(R.layout.view_no_more, this);
        mEasyRecyclerView.setRefreshListener(this);
        // Shows the refresh spinner until the first response arrives; the callback in
        // getMessageList turns it off.
        mEasyRecyclerView.setRefreshing(true);
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialogFragment fragment = DateDialogFragment.newInstance();
                Bundle bundle = new Bundle();
                // With no date picked yet, the dialog opens at the value TimeUtil.getYearAndMonth
                // returns.
                if (TextUtils.isEmpty(mTime)) {
                    mTime = TimeUtil.getYearAndMonth();
                }
                // The string must have the form "year-month" with a numeric year and month, as
                // onDateTime builds it; any other form makes the array index or Integer.valueOf
                // throw.
                String[] split = mTime.split("-");
                bundle.putInt(Constants.Year, Integer.valueOf(split[0]));
                bundle.putInt(Constants.Month, Integer.valueOf(split[1]));
                fragment.setArguments(bundle);
                fragment.show(getFragmentManager());
                // Picking a date only updates mTime and the label; nothing is requested until the
                // query button is pressed.
                fragment.addListener(onDateTimeListener);
            }
        });
        mBtQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMessageList(mTime, 1);
            }
        });
        mBtQueryAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the picked date so this query, later refreshes and load-more all send an
                // empty start time, as the history mode's first load does.
                mTime = "";
                mTvTime.setText("请选择日期");
                getMessageList(mTime, 1);
            }
        });
    }

    @Override
    public void initData() {
        switch (mTitle) {
            case "通知列表":
                getMessageList(TimeUtil.getYearAndMonth(), 1);
                // The plain notice list is always tied to the current month, so its date row stays
                // hidden.
                mTimeLayout.setVisibility(View.GONE);
                break;
            case "历史通知列表":
                getMessageList("", 1);
                mTimeLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        Bundle b = new Bundle();
        // The position indexes the adapter's data list directly, and that row's id is the only
        // thing passed to the detail screen.
        b.putString(Constants.Id, noticeAdapter.getAllData().get(position).getId());
        startActivity(Constants.IdBundle, b, NoticeDetailActivity.class);
        // Marks the row read locally so it redraws in the read style without a reload.
        noticeAdapter.getAllData().get(position).setReadFlag("1");
        noticeAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; getMessageList then stores this same value
        // again.
        page++;
        switch (mTitle) {
            case "通知列表":
                // In the plain notice list, load-more pages through the current month and ignores
                // mTime.
                getMessageList(TimeUtil.getYearAndMonth(), page);
                break;
            case "历史通知列表":
                getMessageList(mTime, page);
                break;
        }
    }

    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {

    }

    @Override
    public void onRefresh() {
        switch (mTitle) {
            case "通知列表":
                getMessageList(TimeUtil.getYearAndMonth(), 1);
                break;
            case "历史通知列表":
                getMessageList(mTime, 1);
                break;
        }
    }

    @Override
    public void onDateTime(int year, int month) {
        // The month is not zero-padded, so month 3 gives a suffix "-3"; the click handler above
        // parses this same form back.
        mTime = year + "-" + month;
        mTvTime.setText(mTime);
    }

    /**
     * Page 1 replaces the adapter contents and later pages append. A page shorter than
     * ZCOkHttpUtils.pageSize ends load-more. The page asked for becomes the current page, so a
     * query, a refresh or "all" starts paging again from 1.
     */
    private void getMessageList(String startTime, int currentPage) {
        // Stored before the request so that onLoadMore continues from the page just asked for.
        page = currentPage;
        HttpParams httpParams = new HttpParams();
        httpParams.put(Constants.PageNo, currentPage);
        httpParams.put(Constants.StartTime, startTime);
        // Both modes post to the same request; they differ only in the start time they send.
        ZCOkHttpUtils.PostHistoryNotifyListUrl(getActivity(), httpParams, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                // The spinner stops on every response, including one whose code is not 1. When the
                // code is not 1, the list is left as it was.
                mEasyRecyclerView.setRefreshing(false);
                MessageMeetingModel model = GsonUtil.GsonToBean(result, MessageMeetingModel.class);
                if (model.getCode() == 1) {
                    List<MessageMeetingModel.DataBean.ListBean> list = model.getData().getList();
                    if (list != null) {
                        if (currentPage == 1) {
                            noticeAdapter.clear();
                        }
                        noticeAdapter.addAll(list);
                        // A page with fewer rows than pageSize marks the end, while a full page
                        // keeps the load-more footer, so onLoadMore can fire again.
                        noticeAdapter.notifyDataSetChanged();
                        if (list.size() < ZCOkHttpUtils.pageSize) {
                            noticeAdapter.stopMore();
                        }
                    } else if (currentPage == 1) {
                        // A null list empties the view on page 1 and ends load-more on a later page.
                        noticeAdapter.clear();
                        noticeAdapter.notifyDataSetChanged();
                    } else {
                        noticeAdapter.stopMore();
                    }
                }
            }
        });
    }
}
