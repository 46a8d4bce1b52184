/*
 * Shows the help screen as a list. initViews gives the recycler view a vertical list layout, a
 * one-unit colorLine divider and a HelpAdapter. initData then fills that adapter with one empty
 * HelpModel per entry of strings. initData relies on initViews having run first, because
 * helpAdapter is created only there.
 */
package com.zc.zby.zfoa.me.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.me.adapter.HelpAdapter;
import com.zc.zby.zfoa.model.HelpModel;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.easyRecyclerView_department)
    protected EasyRecyclerView mEasyRecyclerView;

    /**
     * Only the length is read: five entries give five HelpModel items, and the string values
     * themselves are never used.
     */
    private String[] strings = {"","","","",""};

    private List<HelpModel> list;

    private HelpAdapter helpAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++){
            HelpModel model = new HelpModel();
            list.add(model);
        }
        helpAdapter.addAll(list);
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("帮助");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mEasyRecyclerView.setLayoutManager(manager);
        DividerDecoration dividerDecoration = new DividerDecoration(getResources().getColor(R.color.colorLine), 1);
        mEasyRecyclerView.addItemDecoration(dividerDecoration);
        helpAdapter = new HelpAdapter(this);
        mEasyRecyclerView.setAdapter(helpAdapter);

    }
}
