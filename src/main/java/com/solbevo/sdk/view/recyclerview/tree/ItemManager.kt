/*
 * Edits the adapter's list in place and sends the matching change notifications, used to insert or
 * remove items next to a given position.
 */
package com.solbevo.sdk.view.recyclerview.tree

import com.solbevo.sdk.view.recyclerview.adapter.BaseAdapter

class ItemManager<T>(private val adapter: BaseAdapter<T>) {

    protected var data
        get() = adapter.data
        set(value) {
            adapter.setData(value)
        }


    // Inserts the child items right after the item at position
    fun addItems(position: Int,items : List<T>?){

        adapter.notifyItemChanged(position)
        items?.apply {
            data.addAll(position+1,this)
            adapter.notifyItemRangeInserted(position+1,this.size)
        }

    }


    fun getItemPosition(item: T) : Int{
       return data.indexOf(item)
    }


    /**
     * removeAll drops every element equal to one in child, wherever it sits, so the whole list is
     * refreshed. With no children, only the row at position is redrawn.
     */
    fun removeItems(position: Int, child: List<T>?) {
        if(child == null || child.isEmpty()){
            adapter.notifyItemChanged(position)
        }else{
            data.removeAll(child)
            adapter.notifyDataSetChanged()
        }


    }



}
