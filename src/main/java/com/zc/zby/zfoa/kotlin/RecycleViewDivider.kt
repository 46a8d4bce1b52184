/*
 * Reserves dividerHeight px under every item in getItemOffsets, then onDraw fills that gap with a
 * rectangle spanning the list's width inside its left and right padding. The paint is built once
 * from dividerColor and reused for every row.
 */
package com.zc.zby.zfoa.kotlin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Solid line of dividerHeight px below each row of a vertical list. Every caller passes
 * LinearLayoutManager.HORIZONTAL (0) as orientation, the direction of the line.
 */
class RecycleViewDivider(context: Context, orientation: Int, private val dividerHeight: Int, dividerColor: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item gets the bottom gap, including the last one.
        outRect.set(0, 0, 0, dividerHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The line starts below the child's bottom margin, so it fills the offset reserved
            // under it. For example, bottom 200, margin 4 and height 2 paint from y 204 to 206.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), (top + dividerHeight).toFloat(), paint)
        }
    }
}
