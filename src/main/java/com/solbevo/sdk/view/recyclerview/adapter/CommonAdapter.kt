/*
 * Builds a ready-made adapter through a Builder, which fills in one layout, a binding lambda,
 * initial data and a click listener before create returns it. Every row uses the same layout id,
 * and binding passes the holder, position and item to the lambda.
 */
package com.solbevo.sdk.view.recyclerview.adapter

import android.view.View
import com.solbevo.sdk.view.recyclerview.ViewHolder

class CommonAdapter<T>private constructor(): BaseAdapter<T>() {


   /**
    * Must be set through the Builder before the list is laid out, since getLayoutId unwraps it
    * with !!.
    */
   private var mLayoutId: Int? = null
   private var mBindView: ((ViewHolder,Int,T) -> Unit)?  = null

    override fun getLayoutId(position: Int): Int {
        return mLayoutId!!
    }

    override fun bindView(holder: ViewHolder, position: Int) {
        mBindView?.invoke(holder,position,mDataList[position])
    }

    override fun bindHolder(viewType: Int, view: View): ViewHolder {
        return ViewHolder(view)
    }

    fun addDataList(list: List<T>) {
        mDataList.addAll(list)
    }


    class Builder<B> {
        private var commentAdapter: CommonAdapter<B> = CommonAdapter()

        fun setLayoutId(layoutId: Int): Builder<B> {
            commentAdapter.mLayoutId = layoutId
            return this
        }

        /**
         * Appends to the existing list rather than replacing it; null is ignored.
         */
        fun setData(list: List<B>?): Builder<B> {

            if(list!= null)
                commentAdapter.addDataList(list)
            return this
        }

        fun addBindView(bindView: (ViewHolder,Int,B) -> Unit): Builder<B> {
            commentAdapter.mBindView = bindView
            return this
        }

        fun addItemListener(listener: (ViewHolder,Int,B) -> Unit): Builder<B> {
            commentAdapter.mOnItemClickListener = listener
            return this
        }

        fun create(): CommonAdapter<B> {
            return commentAdapter
        }
    }
}
