/*
 * Plain RecyclerView holder with two factories. The second inflates layoutId against the parent
 * without attaching it, so the parent's layout params apply while RecyclerView adds the view
 * itself.
 */
package com.solbevo.sdk.view.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun createViewHolder(itemView: View) = ViewHolder(itemView = itemView)
        fun createViewHolder(parent: ViewGroup, layoutId: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }
}
