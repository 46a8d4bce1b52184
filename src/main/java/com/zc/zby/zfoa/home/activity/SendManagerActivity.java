/*
 * Shows a management list whose toolbar title comes from a sticky EventBus String event and whose
 * recycler view is filled with one empty ReplyManagerModel per entry in a fixed array. initViews
 * registers with EventBus, then sets up the layout manager, divider and adapter. initData adds
 * rows through that adapter, so it relies on initViews having run first. onDestroy unregisters.
 */
package com.zc.zby.zfoa.home.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.home.adapter.SendManagerAdapter;
import com.zc.zby.zfoa.model.ReplyManagerModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendManagerActivity extends BaseActivity {
    @BindView(R.id.easyRecyclerView_department)
    protected EasyRecyclerView mEasyRecyclerView;
    private SendManagerAdapter sendManagerAdapter;

    /**
     * Being sticky, a title posted before registration is still delivered on register; "收文" would
     * become "收文管理".
     */
    @Subscribe(sticky = true)
    public void eventBusReceive(String tiltle) {
        getToolbarTitle().setText(tiltle + "管理");
    }

   /**
    * Only the length is used: seven entries give seven rows.
    */
   private String[] strings={"","","","","","",""};
    @Override
    public void initData() {
        ArrayList<ReplyManagerModel> list=new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            // Each row gets a new model with no fields set, so row content depends on the view
            // holder's defaults.
            list.add(new ReplyManagerModel());
        }
        sendManagerAdapter.addAll(list);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, which keeps the subscription tied to this
        // activity's life.
        EventBus.getDefault().register(this);

        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider of height 1 in colorLine between rows.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.colorLine), 1);
        mEasyRecyclerView.addItemDecoration(itemDecoration);
        sendManagerAdapter = new SendManagerAdapter(this);
        mEasyRecyclerView.setAdapter(sendManagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_manager;
    }

    @Override
    public void initToolBar() {

    }
}
