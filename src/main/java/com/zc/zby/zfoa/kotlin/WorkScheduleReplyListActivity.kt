/*
 * Shows the replies to one calendar entry in a paged, refreshable list and lets the current user
 * post a reply. initData reads the entry id from the intent, builds the adapter and wires the
 * list's load listener to getCalendarReplyList. The reply button sends the typed text through
 * getCalendarReply, and a response code of 1 clears the input, sets look to false and reloads page
 * 1. The fields id and look are shared between the adapter's bind callback and the reply path, so
 * the most recently bound reply of the current user decides what the next post sends.
 */
package com.zc.zby.zfoa.kotlin

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.lzy.okhttputils.model.HttpParams
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.LogUtil
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.model.CommonDateModel
import com.zc.zby.zfoa.model.WorkScheduleReplyListModel
import com.solbevo.sdk.tools.ToastUtils
import com.solbevo.sdk.view.recyclerview.RefreshRecyclerView
import com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter

import kotlinx.android.synthetic.main.activity_work_schedule_reply_list.*

import okhttp3.Call
import okhttp3.Response

class WorkScheduleReplyListActivity : BaseActivity() {
    override fun initData() {
        // The entry id must be in the bundle stored under Constants.IdBundle; it keys every list
        // request and every reply posted from this screen.
        calendarId = intent.getBundleExtra(Constants.IdBundle).getString(Constants.Id).toString()
        mRefreshRecyclerView =
            findViewById<RefreshRecyclerView<WorkScheduleReplyListModel.DataBean.ListBean>>(R.id.refresh_recyclerView)
        mAdapter = CommonAdapter.Builder<WorkScheduleReplyListModel.DataBean.ListBean>()
            .setLayoutId(R.layout.item_reply_list)
            .addBindView { holder, position, itemData ->
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = itemData.content
                holder.itemView.findViewById<TextView>(R.id.tv_reply_people).text =
                    "回复人：${itemData.user.name}"
                holder.itemView.findViewById<TextView>(R.id.tv_reply_time).text =
                    "回复时间：${itemData.createDate}"
                // Keep the id of the current user's reply; it is sent along with the next reply
                if (itemData.users == SharedPreferencesUtils.getId(this)) {
                    // If the current user has several replies, id holds whichever of them was
                    // bound last.
                    id = itemData.id
                    // While look is true, binding the user's own reply fills the input with its
                    // text; after a successful post look is false, so the reload no longer
                    // overwrites the cleared input.
                    if (look) {
                        et_content.setText(itemData.content)
                    }
                }
            }
            .addItemListener { _, position, data ->
            }
            .create()
        mRefreshRecyclerView.mRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                2,
                ContextCompat.getColor(this, R.color.colorLine)
            )
        )
        mRefreshRecyclerView.setAdapter(mAdapter)
        mRefreshRecyclerView.mRefreshLayout.autoRefresh()
        mRefreshRecyclerView.setEmptySrc(R.mipmap.empty_icon)
        // The listener gets the page number to fetch and forwards it together with calendarId.
        mRefreshRecyclerView.onLoadListener {
            getCalendarReplyList(it, calendarId)
        }
    }

    override fun getLayoutId(): Int =
        R.layout.activity_work_schedule_reply_list

    override fun initToolBar() {
        tv_title.text = "回复列表"
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initListener()
    }

    private fun initListener() {
        tv_reply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only an empty string is rejected; text made only of spaces is still sent.
                if (et_content.text.toString().length == 0) {
                    ToastUtils.show("请输入回复内容")
                    return
                }
                getCalendarReply(et_content.text.toString(), calendarId, id)
            }

        })
    }

    lateinit var calendarId: String
    /**
     * Starts as a single space, which is what gets sent when no reply of the current user has been
     * bound yet.
     */
    var id: String = " "
    lateinit var mAdapter: CommonAdapter<WorkScheduleReplyListModel.DataBean.ListBean>
    lateinit var mRefreshRecyclerView: RefreshRecyclerView<WorkScheduleReplyListModel.DataBean.ListBean>
    var look = true
    private fun getCalendarReply(content: String, cid: String, id: String) {
        val params = HttpParams()
        params.put(Constants.Content, content)
        params.put(Constants.Id, id)
        params.put(Constants.CId, cid)
        // The same user id that the bind callback compares against each item's users value.
        params.put(Constants.Users, SharedPreferencesUtils.getId(this))
        ZCOkHttpUtils.PostCalendarReplyUrl(this, params, object : StringResultCallBack(){
            override fun onStringResult(sResult: String) {
                LogUtil.e(sResult)
                val mCommonDateModel =
                    GsonUtil.GsonToBean<CommonDateModel>(sResult, CommonDateModel::class.java)
                // Only code 1 counts as success; any other code leaves the input, look and the
                // list as they were.
                if (mCommonDateModel.code == 1) {
                    et_content.setText("")
                    look = false
                    // The list is always reloaded from page 1 after a successful post.
                    getCalendarReplyList(1, calendarId)
                }
            }
        })
    }

    private fun getCalendarReplyList(page: Int, calendarId: String?) {
        val params = HttpParams()
        params.put(Constants.CalendarId, calendarId)
        params.put(Constants.PageNo, page)
        ZCOkHttpUtils.GetCalendarReplyListUrl(this, params, object : StringResultCallBack(){
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                LogUtil.e(response.toString())
            }

            override fun onStringResult(sResult: String) {
                val mWorkScheduleReplyListModel =
                    GsonUtil.GsonToBean<WorkScheduleReplyListModel>(
                        sResult,
                        WorkScheduleReplyListModel::class.java
                    )
                if (mWorkScheduleReplyListModel.data != null) {
                    mRefreshRecyclerView.setDataList(mWorkScheduleReplyListModel.data.list)
                    // For example, with pageNo 2, pageSize 10 and count 20, 20 >= 20 so loading
                    // stops; with count 21 another page stays available.
                    if (mWorkScheduleReplyListModel.data.pageNo * mWorkScheduleReplyListModel.data.pageSize >= mWorkScheduleReplyListModel.data.count) {
                        mRefreshRecyclerView.mRefreshLayout.setNoMoreData(true)
                    } else {
                        mRefreshRecyclerView.mRefreshLayout.setNoMoreData(false)
                    }
                } else {
                    // A response without data passes null to the list, whichever page was
                    // requested.
                    mRefreshRecyclerView.setDataList(null)
                }
            }

        })
    }
}
