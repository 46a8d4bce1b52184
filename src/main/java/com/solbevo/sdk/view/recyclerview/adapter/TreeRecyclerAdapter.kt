/*
 * Displays a flat list of TreeItem objects, each of which supplies its own layout id, binds itself
 * and handles its own click. On first bind, each item is given the adapter's shared ItemManager,
 * which lets it insert or remove children in this list.
 */
package com.solbevo.sdk.view.recyclerview.adapter

import android.view.View
import com.solbevo.sdk.view.recyclerview.ViewHolder
import com.solbevo.sdk.view.recyclerview.tree.ItemManager
import com.solbevo.sdk.view.recyclerview.tree.item.TreeItem

class TreeRecyclerAdapter : BaseAdapter<TreeItem<*>>() {

    val itemManager: ItemManager<TreeItem<*>> by lazy {
        ItemManager(this)
    }

    private fun checkItemManage(item : TreeItem<*>){
        item.apply {
            if(this.itemManager == null)
                this.itemManager = this@TreeRecyclerAdapter.itemManager
        }
    }

    override fun bindHolder(viewType: Int, view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun getLayoutId(position: Int): Int {
        val data = getData(position)
        return data?.layoutId ?: 0
    }

    override fun bindView(holder: ViewHolder, position: Int) {

        getData(position)?.apply {
            checkItemManage(this)
            onBindViewHolder(holder)
        }

    }

    /**
     * The base long-click listener is kept, but the base click listener is replaced, so
     * mOnItemClickListener is never called here.
     */
    override fun onBindViewHolderClick(viewHolder: ViewHolder, position: Int, view: View) {
        super.onBindViewHolderClick(viewHolder, position, view)
        view.setOnClickListener{
             getData(viewHolder.adapterPosition)?.apply {
                onClick(viewHolder)
             }
        }

    }



}
