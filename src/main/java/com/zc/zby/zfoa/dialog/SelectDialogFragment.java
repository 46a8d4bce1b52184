/*
 * Shows a list dialog of the fixed choices in StringUtil.selects and reports the tapped choice to
 * a listener. initViews creates the adapter and initData fills it, so initViews has to run first
 * or addAll meets a null adapter. A tap passes the chosen string to the listener and then closes
 * the dialog.
 */
package com.zc.zby.zfoa.dialog;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.StringUtil;
import com.zc.zby.zfoa.base.BaseDialogFragment;
import com.zc.zby.zfoa.home.adapter.SelectAdapter;

public class SelectDialogFragment extends BaseDialogFragment
        implements RecyclerArrayAdapter.OnItemClickListener {
    @BindView(R.id.easyRecyclerView_department)
    protected EasyRecyclerView mEasyRecyclerView;

    private SelectAdapter selectAdapter;

    /**
     * Must be set through setOnSelectedListener before any item is tapped, because onItemClick
     * calls it without a null check.
     */
    public OnSelectedListener mOnSelectedListener;
    public static SelectDialogFragment newInstance() {
        return new SelectDialogFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select;
    }

    @Override
    public void initData() {
        selectAdapter.addAll(StringUtil.selects);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        selectAdapter = new SelectAdapter(getActivity());
        mEasyRecyclerView.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the same array the adapter was filled from, so position 0 passes
        // selects[0]. The dialog closes only after the listener returns.
        mOnSelectedListener.selected(StringUtil.selects[position]);
        dismiss();
    }

    public interface OnSelectedListener {
        void selected(String content);
    }

    public void setOnSelectedListener(OnSelectedListener mOnSelectedListener){
        this.mOnSelectedListener = mOnSelectedListener;
    }
}
