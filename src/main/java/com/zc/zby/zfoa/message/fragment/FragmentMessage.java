/*
 * Builds four fixed rows in initData, then fills in each row's unread count, latest text and time
 * from the PostMessagesNum reply in getMessageNum. TITLES, SUB_TYPES and ICONS are parallel
 * arrays: index i of each describes row i, and the adapter position equals that index. Both the
 * click handler and the count update rely on this. The fragment stays registered on the EventBus
 * from onCreate to onDestroy.
 */
package com.zc.zby.zfoa.message.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.base.BaseFragment;
import com.zc.zby.zfoa.event.JpushEvent;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.message.activity.MessageMeetingActivity;
import com.zc.zby.zfoa.message.activity.NoticeActivity;
import com.zc.zby.zfoa.message.adapter.MessageTypeAdapter;
import com.zc.zby.zfoa.model.MessageModel;
import com.zc.zby.zfoa.model.MessageNumModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages tab: the notice categories MessageMeetingActivity lists, each with its unread
 * count and latest notice (PostMessagesNum). Counts are fetched whenever the tab shows and when a
 * push arrives. 公告 opens NoticeActivity; the other rows open MessageMeetingActivity with their
 * title as the sticky event.
 */
public class FragmentMessage extends BaseFragment {
    /** The categories in MessageMeetingActivity's order, with their sub types and icons. */
    private static final String[] TITLES = {"公告", "公文处理通知", "会议提醒", "档案处理通知"};
    /**
     * These are the server subType values that each row's counts are matched against. 0 also marks
     * the row that opens NoticeActivity. No row has subType 3, so data with that subType is
     * ignored.
     */
    private static final int[] SUB_TYPES = {0, 1, 2, 4};
    /**
     * Must have as many entries as TITLES and SUB_TYPES, because initData indexes all three arrays
     * with the same i.
     */
    private static final int[] ICONS = {R.drawable.icon_tongzhi, R.drawable.icon_fawen,
            R.mipmap.home_item_meeting, R.drawable.icon_dangan};

    private MessageTypeAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_message_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MessageTypeAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes SUB_TYPES directly. This holds only while the adapter keeps
                // initData's four rows in their order.
                if (SUB_TYPES[position] == 0) {
                    startActivity(NoticeActivity.class);
                } else {
                    // Posted as a sticky event, so MessageMeetingActivity still receives the title
                    // when it subscribes after it starts.
                    EventBus.getDefault().postSticky(mAdapter.getItem(position).title);
                    startActivity(MessageMeetingActivity.class);
                }
            }
        });
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initData() {
        List<MessageModel> rows = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            MessageModel model = new MessageModel();
            model.title = TITLES[i];
            model.icon = ICONS[i];
            // Content and time stay empty until the first count reply arrives.
            model.content = "";
            model.time = "";
            rows.add(model);
        }
        // Clearing first keeps a repeated initData from duplicating the rows.
        mAdapter.clear();
        mAdapter.addAll(rows);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and released in onDestroy, so a push refreshes the counts even
        // while the fragment is not resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, e.g. when returning from a list where notices were read.
        getMessageNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJpushEvent(JpushEvent event) {
        getMessageNum();
    }

    private void getMessageNum() {
        ZCOkHttpUtils.PostMessagesNum(getActivity(), new HttpParams(), new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                // Code 1 means success. Any other code, or a null data list, leaves the rows as
                // they were.
                MessageNumModel model = GsonUtil.GsonToBean(result, MessageNumModel.class);
                if (model.getCode() == 1 && model.getData() != null) {
                    for (MessageNumModel.DataBean bean : model.getData()) {
                        // Each data entry is checked against every row. For example, subType 2
                        // updates row 2 (会议提醒) and subType 4 updates row 3. If a subType appears
                        // twice, the later entry overwrites the earlier one.
                        for (int i = 0; i < SUB_TYPES.length; i++) {
                            if (SUB_TYPES[i] == bean.getSubType()) {
                                MessageModel row = mAdapter.getItem(i);
                                row.unreadNum = bean.getNum();
                                row.content = bean.getContent();
                                row.time = bean.getTime();
                            }
                        }
                    }
                    // A single refresh runs after all rows have been updated, not one per row.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
