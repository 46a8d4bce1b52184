/*
 * Shows a contact list grouped by letter. initData installs the SortModel list and refreshes the
 * view. Each row shows a name. The first row of each letter group also shows the letter as a
 * header and hides the divider, while other rows hide the header and show the divider. A section
 * is the character code of the first character of letter. Because only neighbouring rows are
 * compared, groups come out right only when the list is already ordered by letter.
 */
package com.zc.zby.zfoa.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.model.SortModel

class PeopleSortAdapter : RecyclerView.Adapter<PeopleSortAdapter.ContactHolder>() {

    /**
     * Null until initData runs, and getItemCount then reports 0, so no row is bound.
     */
    var mData: MutableList<SortModel>? = null

    inner class ContactHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(position: Int) {
            val bean = mData!![position]
            itemView.findViewById<TextView>(R.id.name).apply {
                this?.text = bean.name
            }

            // False marks the first row of a group, which gets the header.
            if (compareSection(position) == false) {
                itemView.findViewById<TextView>(R.id.tv_letter)?.run {
                    setVisibility(View.VISIBLE)
                }
                itemView.findViewById<TextView>(R.id.tv_letter)?.run {
                    setText(bean.letter)
                }
                itemView.findViewById<View>(R.id.line_view)?.run {
                    setVisibility(View.GONE)
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_letter)?.run {
                    setVisibility(View.GONE)
                }
                itemView.findViewById<View>(R.id.line_view)?.run {
                    setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * For the letters "A","A","B", rows 0, 1 and 2 give false, true, false. Row 0 always gives
     * false, so the list opens with a header.
     */
    fun compareSection(position: Int): Boolean {
        if (position == 0) {
            return false
        }
        val section = getSectionForPosition(position)
        val prevSection = getSectionForPosition(position - 1)
        return section == prevSection
    }

    //获取目录首位置
    fun getPositionForSection(section: Int): Int {
        for (i in 0 until itemCount) {
            val sortStr = mData!![i].letter
            // Upper-cases the character before comparing, so section 66 ('B') also matches the
            // letter "b". An empty letter throws here.
            val firstChar = sortStr.toUpperCase()[0]
            if (firstChar.toInt() == section) {
                return i
            }
        }
        // Returned when no row starts with that code, which includes an empty list.
        return -1
    }

    //获取目录名称
    fun getSectionForPosition(position: Int): Int {
        // The letter "A" gives 65. Nothing is upper-cased here.
        return mData!![position].letter[0].toInt()
    }



    fun initData(data: MutableList<SortModel>?) {
        // Keeps the caller's list itself rather than a copy.
        mData = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
        // Inflating with no parent drops the root layout params of adapter_sort, so the layout
        // manager supplies defaults.
        val view = View.inflate(parent.context, R.layout.adapter_sort, null)
        return ContactHolder(view)
    }

    override fun getItemCount(): Int {
        return if (mData == null) 0 else mData!!.size
    }
}
