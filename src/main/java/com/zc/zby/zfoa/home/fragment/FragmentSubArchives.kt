/*
 * Shows one archive category as a paged, searchable list whose rows can be opened or requested.
 * The page title in the arguments is mapped to a category number, and that number picks the list
 * and request endpoints. getDataList loads a page, either from the search field or from the
 * refresh layout's paging, and fills the list. Each row gets a status-driven action button and a
 * wrapping strip of label chips. Apply requests and label-edit events update the list, the first
 * by changing one row in place and the second by reloading page 1.
 */
package com.zc.zby.zfoa.home.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.lzy.okhttputils.model.HttpParams
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.JsonPares
import com.zc.zby.zfoa.Utils.UrlUtil
import com.zc.zby.zfoa.base.BaseApplication
import com.zc.zby.zfoa.base.BaseFragment
import com.zc.zby.zfoa.event.ExamineEvent
import com.zc.zby.zfoa.home.adapter.FlowAdapter
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity
import com.zc.zby.zfoa.kotlin.FileListEditActivity
import com.zc.zby.zfoa.model.ArchivesListModel
import com.solbevo.sdk.view.recyclerview.RefreshRecyclerView
import com.solbevo.sdk.view.recyclerview.ViewHolder
import com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Page for one archive category; EventBus delivers ExamineEvent to it between initData and
 * onDestroyView.
 */
class FragmentSubArchives: BaseFragment() {
    lateinit var mBaseRefreshLayout: RefreshRecyclerView<ArchivesListModel.DataBean.ListBean>
    lateinit var mAdapter: CommonAdapter<ArchivesListModel.DataBean.ListBean>
    /**
     * Set in initData from the title, then used to choose URLs and passed to the detail and
     * label-edit pages.
     */
    var archivesKey = 0 //档案类型 0：收文，1：发文，2：内部公文， 3:拟稿

    lateinit var mData: ArrayList<String>
    /**
     * Replaced on every row bind, so it and the adapter below only ever refer to the row bound
     * most recently.
     */
    lateinit var mDataList: ArrayList<String>
    lateinit var mStaggerAndGvAdapter: FlowAdapter
    // Kept in the arguments, which a page the system recreates gets back.
    val title get() = arguments?.getString(Constants.Title) ?: ""
    // The keyword of the search shown; later pages ask with it.
    var keyword = ""

    companion object {
        /**
         * 创建实例
         *
         * @param subTitle 档案标题
         * @return
         */
        @JvmStatic
        fun newInstance(subTitle: String): FragmentSubArchives {
            // The subtitle goes into the arguments under Constants.Title, which is where the title
            // getter reads it back.
            val fragment = FragmentSubArchives()
            fragment.arguments = Bundle().apply { putString(Constants.Title, subTitle) }
            return fragment
        }
    }

    /**
     * Reverse lookup in the configured number-to-name map: it returns the first key whose name
     * equals the title. A title that matches no name yields 0, the same key as the first category.
     */
    private fun archiveTitleToKey(title: String): Int {
        var hashMap = BaseApplication.configStrategy.archivesModuleString()
        var key = 0
        for (keyItem in hashMap.keys){
            if(hashMap[keyItem] == title){
                // The map's key type is nullable, so the matched key is forced to non-null here.
                key = keyItem!!
                break
            }
        }
        return key
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_kotlin_sub_archives
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBaseRefreshLayout = rootView.findViewById(R.id.refresh_recyclerView)
    }

    override fun initToolBar() {

    }

    /**
     * Loads page 1 at once, then wires both search triggers to restart from page 1 with the
     * field's current text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getDataList(1)

       requireView().findViewById<EditText>(R.id.et_keyword).setOnEditorActionListener(object : TextView.OnEditorActionListener{
           override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
               // Reacts to the keyboard's search action or to a hardware Enter; returning true
               // consumes the event.
               if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                   getDataList(1)
                   return true
               }
               return false
           }
       })

        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                getDataList(1)
            }

        })
    }
    /**
     * Any event whose message contains Constants.SaveLabel reloads page 1, so edited labels appear
     * in the list.
     */
    @Subscribe
    fun Event(examineEvent: ExamineEvent) {//消息
        if (examineEvent.message.contains(Constants.SaveLabel)) {
            getDataList(1)
        }
    }

    override fun initData() {
        // EventBus refuses a second register of the same subscriber, so each initData call must be
        // matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        archivesKey = archiveTitleToKey(title)
        // Row binding: it sets the title, builds the label chips, and then sets the status text
        // and button from the row's status.
        mAdapter = CommonAdapter.Builder<ArchivesListModel.DataBean.ListBean>().setLayoutId(R.layout.item_archives_jinrongju)
            .addBindView { holder: ViewHolder, position: Int, itemData: ArchivesListModel.DataBean.ListBean ->
                    holder.itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
                    holder.itemView.findViewById<Button>(R.id.bt_read).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_title).text = itemData.title

                    // The chip list starts with a caption chip followed by the labels; with no
                    // labels it holds a single "none" chip.
                    mDataList = ArrayList<String>()
                    if (itemData.labelList != null && !itemData.labelList.isEmpty()) {
                        mDataList.add("公文标签:")
                        mDataList.addAll(itemData.labelList)
                    } else {
                        mDataList.add("公文标签:无")
                    }


                    mStaggerAndGvAdapter = FlowAdapter(mDataList, itemData.hasLable)
                    mStaggerAndGvAdapter.setOnItemClickListerner(object : FlowAdapter.OnItemClickListerner{
                        override fun onItemClick(position: Int) {
                            //跳转到标签编辑页
                            var bundle = Bundle()
                            bundle.putString(Constants.Label, itemData.label.toString())
                            bundle.putString(Constants.FileId, itemData.id)
                            bundle.putString(Constants.Title, itemData.title)
                            bundle.putInt(Constants.Action, archivesKey)
                            // Rows whose hasLable is "0" ignore chip taps; any other value opens
                            // the label editor for that file and category.
                            if(itemData.hasLable != "0")//0无标签，1有标签
                            startActivity(Constants.IdBundle, bundle, FileListEditActivity::class.java)
                        }

                    })

                    holder.itemView.findViewById<RecyclerView>(R.id.rv_flowImpl).setAdapter(mStaggerAndGvAdapter)
                    // Lays the chips out left to right, wrapping onto new lines and aligning them
                    // to the start; a new manager is created on each bind.
                    var flexboxLayoutManager = FlexboxLayoutManager(activity, FlexDirection.ROW)
                    flexboxLayoutManager.flexWrap = FlexWrap.WRAP
                    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
                    flexboxLayoutManager.alignItems = AlignItems.FLEX_START
                    holder.itemView.findViewById<RecyclerView>(R.id.rv_flowImpl).layoutManager = flexboxLayoutManager

                    // "0" shows "applying" and hides the button; "1" shows a view button; "2"
                    // shows "rejected" and an apply button; "3" shows only an apply button.
                    when(itemData.status){
                        "0"-> {
                            holder.itemView.findViewById<TextView>(R.id.tv_status).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_status).text = "申请中"
                            holder.itemView.findViewById<Button>(R.id.bt_read).visibility = View.GONE
                        }
                        "1"-> {
                            holder.itemView.findViewById<TextView>(R.id.tv_status).visibility = View.GONE
                            holder.itemView.findViewById<Button>(R.id.bt_read).visibility = View.VISIBLE
                            holder.itemView.findViewById<Button>(R.id.bt_read).text = "查看"
                        }
                        "2"-> {
                            holder.itemView.findViewById<TextView>(R.id.tv_status).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_status).text = "已驳回"
                            holder.itemView.findViewById<Button>(R.id.bt_read).visibility = View.VISIBLE
                            holder.itemView.findViewById<Button>(R.id.bt_read).text = "申请"
                        }
                        "3"-> {
                            holder.itemView.findViewById<TextView>(R.id.tv_status).visibility = View.GONE
                            holder.itemView.findViewById<Button>(R.id.bt_read).visibility = View.VISIBLE
                            holder.itemView.findViewById<Button>(R.id.bt_read).text = "申请"
                        }
                    }

                    holder.itemView.findViewById<Button>(R.id.bt_read).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            // position is the adapter position at bind time; onItemClick uses it to find
                            // the row again.
                            onItemClick(itemData.status, position)
                        }
                    })

            }.create()

        // A vertical list with 1-pixel dividers; the refresh layout supplies the page number when
        // the user pulls or scrolls for more.
        mBaseRefreshLayout.mRecyclerView.setLayoutManager(LinearLayoutManager(context))
        mBaseRefreshLayout.mRecyclerView.addItemDecoration(DividerDecoration(ContextCompat.getColor(requireContext(), R.color.colorLine), 1))
        mBaseRefreshLayout.setAdapter(mAdapter)
        mBaseRefreshLayout.onLoadListener { pageNo -> getDataList(pageNo) }
    }

    /**
     *
     * 功能描述： 根据档案类型请求档案列表
     */
    private fun getDataList(pageNo: Int) {
        // Category numbers outside 0 to 3 map to a blank URL, and then no request is sent.
        val url = when (archivesKey) {
            0 -> UrlUtil.PostReplyArchivesListUrl
            1 -> UrlUtil.PostSendArchivesListUrl
            2 -> UrlUtil.PostDocumentArchivesListUrl
            3 -> UrlUtil.PostSendOkArchivesListUrl
            else -> ""
        }
        if (url.isBlank()){
            return
        }
        var params = HttpParams()
        params.put(Constants.PageNo, pageNo)
        // Page 1 starts a search with the text in the field; later pages keep that search's
        // keyword, even if the field was edited since.
        if (pageNo == 1) keyword = requireView().findViewById<EditText>(R.id.et_keyword).text.toString()
        params.put(Constants.Keyword, keyword)
        // Errors are passed on to the base callback only, so the list stays as it was.
        ZCOkHttpUtils.PostYQArchivesList(activity, url, params, object : StringResultCallBack() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
            }

            override fun onStringResult(sResult: String) {
                val listModel = GsonUtil.GsonToBean(sResult, ArchivesListModel::class.java)

                if (listModel.data != null) {
                    mBaseRefreshLayout.setDataList(listModel.data.list)

                    // Paging ends when the pages loaded so far cover the total: with pageNo 3,
                    // pageSize 10 and count 25, 30 ≥ 25 stops paging, while pageNo 2 gives 20 < 25
                    // and allows more.
                    if(listModel.data.pageNo * listModel.data.pageSize >= listModel.data.count){
                        mBaseRefreshLayout.mRefreshLayout.setNoMoreData(true);
                    }else{
                        mBaseRefreshLayout.mRefreshLayout.setNoMoreData(false);
                    }

                } else {
                    // A response without data still goes to the list, as null.
                    mBaseRefreshLayout.setDataList(null);
                }

            }

        })
    }

    /**
     * Handles the row button. Status "1" opens the document, "2" and "3" fall through to the apply
     * request, and "0" or any other value does nothing.
     */
    fun onItemClick(status: String, position: Int) {
        when (status) {
            "0" //申请中
            ->
                return
            "1" -> {//查看

                var bundle = Bundle()
                // The row is looked up again by the bind-time position, so the adapter's data must
                // not have changed since that bind.
                bundle.putString(Constants.Id, mAdapter.data.get(position).id)
                bundle.putInt(Constants.SubType, archivesKey)
                if(archivesKey == 1 || archivesKey == 3)//发文（已发、拟稿）
                bundle.putString(Constants.Type, Constants.Send_Archives) else //收文（收文、内部）
                bundle.putString(Constants.Type, Constants.Reply_Archives)
                startActivity(Constants.IdBundle, bundle, DocumentDetailsActivity::class.java)
                return
            }
            "2" -> {}
            "3" -> {}
            else -> return
        }
        // The apply endpoint uses the same category numbering as the list endpoints in
        // getDataList.
        val url= when (archivesKey) {//0,收文请求，1,发文请求，2内部档案请求，3拟稿请求
            0 -> UrlUtil.PostReplyArchivesApplyUrl
            1 -> UrlUtil.PostSendArchivesApplyUrl
            2 -> UrlUtil.PostDocumentArchivesApplyUrl
            3 -> UrlUtil.PostSendOkArchivesApplyUrl
            else -> ""
        }
        if (url.isBlank()){
            return
        }
        val params = HttpParams()
        // The apply request carries only the row's id and an empty content string.
        params.put(Constants.RFid, mAdapter.data.get(position).id)
        params.put(Constants.Content, "")
        ZCOkHttpUtils.PostYQArchivesApply(activity, url, params, object :StringResultCallBack(){
            override fun onStringResult(sResult: String) {
                val resultMsg = JsonPares.getResultMsg(sResult)
                // On result code 1 the row is marked "0" locally and rebound, so it shows
                // "applying" and hides its button without a reload.
                if (resultMsg.code == 1) {
                    mAdapter.data.get(position).status = "0"
                    mAdapter.notifyItemChanged(position)
                }
            }

        })

    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Ends event delivery that initData started, so no reload can target the destroyed view.
        EventBus.getDefault().unregister(this)

    }
}
