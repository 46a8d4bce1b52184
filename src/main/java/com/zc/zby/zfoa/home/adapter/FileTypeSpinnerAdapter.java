/*
 * Feeds a Spinner from a list of strings it keeps by reference, so later changes to that list
 * appear once the adapter is notified.
 */
package com.zc.zby.zfoa.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zc.zby.zfoa.R;

import java.util.List;

/**
 * Spinner of plain text options; each row's text is in tv_main_spinner.
 */
public class FileTypeSpinnerAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mList;

    public FileTypeSpinnerAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner can be built before its options are known.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated once and reused, and only the text is reset on each call.
            // BaseAdapter also builds the drop-down rows with this method, so the closed spinner
            // and its open list look alike.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_file_type_spinner, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_main_spinner)).setText(mList.get(position));
        return convertView;
    }
}
