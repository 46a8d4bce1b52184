package com.zc.zby.zfoa.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.model.HomeItemModule;

/**
 * Module tiles (home and second level): icon, name, and the unread badge when the module shows
 * one and has a count.
 */
public class HomeModuleAdapter extends RecyclerArrayAdapter<HomeItemModule> {

    public HomeModuleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeModuleViewHolder(
                AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_home_module));
    }

    static class HomeModuleViewHolder extends BaseViewHolder<HomeItemModule> {
        private final ImageView mIvIcon;
        private final TextView mTvName;
        private final TextView mTvNum;

        HomeModuleViewHolder(View itemView) {
            super(itemView);
            mIvIcon = $(R.id.iv_home_module_icon);
            mTvName = $(R.id.tv_home_module_name);
            mTvNum = $(R.id.tv_home_module_num);
        }

        @Override
        public void setData(HomeItemModule data) {
            super.setData(data);
            mIvIcon.setImageResource(data.getIconId());
            mTvName.setText(data.getModuleString());
            if (data.isShowUnread() && data.getNum() > 0) {
                mTvNum.setVisibility(View.VISIBLE);
                mTvNum.setText(String.valueOf(data.getNum()));
            } else {
                mTvNum.setVisibility(View.GONE);
            }
        }
    }
}
