/*
 * Preconfigures a SmartRefreshLayout with a Material header, a classic footer, a 300 ms rebound
 * and manual-only load more. Its complete() method checks the current state to decide whether to
 * end a load-more or a refresh.
 */
package com.solbevo.sdk.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.solbevo.sdk.custom.refresh_foot.ClassicsFooter
import com.solbevo.sdk.custom.refresh_head.MaterialHeader

@SuppressLint("ResourceAsColor")
class BaseRefreshLayout(context: Context, attributeSet: AttributeSet? = null) :
    SmartRefreshLayout(context, attributeSet) {


    companion object {
        /**
         * Delay in milliseconds passed to finishRefresh, so a pull-to-refresh ends one second
         * after complete is called.
         */
        const val REFRESH_DELAYED = 1000
    }



    init {

        //回弹时长
        setReboundDuration(300)
        //设置可以刷新
        setEnableRefresh(true)
        //设置可以加载
        setEnableLoadMore(true)
        //设置不自动加载！！！
        setEnableAutoLoadMore(false)
        // material头部
        val header = MaterialHeader(context);
        setRefreshHeader(header)
        //经典脚部
        val foot = ClassicsFooter(context)
        setRefreshFooter(foot)
        setEnableFooterFollowWhenNoMoreData(true);

    }



    /**
     * 刷新结束
     * hasData : 是否有更多的数据
     */
    fun complete(hasData: Boolean) {
        // Loading means a load-more is in progress. Every other state, idle included, is ended as
        // a refresh, so hasData only matters for load-more.
        if (this.mState == RefreshState.Loading) {
            finishLoadMore()
            if (!hasData) {
                finishLoadMoreWithNoMoreData()
            }
        } else {
            finishRefresh(REFRESH_DELAYED)
        }
    }






}
