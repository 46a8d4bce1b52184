/*
 * Supplies rows for a contacts list backed by ContactsModel list entries, creating an
 * AddContactsViewHolder over item_add_contacts for each new row.
 */
package com.zc.zby.zfoa.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.home.viewholder.AddContactsViewHolder;
import com.zc.zby.zfoa.model.ContactsModel;

public class AddContactsAdapter extends RecyclerArrayAdapter<ContactsModel.DataBean.ListBean> {
    public AddContactsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout is built through AdapterViewUtil with the parent's context and the
        // requested view type; this adapter adds no binding code of its own.
        View itemLayouts = AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_add_contacts);
        return new AddContactsViewHolder(itemLayouts);
    }
}
