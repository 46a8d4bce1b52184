/*
 * Paged list of feedback entries with pull-to-refresh and load-more. getSuggestionsList fetches
 * one page. Page 1 replaces the adapter's contents and later pages are appended, and a page
 * shorter than ZCOkHttpUtils.pageSize stops further loading. The page field holds the last
 * requested page: load-more advances it, while pull-to-refresh and a "feedback" RefreshEvent from
 * the edit screen reset it to 1. Tapping an entry opens the edit screen with that entry's id.
 */
package com.zc.zby.zfoa.me.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.event.RefreshEvent;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.me.adapter.FeedbackAdapter;
import com.zc.zby.zfoa.model.FeedbackItemModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 意见反馈：列表
 */
public class FeedbackListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener {
    @BindView(R.id.EasyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;
    private FeedbackAdapter feedbackAdapter;
    /**
     * Starts at 1; onLoadMore increments it before requesting, and both refresh paths set it back
     * to 1.
     */
    private int page = 1;
    /**
     * Holds only the most recently received page.
     */
    private List<FeedbackItemModel.DataBean.ListBean> listBeans;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_list;
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("意见反馈列表");

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so an edit saved while this screen exists
        // reaches OnRefreshEvent.
        EventBus.getDefault().register(this);
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        feedbackAdapter = new FeedbackAdapter(this);

        DividerDecoration decoration = new DividerDecoration(getResources().getColor(R.color.color9), ToolsUtil.dip2px(this, 1.0F));
        mEasyRecyclerView.addItemDecoration(decoration);
        mEasyRecyclerView.setAdapter(feedbackAdapter);

        mEasyRecyclerView.setRefreshListener(this);
        // These are the footer layouts for the loading and no-more states. This activity receives
        // the load-more and no-more callbacks.
        feedbackAdapter.setMore(R.layout.view_more, this);
        feedbackAdapter.setNoMore(R.layout.view_no_more, this);

        feedbackAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // the adapter holds all loaded pages, listBeans only the last one
                bundle.putString(Constants.Id, feedbackAdapter.getItem(position).getId());
                startActivity(Constants.IdBundle, bundle, FeedbackEditActivity.class);
            }
        });
    }

    @Subscribe
    public void OnRefreshEvent(RefreshEvent refreshEvent) {
        // Other RefreshEvent types are ignored.
        if (refreshEvent.getType().equals("feedback")) {
            page = 1;
            getSuggestionsList(1);
        }
    }

    @Override
    public void initData() {
        getSuggestionsList(page);
    }

    /**
     * The parameter shadows the field, so the page-1 check uses the page this request was sent
     * for, not whatever the field holds when the answer arrives.
     */
    private void getSuggestionsList(final int page) {
        ZCOkHttpUtils.PostSuggestionsList(FeedbackListActivity.this, page, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                FeedbackItemModel feedbackItemModel = GsonUtil.GsonToBean(result, FeedbackItemModel.class);
                // A response with any code other than 1 leaves the list unchanged.
                if (feedbackItemModel.getCode() == 1) {
                    listBeans = feedbackItemModel.getData().getList();
                    if (listBeans != null) {
                        // Only a page-1 answer clears the list; any other page is appended after
                        // what is shown.
                        if (page == 1) {
                            feedbackAdapter.clear();
                        }
                        feedbackAdapter.addAll(listBeans);
                        feedbackAdapter.notifyDataSetChanged();
                        // A short page is taken as the last one. For example, if pageSize is 10, a
                        // page of 7 items stops load-more.
                        if (listBeans.size() < ZCOkHttpUtils.pageSize) {
                            feedbackAdapter.stopMore();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the callback sees the new page and appends.
        ++page;
        getSuggestionsList(page);//加载更多
    }

    @Override
    public void onRefresh() {
        // Resetting the field keeps a later load-more counting from page 2.
        page = 1;
        getSuggestionsList(page);
    }
}
