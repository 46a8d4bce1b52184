/*
 * Wraps a RecyclerView, a BaseRefreshLayout and an EmptyView inflated from one layout, and turns
 * pull gestures into page requests sent to onLoadListener. The caller fetches that page and passes
 * the rows to setDataList. That method reads the refresh layout's state to choose between
 * replacing and appending, then moves currentPage, toggles the empty view and finishes the
 * gesture. setAdapter must be called before addItemListener or setDataList, since both use the
 * lateinit adapter.
 */
package com.solbevo.sdk.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.solbevo.sdk.R
import com.solbevo.sdk.view.EmptyView
import com.solbevo.sdk.view.recyclerview.adapter.BaseAdapter

/**
 * 下拉刷新上拉加载
 */

class RefreshRecyclerView<T> constructor(context: Context, attributeSet: AttributeSet? = null) :
    RelativeLayout(context, attributeSet) {


    private lateinit var mBaseAdapter: BaseAdapter<T>

    /**
     * 加入下拉刷新组件
     */
    lateinit var mRefreshLayout: BaseRefreshLayout

    /**
     * 当前页码
     */
    private var currentPage = 1

    /**
     * recyclerview本体
     */
    lateinit var mRecyclerView: RecyclerView

    /**
     * 空View
     */
    lateinit var mEmptyView: EmptyView


    /**
     * findView runs first because the layout manager and listeners below use the lateinit views it
     * assigns.
     */
    init {
        //加入Layout
        LayoutInflater.from(context).inflate(R.layout.view_refresh_recycler, this).run{
            //初始化
            findView(this)
            //<RecyclerView>默认布局为线性
            mRecyclerView.layoutManager = LinearLayoutManager(context)
            //<BaseRefreshLayout>下拉刷新
            mRefreshLayout.setOnRefreshListener {
                // A refresh always asks for page 1; currentPage itself is reset only when
                // setDataList receives the result.
                onLoadListener?.invoke(1)
            }
            //<BaseRefreshLayout>上拉加载
            mRefreshLayout.setOnLoadMoreListener {
                // Asks for the page after the last loaded one without advancing the counter: with
                // currentPage 2 it requests 3, and currentPage becomes 3 only if that page arrives
                // non-empty.
                onLoadListener?.invoke(currentPage + 1)
            }
        }
    }


    private fun findView(view: View) {
        mRefreshLayout = view.findViewById(R.id.base_refresh_layout)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mEmptyView = view.findViewById(R.id.view_empty)
    }


    var onLoadListener: ((Int) -> Unit)? = null

    fun onLoadListener(listener: (Int) -> Unit) {
        onLoadListener = listener
    }

    fun setAdapter(mAdapter: BaseAdapter<T>) {
        this.mBaseAdapter = mAdapter
        mRecyclerView.adapter = mBaseAdapter
    }

    fun setEmptyContent(content: String) {
        mEmptyView.setContent(content)
    }

    fun setEmptySrc(resInt: Int) {
        mEmptyView.setImage(resInt)
    }


    /**
     * 设置条目点击监听
     */
    fun addItemListener(listener: (viewHolder: RecyclerView.ViewHolder, position: Int, itemData: T) -> Unit) {
        // Throws if setAdapter has not run yet, because mBaseAdapter is lateinit.
        mBaseAdapter.mOnItemClickListener = listener
    }


    fun finishLoadMoreWithNoMoreData(){
        mRefreshLayout.finishLoadMoreWithNoMoreData()
    }


    /**
     * 设置数据
     */
    fun setDataList(list: List<T>?) {
        // The Loading state marks a load-more gesture, so its rows are appended; any other state,
        // including an idle first load, replaces the list.
        when (mRefreshLayout.state) {
            RefreshState.Loading -> {
                //加载更多
                setDataList(list, true)
            }
            else -> {
                setDataList(list, false)
            }
        }
    }

    /**
     * 设置数据
     */
    private fun setDataList(list: List<T>?, isLoading: Boolean) {
        if (isLoading) {
            // An empty or null page ends load-more with the no-more-data footer and leaves
            // currentPage unchanged.
            if (list.isNullOrEmpty()) {
                mRefreshLayout.complete(false)
            } else {
                mRefreshLayout.complete(true)
                //在正常的情况下递增分页查询的结果
                currentPage++
                //添加列表
                mBaseAdapter.mDataList.addAll(list)
            }
        } else {
            //状态:下拉刷新
            mRefreshLayout.complete(true)
            //还原分页查询结果
            currentPage = 1
            //清空Adapter列表
            mBaseAdapter.mDataList.clear()
            //检查列表是否为空
            if (list.isNullOrEmpty()) {
                //显示空视图
                mEmptyView.visibility = View.VISIBLE
            } else {
                //隐藏空View 并且修改refreshLayout 为可见状态
                mEmptyView.visibility = View.GONE
                mRefreshLayout.visibility = View.VISIBLE
                //添加列表
                mBaseAdapter.mDataList.addAll(list)
            }
        }

        //刷新当前组件
        mBaseAdapter.notifyDataSetChanged()
    }
}
