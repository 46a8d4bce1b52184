/*
 * A fragment that lists file-review records page by page and lets the user reject or approve
 * pending ones. initViews builds the row adapter and wires the refresh list so that each page
 * request goes through getArchivesRecordList, which posts the page number, parses the reply and
 * sets both the rows and the no-more-data flag. Reject posts a refusal and reloads page one when
 * the reply code is 1. Approve opens a dialog carrying the record's ids and this page's title. An
 * ExamineEvent whose message contains "RefuseSuccess" also reloads page one, and the EventBus
 * registration made in initData is released in onDestroyView.
 */
package com.zc.zby.zfoa.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.lzy.okhttputils.model.HttpParams
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.JsonPares
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils
import com.zc.zby.zfoa.base.BaseFragment
import com.zc.zby.zfoa.dialog.FileReviewTimeDialogFragment
import com.zc.zby.zfoa.event.ExamineEvent
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.kotlin.RecycleViewDivider
import com.zc.zby.zfoa.model.ArchivesRecordListModel
import com.solbevo.sdk.view.recyclerview.RefreshRecyclerView
import com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A simple [Fragment] subclass.
 */
class FragmentFileReview : BaseFragment() {

    lateinit var mBaseRefreshLayout: RefreshRecyclerView<ArchivesRecordListModel.DataBean.ListBean>
    // Kept in the arguments, which a page the system recreates gets back.
    val title: String get() = arguments?.getString(Constants.Title) ?: ""

    lateinit var mAdapter: CommonAdapter<ArchivesRecordListModel.DataBean.ListBean>

    companion object {

        @JvmStatic
        fun newInstance(subTitle: String): FragmentFileReview {
            val fragment = FragmentFileReview()
            // Title is held in the arguments and stays empty unless set here.
            fragment.arguments = Bundle().apply { putString(Constants.Title, subTitle) }
            return fragment
        }

    }


    override fun initToolBar() {
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // Each row shows the file title, the applicant's name and the update time, and only
        // pending rows get the action buttons.
        mAdapter = CommonAdapter.Builder<ArchivesRecordListModel.DataBean.ListBean>()
                .setLayoutId(R.layout.item_file_review)
                .addBindView { holder, pos, itemData ->
                    holder.itemView.findViewById<TextView>(R.id.tv_content).setText(itemData.receiveFile.fileTitle)
                    holder.itemView.findViewById<TextView>(R.id.tv_people).setText("申请人：${itemData.createBy.name}")
                    holder.itemView.findViewById<TextView>(R.id.tv_time).setText("申请时间：${itemData.updateDate}")
                    // Only status "0" shows the buttons. The else branch is needed because holders
                    // are reused, so a recycled row would otherwise keep the visibility of its
                    // previous item.
                    if (itemData.status == "0")
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_btn).visibility = View.VISIBLE
                    else
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_btn).visibility = View.GONE

                    // The listeners are set again on every bind so that each click uses the record
                    // now bound to this holder, not the one it showed before.
                    holder.itemView.findViewById<TextView>(R.id.tv_reject).setOnClickListener {
                        getArchivesRefuse(itemData.id, itemData.receiveFileId)
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_success).setOnClickListener {
                        FileReviewTimeDialogFragment()
                                .run {
                                    this.arguments = Bundle()
                                            .apply {
                                                putString(Constants.Id, itemData.id)
                                                putString(Constants.ReceiveFileId, itemData.receiveFileId)
                                                // The page's own title travels to the dialog under
                                                // the Type key. It is empty if newInstance was not
                                                // used.
                                                putString(Constants.Type, this@FragmentFileReview.title)
                                            }
                                    // This throws if the fragment is no longer attached to an
                                    // activity when the button is clicked.
                                    show(this@FragmentFileReview.activity!!.supportFragmentManager)
                                }
                    }
                }
                .addItemListener { holder, pos, data ->

                }
                .create()

        mBaseRefreshLayout = rootView.findViewById(R.id.refresh_recyclerView)
        mBaseRefreshLayout.mRecyclerView
                .addItemDecoration(RecycleViewDivider(context!!, LinearLayoutManager.HORIZONTAL, 16, ContextCompat.getColor(context!!, R.color.colorLine)))
        mBaseRefreshLayout.setAdapter(mAdapter)
        mBaseRefreshLayout.mRefreshLayout.autoRefresh()
        // The listener passes the requested page number straight through to the list request.
        mBaseRefreshLayout.onLoadListener {
            getArchivesRecordList(it)
        }

    }

    private fun getArchivesRecordList(page: Int) {
        val httpParams = HttpParams()
        httpParams.put(Constants.PageNo, page)
        ZCOkHttpUtils.GetArchivesRecordList(activity, httpParams, object : StringResultCallBack() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
            }

            override fun onStringResult(sResult: String) {
                // Only the data part of the parsed model is read. A reply without it clears the
                // list by passing null.
                GsonUtil.GsonToBean(sResult, ArchivesRecordListModel::class.java)
                        .run {
                            if (data != null) {
                                mBaseRefreshLayout.setDataList(data.list)
                                // Paging stops once the pages served cover the total. For example,
                                // pageNo 2 and pageSize 10 against a count of 20 gives 20 >= 20,
                                // so there is no more data, while a count of 25 leaves loading
                                // enabled.
                                if (data.pageNo * data.pageSize >= data.count)
                                    mBaseRefreshLayout.mRefreshLayout.setNoMoreData(true)
                                else
                                    mBaseRefreshLayout.mRefreshLayout.setNoMoreData(false)
                            } else mBaseRefreshLayout.setDataList(null)
                        }
            }
        })
    }

    fun getArchivesRefuse(id: String, receivefileid: String) {
        val httpParams = HttpParams()
        httpParams.put(Constants.Id, id)
        httpParams.put(Constants.ReceiveFileId, receivefileid)
        // The id saved in shared preferences is sent as the updater of the refusal.
        httpParams.put(Constants.UpdateById, SharedPreferencesUtils.getId(activity))
        ZCOkHttpUtils.GetArchivesRefuse(activity,httpParams,object :StringResultCallBack() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
            }
            override fun onStringResult(sResult: String) {
                JsonPares.getResultMsg(sResult)
                        .run {
                            // Only code 1 counts as success here. Any other code leaves the list
                            // as it is, without feedback.
                            if(code==1){
                                // Page one is reloaded so that the refused record shows its new
                                // status.
                                getArchivesRecordList(1)
                            }
                        }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_file_review
    }

    override fun initData() {
        // This subscription must be matched by the unregister in onDestroyView, because EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().register(this)
        getArchivesRecordList(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    /**
     * Events are matched by substring, so any message containing "RefuseSuccess" triggers a reload
     * of page one. All other messages are ignored.
     */
    @Subscribe
    fun Event(examine: ExamineEvent) {
        examine.run {
            when {
                message.contains("RefuseSuccess") -> getArchivesRecordList(1)
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
