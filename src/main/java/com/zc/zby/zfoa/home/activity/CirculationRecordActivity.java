/*
 * Builds a one-item request from the id extra and posts it through ZCOkHttpUtils. The reply is
 * parsed with Gson into CirculationRecordModel and feeds the list adapter created in initViews.
 */
package com.zc.zby.zfoa.home.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.home.adapter.CirculationRecordAdapter;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.model.CirculationRecordModel;

/**
 * 流转记录: the finished steps of one process. The process id comes as the plain extra
 * Constants.Id.
 */
public class CirculationRecordActivity extends BaseActivity {

    private CirculationRecordAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circulation_record;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EasyRecyclerView recyclerView = findViewById(R.id.easyRecyclerView_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept so the reply callback can fill it later.
        recyclerView.setAdapter(mAdapter = new CirculationRecordAdapter(this));
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("流转记录");
    }

    @Override
    public void initData() {
        HttpParams params = new HttpParams();
        // The id must be sent as a String extra, because getStringExtra returns null for an extra
        // of any other type.
        params.put(Constants.Id, getIntent().getStringExtra(Constants.Id));
        ZCOkHttpUtils.PostRecordListUrl(this, params, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                CirculationRecordModel model = GsonUtil.GsonToBean(result, CirculationRecordModel.class);
                // Any code other than 1, or a null data list, leaves the rows already shown
                // unchanged.
                if (model.getCode() == 1 && model.getData() != null) {
                    // Clearing first keeps a repeated load from doubling the rows.
                    mAdapter.clear();
                    mAdapter.addAll(model.getData());
                }
            }
        });
    }
}
