/*
 * Shows a paged list of send-file review records, each with reject and approve actions. initViews
 * builds the row adapter and wires the refresh list, whose load listener hands a page index to
 * getArchivesRecordList. initData registers with EventBus and requests page 1, and onDestroyView
 * unregisters. A reject asks the server to refuse the record and requests page 1 again when the
 * result code is 1. An approve opens a dialog carrying the record and file ids plus the title. An
 * ExamineEvent whose message contains "RefuseSuccess" also requests page 1.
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
import com.zc.zby.zfoa.model.ArchivesRecordSendListModel
import com.solbevo.sdk.view.recyclerview.RefreshRecyclerView
import com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter
import okhttp3.Call
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FragmentFileReviewSendFile : BaseFragment() {
    // Kept in the arguments, which a page the system recreates gets back.
    val title get() = arguments?.getString(Constants.Title) ?: ""
    /**
     * Assigned in initViews, so touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: CommonAdapter<ArchivesRecordSendListModel.DataBean.ListBean>
    /**
     * Also assigned in initViews, and both request callbacks write to it, so a response must not
     * arrive before the view exists.
     */
    lateinit var mBaseRefreshLayout: RefreshRecyclerView<ArchivesRecordSendListModel.DataBean.ListBean>
    companion object {
        @JvmStatic
        fun newInstance(subTitle:String): FragmentFileReviewSendFile {
            val fragment = FragmentFileReviewSendFile()
            // The title is kept in the arguments, so it stays empty unless set here.
            fragment.arguments = Bundle().apply { putString(Constants.Title, subTitle) }
            return fragment
        }
    }

    /**
     * Requests one page by number and passes the parsed rows to the refresh list, then sets the
     * no-more-data flag from the totals.
     */
    private fun getArchivesRecordList(index: Int) {
        val params = HttpParams()
        params.put(Constants.PageNo,index)
        ZCOkHttpUtils.GetArchivesRecordSendList(activity,params,object: StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                val model = GsonUtil.GsonToBean(sResult,ArchivesRecordSendListModel::class.java)
                if (model.data!=null) {
                    mBaseRefreshLayout.setDataList(model.data.list)
                    // Example: pageNo 2 and pageSize 10 give 20. With a count of 20, 20 >= 20
                    // stops further loads. With a count of 25, loading stays on.
                    if (model.data.pageNo*model.data.pageSize>=model.data.count)
                        mBaseRefreshLayout.mRefreshLayout.setNoMoreData(true)
                    else
                        mBaseRefreshLayout.mRefreshLayout.setNoMoreData(false)
                } else {
                    // A response without data hands null to the list, and the no-more-data flag
                    // keeps its last value.
                    mBaseRefreshLayout.setDataList(null)
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
            }
        })
    }

    /**
     * Sends the record id, the send file id and the stored user id as updater. Only result code 1
     * triggers a request for page 1; any other code changes nothing here.
     */
    fun getArchivesRefuse(id: String, sendFileId: String) {
        val params = HttpParams()
        params.put(Constants.Id,id)
        params.put(Constants.SendFileId,sendFileId)
        params.put(Constants.UpdateById,SharedPreferencesUtils.getId(activity))
        ZCOkHttpUtils.GetArchivesSendRefuse(activity,params,object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                if (JsonPares.getResultMsg(sResult).code==1){
                    getArchivesRecordList(1)
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
            }
        })
    }
    /**
     * With no thread mode given, EventBus runs this on the thread that posted the event. Any
     * message containing the substring "RefuseSuccess" matches.
     */
    @Subscribe
    fun Event(examineEvent: ExamineEvent) {
        val message = examineEvent.message
        if (message.contains("RefuseSuccess")) {
            getArchivesRecordList(1)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_file_review
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBaseRefreshLayout = rootView.findViewById(R.id.refresh_recyclerView)
        mAdapter = CommonAdapter.Builder<ArchivesRecordSendListModel.DataBean.ListBean>()
            .setLayoutId(R.layout.item_file_review)
            .addBindView{ holder, position, itemData ->
                val text =holder.itemView.findViewById<TextView>(R.id.tv_content)
                text.text =itemData.sendFile.fileTitle

                val tv_people = holder.itemView.findViewById<TextView>(R.id.tv_people)
                tv_people.text ="申请人："+itemData.createBy.name

                val tv_time = holder.itemView.findViewById<TextView>(R.id.tv_time)
                tv_time.text ="申请时间："+itemData.updateDate

                // Only status "0" shows the action buttons; every other status hides them.
                if (itemData.status.equals("0"))
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_btn).visibility=View.VISIBLE
                else
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_btn).visibility=View.GONE

                // Listeners are set again on each bind, so a recycled row acts on the item it
                // currently shows.
                holder.itemView.findViewById<TextView>(R.id.tv_reject).setOnClickListener{
                    getArchivesRefuse(itemData.id,itemData.sendFileId)
                }

                holder.itemView.findViewById<TextView>(R.id.tv_success).setOnClickListener {
                    val fragment = FileReviewTimeDialogFragment()
                    val  bundle= Bundle()
                    bundle.putString(Constants.Id,itemData.id)
                    // The send file id goes under the ReceiveFileId key, which is the key the
                    // dialog receives it by.
                    bundle.putString(Constants.ReceiveFileId,itemData.sendFileId)
                    // The title read from the arguments travels to the dialog as its Type.
                    bundle.putString(Constants.Type,title)
                    fragment.arguments = bundle
                    // activity!! throws if the fragment is no longer attached when the button is
                    // tapped.
                    fragment.show(activity!!.getSupportFragmentManager())
                }
            }
            .addItemListener { _, position, data ->
            }
            .create()

        mBaseRefreshLayout.mRecyclerView
            .addItemDecoration(RecycleViewDivider(context!!,
                LinearLayoutManager.HORIZONTAL,16, ContextCompat.getColor(context!!,R.color.colorLine)))
        mBaseRefreshLayout.setAdapter(mAdapter)
        // Loads triggered from here on reach the server through the listener below, which passes
        // the list's page index straight through.
        mBaseRefreshLayout.mRefreshLayout.autoRefresh()
        mBaseRefreshLayout.onLoadListener { index ->
            getArchivesRecordList(index)
        }
    }

    override fun initToolBar() {
    }

    override fun initData() {
        // Registering an already registered subscriber makes EventBus throw. This call therefore
        // depends on each initData being balanced by the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        getArchivesRecordList(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }
}
