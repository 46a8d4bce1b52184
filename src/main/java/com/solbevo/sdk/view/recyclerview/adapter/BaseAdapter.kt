/*
 * Provides a RecyclerView adapter over a mutable list. Subclasses supply the layout for each
 * position, the holder for an inflated view, and the binding. The layout id from getLayoutId is
 * passed back as the view type and inflated in onCreateViewHolder, so subclasses must return a
 * valid layout resource. Each bind first calls bindView, then installs click and long-click
 * listeners that look up the item by the holder's current adapter position.
 */
package com.solbevo.sdk.view.recyclerview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevo.sdk.view.recyclerview.ViewHolder

abstract class BaseAdapter<T> : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Backing list. getItemCount reads it directly, while setData and getData go through the open
     * data property.
     */
    val mDataList: MutableList<T> = mutableListOf()
    var mOnItemClickListener: ((ViewHolder,Int, T) -> Unit)? = null
    var mOnItemLongClickListener: ((ViewHolder,Int, T) -> Boolean)? = null


    open val data : MutableList<T>
    get() = mDataList

    // The layout id doubles as the view type
    abstract fun getLayoutId(position: Int): Int
    abstract fun bindView(holder: ViewHolder, position: Int)
    abstract fun bindHolder(viewType: Int, view: View): ViewHolder


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return bindHolder(viewType, LayoutInflater.from(parent.context).inflate(viewType,parent,false))
    }

    override fun getItemViewType(position: Int): Int {
        return getLayoutId(position)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(holder,position)
        // Listeners are set again on every bind and read the holder's position when they fire.
        onBindViewHolderClick(holder,position,holder.itemView)
    }

    open fun onBindViewHolderClick(viewHolder: ViewHolder,position: Int,view: View){

        view.setOnClickListener{
            if(mOnItemClickListener !=null){
                getData(viewHolder.adapterPosition)?.let {
                    mOnItemClickListener?.invoke(viewHolder,viewHolder.adapterPosition,it)
                }
            }
        }
        view.setOnLongClickListener {
            // The listener's Boolean result tells whether the long press was consumed.
            return@setOnLongClickListener getData(viewHolder.adapterPosition)?.let {
                mOnItemLongClickListener?.invoke(viewHolder,viewHolder.adapterPosition,it)
            } ?: false
        }

    }


    /**
     * A null list leaves the contents unchanged. This replaces the items but does not notify the
     * adapter, so callers must send a change notification themselves.
     */
    open fun setData(list: List<T>?) {
        if(list == null)
            return
        data.clear()
        data.addAll(list)
    }

    open fun setOnItemClickListener(itemListener: (ViewHolder, Int,T) -> Unit) {
        this.mOnItemClickListener = itemListener
    }

    open fun setOnItemLongClickListener(onItemLongClickListener: (ViewHolder, Int, T) -> Boolean) {
        mOnItemLongClickListener = onItemLongClickListener
    }




    /**
     * A holder that is not bound reports -1 as its adapter position, so the listeners get null
     * here and do nothing. Positions beyond the list are not checked and index the list directly.
     */
    open fun getData(position: Int): T? {
        if (position<0) {
            return null
        }
        return data[position]
    }
}
