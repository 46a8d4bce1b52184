/*
 * Lists strings in a RecyclerView with one TextView per row. All rows are coloured by the single
 * mRecordStatus given at construction: blue for "1", grey for anything else. Only at status "1" do
 * taps reach the registered listener, which gets the row position. The first row gets a white
 * background and every later row a light grey one.
 */
package com.zc.zby.zfoa.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.LogUtil

class FlowAdapter(private var mDataList: List<String>,private var mRecordStatus: String) :
        RecyclerView.Adapter<FlowAdapter.ItemHolder>() {
    /**
     * Read on each bind, so changing it affects only rows bound afterwards.
     */
    var mIsStaggerVertical = false

    interface OnItemClickListerner{
        fun onItemClick(position :Int)
    }
    private var mOnItemClickListerner: OnItemClickListerner? =null
    fun setOnItemClickListerner(onItemClickListerner: OnItemClickListerner?) {
        mOnItemClickListerner = onItemClickListerner
    }

    class ItemHolder(itemView: View,tv: TextView) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the tv_content view found once in onCreateViewHolder, so binding needs no lookup.
         */
        var textView: TextView = tv
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {

        val text = mDataList[position]
        holder.textView.text = text
        holder.textView.setOnClickListener {
            // Clicks pass only for status "1", the one the highlight colour below shows. A
            // listener must be set before a click, or the !! throws.
            if (mRecordStatus == "1"){
                mOnItemClickListerner!!.onItemClick(position)
            }
        }
        //竖向排列时宽度只容一个字
        if (mIsStaggerVertical) {
            holder.textView.setEms(1)
        } else {
            // The width follows the label length: a 4-character label gets 4 ems, and an empty one
            // gets 0.
            holder.textView.setEms(text.length)
        }

        LogUtil.e(text.length.toString())
        if(mRecordStatus == "1") {
            holder.textView.setTextColor(Color.parseColor("#00A3E6"))
        }else{
            holder.textView.setTextColor(Color.parseColor("#999999"))
        }
        // Set in both branches, because a recycled holder keeps the colour from its last position.
        if(position == 0){
            holder.itemView.setBackgroundColor(Color.WHITE)
        }else{
            holder.itemView.setBackgroundColor(Color.parseColor("#F7F5F6"))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {


        // Passing the parent without attaching applies the row's layout params, and RecyclerView
        // adds the view itself.
        val view =LayoutInflater.from(parent.context).inflate(R.layout.item_flow_rv, parent, false)
        val tv = view.findViewById<TextView>(R.id.tv_content)

        return ItemHolder(view,tv)
    }


}
