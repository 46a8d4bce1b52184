/*
 * Shows a paged, searchable list of office documents or office-supply requests, choosing the list
 * by the type of the HomeItemModule read from the launching Intent. initViews builds the adapter
 * and starts an automatic refresh. The RefreshRecyclerView load listener and the search box both
 * pass a page number and the keyword to getDataList, which routes by type to one of three request
 * methods. Each callback parses the JSON into a type-specific model, flattens its rows through
 * transformDataList into DocumentListItemBean, and updates the list and its paging state. A tapped
 * row's position is kept so the EventBus handler can later remove that row.
 */
package com.zc.zby.zfoa.kotlin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okhttputils.model.HttpParams
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.LogUtil
import com.zc.zby.zfoa.Utils.TipDialogUtil
import com.zc.zby.zfoa.Utils.UrlUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.base.BaseApplication
import com.zc.zby.zfoa.event.SendEvent
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.model.DocumentListItemBean
import com.zc.zby.zfoa.model.HomeItemModule
import com.zc.zby.zfoa.model.OfficeToDoModel
import com.zc.zby.zfoa.model.ReplyToDoModel
import com.zc.zby.zfoa.model.SendManageModel
import com.zc.zby.zfoa.model.SendToDoModel
import com.solbevo.sdk.tools.ToastUtils
import com.solbevo.sdk.view.recyclerview.RefreshRecyclerView
import com.solbevo.sdk.view.recyclerview.ViewHolder
import com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 文件列表
 */
class DocumentListActivtiy : BaseActivity() {

    companion object {
        
        /**
         * Intent extra key under which newInstance stores the module.
         */
        private const val KEY_ITEM = "KEY_ITEM"
        
        /**
         * Starts this activity from any Context, passing the module as an Intent extra.
         */
        fun newInstance(context: Context, mHomeModel : HomeItemModule){
            val i = Intent(context, DocumentListActivtiy::class.java)
            i.putExtra(KEY_ITEM, mHomeModel)
            context.startActivity(i)
        }
    }

    /**
     * Selects which list this screen shows. Its type drives header visibility, row binding,
     * request routing and response parsing, and its moduleString supplies the title and the search
     * hint.
     */
    lateinit var mHomeModel : HomeItemModule
    lateinit var mRefreshRecyclerView : RefreshRecyclerView<DocumentListItemBean>
    lateinit var mAdapter: CommonAdapter<DocumentListItemBean>
    /**
     * Adapter position of the last tapped row, read by the SendEvent handler to remove that row.
     */
    var mClickPosition = 0

    override fun getLayoutId(): Int {
        // The layout must contain refresh_recyclerView, et_keyword, iv_search and tv_label_status,
        // which this class looks up by id.
        return R.layout.fragment_kotlin_send_todo
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // Every later step reads mHomeModel, so it is assigned before anything else.
        mHomeModel = intent.getSerializableExtra(Constants.BUNDILE_KEY_DATA) as HomeItemModule
        if (mHomeModel == null) {
            finish()
            return
        }

        // Office-supply lists show no status column, so the header label is hidden to match the
        // rows, which hide tv_status in the binder below.
        if (mHomeModel.type == HomeItemModule.SECOND_ITEM_OFFICE_SUPPLIES_TODO || mHomeModel.type == HomeItemModule.SECOND_ITEM_OFFICE_SUPPLIES_DONE){
            val tvStatus : TextView = findViewById(R.id.tv_label_status)
            tvStatus.visibility = View.GONE
        }

        // Paired with unregister in onDestroy, this lets the @Subscribe handler at the end of the
        // class receive events.
        EventBus.getDefault().register(this)

        mRefreshRecyclerView = findViewById(R.id.refresh_recyclerView)
        mRefreshRecyclerView.setEmptySrc(R.mipmap.empty_icon)

        // Rows bind only the flattened DocumentListItemBean, so the binder never needs to know
        // which server model produced a row.
        mAdapter = CommonAdapter.Builder<DocumentListItemBean>()
                .setLayoutId(R.layout.item_reply_todo)
                .addBindView { viewHolder: ViewHolder, position: Int, itemData: DocumentListItemBean ->

                    viewHolder.itemView.findViewById<TextView>(R.id.tv_title).text = itemData.title

                    // The status text is still assigned afterwards; for office-supply types it is
                    // only hidden.
                    if (mHomeModel.type == HomeItemModule.SECOND_ITEM_OFFICE_SUPPLIES_TODO || mHomeModel.type == HomeItemModule.SECOND_ITEM_OFFICE_SUPPLIES_DONE) {
                        viewHolder.itemView.findViewById<TextView>(R.id.tv_status).visibility = View.GONE
                    }
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_status).text = itemData.status
                    viewHolder.itemView.findViewById<TextView>(R.id.iv_date).text = itemData.createDate
                }
                .addItemListener { viewHolder: ViewHolder, position: Int, data: DocumentListItemBean ->
                    mClickPosition = position
                    // The position is stored first so a later SendEvent can remove this row. The
                    // click itself is delegated to the application's configStrategy with the
                    // module type and the row's id, taskId and description.
                    BaseApplication.configStrategy.documentItemClick(this, mHomeModel.type, data.id, data.taskId, data.description)
                }
                .create()
        // Adds a RecycleViewDivider drawn in colorLine between rows.
        mRefreshRecyclerView.mRecyclerView!!.addItemDecoration(RecycleViewDivider(this@DocumentListActivtiy, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(this, R.color.colorLine)))
        mRefreshRecyclerView.setAdapter(mAdapter)
        // Requests a refresh straight away, so the first page loads without user action.
        mRefreshRecyclerView.mRefreshLayout.autoRefresh()

        // Refresh and load-more both arrive here with a page number. The keyword text is read on
        // each call, so paging keeps the active search filter.
        mRefreshRecyclerView.onLoadListener { pageNo->
            getDataList(pageNo, findViewById<EditText>(R.id.et_keyword).text.toString())
        }
    }

    /**
     * Routes by module type to the matching request. A type outside these cases makes no request
     * and leaves the list as it is.
     */
    private fun getDataList(pageNo : Int, key : String){
        /**
         *  0 - 发文待办, 1 - 发文已办, 2 - 收文待办, 3 - 收文已办, 12 - 待办列表, 13 - 已办列表
         *  14 - 发文管理
         */
        when (mHomeModel.type) {
            // Send and receive lists, both to-do and done, go to getDocumentList, which switches
            // on the type again to pick the URL and the parser.
            HomeItemModule.SECOND_ITEM_SEND_TODO, HomeItemModule.SECOND_ITEM_SEND_DONE, HomeItemModule.SECOND_ITEM_RECEIVE_TODO, HomeItemModule.SECOND_ITEM_RECEIVE_DONE -> {
                getDocumentList(pageNo, key)
            }
            HomeItemModule.SECOND_ITEM_OFFICE_SUPPLIES_TODO -> {
                getOfficeTodoList(pageNo, key)

            }
            HomeItemModule.SECOND_ITEM_OFFICE_SUPPLIES_DONE -> {
                getOfficeDoneList(pageNo, key)
            }
            HomeItemModule.SECOND_ITEM_SEND_MANAGE->{
                getDocumentList(pageNo, key)
            }
        }
    }

    /**
     * 发文待办, 发文已办, 收文待办, 收文已办, 发文管理
     */
    private fun getDocumentList(
        page: Int,
        title: String
    ) {
        val urlPath: String

        // Page size is fixed at 20 rows, and the keyword is sent as the file-title filter, so an
        // empty keyword is sent as an empty string.
        val params = HttpParams()
        params.put(Constants.PageNo, page)
        params.put(Constants.PageSize, 20)
        params.put(Constants.FileTitle, title)

        // Maps the type to an endpoint. Any other type yields an empty string, which the blank
        // check below catches.
        urlPath = when (mHomeModel.type) {
            HomeItemModule.SECOND_ITEM_SEND_TODO->{
                UrlUtil.SendToDoUrl
            }
            HomeItemModule.SECOND_ITEM_SEND_DONE->{
                UrlUtil.SendDoneUrl
            }
            HomeItemModule.SECOND_ITEM_RECEIVE_TODO->{
                UrlUtil.ReplyToDoUrl
            }
            HomeItemModule.SECOND_ITEM_RECEIVE_DONE->{
                UrlUtil.ReplyDoneUrl
            }
            HomeItemModule.SECOND_ITEM_SEND_MANAGE->{
                UrlUtil.SendManageUrl
            }
            else->{
                ""
            }
        }

        // Stops before any network call when no endpoint matched, showing a toast instead.
        if (urlPath.isBlank()){
            ToastUtils.show("参数错误")
            return
        }

        ZCOkHttpUtils.PostDocumentList(this, urlPath, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {

                // These stay 0 when the type matches no branch or the response has no data object,
                // which makes the paging test below keep loading enabled.
                var pageNo = 0
                var pageSize = 0
                var count = 0

                when(mHomeModel.type){
                    // Send to-do and send done share SendToDoModel. A missing data object passes
                    // null to setDataList instead of a list.
                    HomeItemModule.SECOND_ITEM_SEND_TODO, HomeItemModule.SECOND_ITEM_SEND_DONE->{
                        val sendToDoModel =
                            GsonUtil.GsonToBean(sResult, SendToDoModel::class.java)
                        if (sendToDoModel.data != null) {
                            pageNo = sendToDoModel.data.pageNo
                            pageSize = sendToDoModel.data.pageSize
                            count = sendToDoModel.data.count
                            mRefreshRecyclerView.setDataList(transformDataList(sendToDoModel.data.list))
                        } else {
                            mRefreshRecyclerView.setDataList(null)
                        }
                    }
                    // Receive to-do and receive done share ReplyToDoModel and follow the same null
                    // handling.
                    HomeItemModule.SECOND_ITEM_RECEIVE_TODO, HomeItemModule.SECOND_ITEM_RECEIVE_DONE->{
                        val replyToDoModel =
                            GsonUtil.GsonToBean(sResult, ReplyToDoModel::class.java)
                        if (replyToDoModel.data != null) {
                            pageNo = replyToDoModel.data.pageNo
                            pageSize = replyToDoModel.data.pageSize
                            count = replyToDoModel.data.count
                            mRefreshRecyclerView.setDataList(transformDataList(replyToDoModel.data.list))
                        } else {
                            mRefreshRecyclerView.setDataList(null)
                        }
                    }
                    // Send management is parsed with its own SendManageModel, with the same null
                    // handling.
                    HomeItemModule.SECOND_ITEM_SEND_MANAGE->{
                        val sendManageModel =
                            GsonUtil.GsonToBean(sResult, SendManageModel::class.java)
                        if (sendManageModel.data != null) {
                            pageNo = sendManageModel.data.pageNo
                            pageSize = sendManageModel.data.pageSize
                            count = sendManageModel.data.count
                            mRefreshRecyclerView.setDataList(transformDataList(sendManageModel.data.list))
                        } else {
                            mRefreshRecyclerView.setDataList(null)
                        }
                    }
                }

                // Paging end test. With pageNo 3, pageSize 20 and count 55, 60 >= 55, so no more
                // data. At pageNo 2, 40 < 55, so loading continues. The pageNo > 0 guard matters
                // when all three are 0, because 0 >= 0 would otherwise end paging.
                if ((pageNo > 0) && (pageNo * pageSize >= count)) {
                    mRefreshRecyclerView.mRefreshLayout.setNoMoreData(true)
                } else {
                    mRefreshRecyclerView.mRefreshLayout.setNoMoreData(false)
                }
            }
        })
    }

    private fun getOfficeTodoList(
        page: Int,
        title: String
    ) {
        // Unlike the document lists, no page size is sent here.
        val params = HttpParams()
        params.put(Constants.PageNo, page)
        params.put(Constants.FileTitle, title)

        ZCOkHttpUtils.PostOfficeTodoListUrl(this, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                // Logs the raw response before parsing.
                LogUtil.e(sResult)

                val officeToDoModel =
                    GsonUtil.GsonToBean(sResult, OfficeToDoModel::class.java)
                // Rows are flattened the same way as the document lists. Here the end test only
                // ever switches no-more-data on. For example, pageNo 1, pageSize 10 and count 8
                // gives 10 >= 8, so loading finishes.
                mRefreshRecyclerView.setDataList(transformDataList(officeToDoModel.data.list))
                if (officeToDoModel.data.pageNo * officeToDoModel.data.pageSize >= officeToDoModel.data.count) {
                    mRefreshRecyclerView.finishLoadMoreWithNoMoreData()
                }
            }
        })
    }

    private fun getOfficeDoneList(
        page: Int,
        title: String
    ) {
        // The done list posts to its own endpoint but is parsed with the same OfficeToDoModel as
        // the to-do list.
        val params = HttpParams()
        params.put(Constants.PageNo, page)
        params.put(Constants.FileTitle, title)

        ZCOkHttpUtils.PostOfficeDoneListUrl(this, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                LogUtil.e(sResult)

                val officeToDoModel =
                    GsonUtil.GsonToBean(sResult, OfficeToDoModel::class.java)
                mRefreshRecyclerView.setDataList(transformDataList(officeToDoModel.data.list))
                if (officeToDoModel.data.pageNo * officeToDoModel.data.pageSize >= officeToDoModel.data.count) {
                    mRefreshRecyclerView.finishLoadMoreWithNoMoreData()
                }
            }
        })
    }

    /**
     * Flattens every supported server row type into DocumentListItemBean. Null or empty input
     * returns null rather than an empty list, and setDataList receives that null as it is. Rows of
     * any other type are skipped without notice.
     */
    private fun transformDataList(list: List<*>?): java.util.ArrayList<DocumentListItemBean>? {
        if (list == null || list.isEmpty()) return null
        val itemList = java.util.ArrayList<DocumentListItemBean>()
        for (item in list) {
            if (item is ReplyToDoModel.DataBean.ListBean) {
                // Keeps only the text before the first space of the date-time string; a string
                // with no space is kept whole.
                val createDate = item.receiveFile.createDate.split(" ".toRegex()).toTypedArray()[0]
                // A null secret degree becomes an empty string, so the bean always gets a non-null
                // value.
                val secretDegree = item.receiveFile.secretDegree ?: ""
                itemList.add(
                    DocumentListItemBean(
                        item.receiveFile.id,
                        "",
                        item.description,
                        item.receiveFile.fileTitle,
                        secretDegree,
                        createDate = createDate
                    )
                )
            } else if (item is SendToDoModel.DataBean.ListBean) {
                val createDate = item.sendFile.createDate.split(" ".toRegex()).toTypedArray()[0]
                val secretDegree = item.sendFile.secretDegree ?: ""
                itemList.add(
                    DocumentListItemBean(
                        item.sendFile.id,
                        "",
                        item.description,
                        item.sendFile.fileTitle,
                        secretDegree, createDate = createDate
                    )
                )
            } else if (item is SendManageModel.DataBean.ListBean){
                // Send-management rows are flat, so fields are read straight from the row, and the
                // description slot gets the literal "0". A plain-string split on one space gives
                // the same result as the regex split used elsewhere.
                val createDate = item.createDate.split(" ")[0]
                val secretDegree = item.secretDegree ?: ""
                itemList.add(
                    DocumentListItemBean(
                        item.id,
                        "",
                        "0",
                        item.fileTitle,
                        secretDegree, createDate = createDate
                    )
                )
            }else if (item is OfficeToDoModel.DataBean.ListBean) {
                // Office-supply rows put the collection's id in the first slot and the row's own
                // id in the second, use goodsReason as the title, and leave the secret degree
                // empty.
                val createDate = item.goodsCollection.createDate.split(" ".toRegex()).toTypedArray()[0]
                itemList.add(
                    DocumentListItemBean(
                        item.goodsCollection.id,
                        item.id,
                        item.description,
                        item.goodsCollection.goodsReason,
                        "", createDate = createDate
                    )
                )
            } else if (item is OfficeToDoModel.DataBean.ListBean) {
                val createDate = item.goodsCollection.createDate.split(" ".toRegex()).toTypedArray()[0]
                itemList.add(
                    DocumentListItemBean(
                        item.goodsCollection.id,
                        item.id,
                        item.description,
                        item.goodsCollection.goodsReason,
                        "", createDate = createDate
                    )
                )
            }
        }
        return itemList
    }

    override fun initData() {
        findViewById<EditText>(R.id.et_keyword).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard search action or an Enter key reloads from page 1 with the current
                // keyword. Returning true consumes the action; any other action falls through with
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)){
                    getDataList(1, findViewById<EditText>(R.id.et_keyword).text.toString())
                    return true
                }
                return false
            }

        })

        // The search icon runs the same page-1 query as the keyboard action.
        findViewById<ImageView>(R.id.iv_search).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                getDataList(1, findViewById<EditText>(R.id.et_keyword).text.toString())
            }

        })
    }

    override fun initToolBar() {
        // Both the hint and the title come from moduleString, so mHomeModel must already be
        // assigned here, or the lateinit read throws.
        findViewById<EditText>(R.id.et_keyword).hint = "请输入${mHomeModel.moduleString}标题"
        toolbarTitle.text = mHomeModel.moduleString
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a finished activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread for every SendEvent. It shows a success tip, removes the row at
     * mClickPosition, then rebinds the rows after it so their positions update. For example, with
     * 5 rows and position 2 clicked, index 2 is removed, leaving 4 rows, so the changed range is 2
     * rows starting at index 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun SendEvent(sendEvent: SendEvent) {
        TipDialogUtil.showTipDialog(this@DocumentListActivtiy, "成功")
        mAdapter.mDataList.removeAt(mClickPosition)
        mAdapter.notifyItemRemoved(mClickPosition)
        mAdapter.notifyItemRangeChanged(mClickPosition, mAdapter.mDataList.size - mClickPosition)
    }
}
