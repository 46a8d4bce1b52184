/*
 * Feeds a list of groups into a RecyclerArrayAdapter whose rows are inflated from the item_group
 * layout and bound by GroupViewHolder, which shows each group's photo or initial and its name.
 */
package com.zc.zby.zfoa.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.contacts.viewholder.GroupViewHolder;
import com.zc.zby.zfoa.model.GroupModel;

public class GroupAdapter extends RecyclerArrayAdapter<GroupModel.DataBean> {

	public GroupAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

		// Builds the row the same way as the contact adapter, only with the group layout.
		View v = AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_group);
		return new GroupViewHolder(v);
	}
}
