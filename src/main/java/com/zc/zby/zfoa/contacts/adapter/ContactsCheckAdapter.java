/*
 * Feeds a list of contact entries into a RecyclerArrayAdapter whose rows are inflated from the
 * item_contacts_check layout and bound by ContactsCheckViewHolder, so each row shows one contact
 * with a check mark.
 */
package com.zc.zby.zfoa.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.contacts.viewholder.ContactsCheckViewHolder;
import com.zc.zby.zfoa.model.ContactsModel;

public class ContactsCheckAdapter extends RecyclerArrayAdapter<ContactsModel.DataBean.ListBean>{

	public ContactsCheckAdapter(Context context){
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

		// The parent's context and viewType go to AdapterViewUtil together with the row layout id.
		View v = AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_contacts_check);
		return new ContactsCheckViewHolder(v);
	}
}
