/*
 * Feeds a wheel view by showing each item's text in the item_name TextView of the item_list
 * layout, reusing recycled row views through a holder kept in the view's tag.
 */
package com.zc.zby.zfoa.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.zc.zby.zfoa.R;

public class MyWheelAdapter<T> extends BaseWheelAdapter<T> {

    private Context mContext;

    static class ViewHolder {
        TextView textView;
    }

    public MyWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A layout is inflated and searched only when no recycled view is given; later calls read
        // the holder back from the tag and skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list, null);
            holder.textView = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Concatenating with an empty string shows any item through its toString, and a null item
        // as the text null.
        holder.textView.setText(""+mList.get(position));
        return convertView;
    }


}
