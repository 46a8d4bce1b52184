/*
 * Works like a text spinner but over Integers. Each number becomes text through String.valueOf, so
 * 5 shows as 5 with no padding or unit.
 */
package com.zc.zby.zfoa.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zc.zby.zfoa.R;

import java.util.List;

/**
 * Spinner of whole numbers; each row shows its number in tv_main_time.
 */
public class TimeSpinnerAdapter extends BaseAdapter {

    private final List<Integer> mList;

    public TimeSpinnerAdapter(List<Integer> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Integer getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent's context means no Context needs to be stored. A recycled
            // row only has its text replaced.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_spinner, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_main_time)).setText(String.valueOf(mList.get(position)));
        return convertView;
    }
}
