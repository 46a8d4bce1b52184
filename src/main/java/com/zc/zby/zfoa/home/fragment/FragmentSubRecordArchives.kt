/*
 * Shows the view records of one archive category, picked by the title given to newInstance, with
 * keyword search and paged loading. initData turns the title into a category key, builds the row
 * adapter and hands page requests from the refresh list to getDataList. getDataList picks an
 * endpoint by that key and posts the page number and keyword. On success, transformData parses the
 * category's own response model into shared LHArchivesRecordModel rows for the list. The search
 * action in the field and the search icon both restart at page 1.
 */
package com.zc.zby.zfoa.home.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.lzy.okhttputils.model.HttpParams
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils
import com.zc.zby.zfoa.Utils.UrlUtil
import com.zc.zby.zfoa.base.BaseApplication
import com.zc.zby.zfoa.base.BaseFragment
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.model.DocumentArchivesRecordModel
import com.zc.zby.zfoa.model.LHArchivesRecordModel
import com.zc.zby.zfoa.model.ReplyArchivesRecordModel
import com.zc.zby.zfoa.model.SendArchivesRecordModel
import com.zc.zby.zfoa.model.SendOkArchivesRecordModel
import com.solbevo.sdk.view.recyclerview.RefreshRecyclerView
import com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter

import kotlinx.android.synthetic.main.fragment_kotlin_sub_archives.*

import okhttp3.Call
import okhttp3.Response

class FragmentSubRecordArchives : BaseFragment() {
    /**
     * Set in initViews; initData and every response use it, so both depend on initViews having run
     * first.
     */
    lateinit var mBaseRefreshLayout:RefreshRecyclerView<LHArchivesRecordModel>
    // Kept in the arguments, which a page the system recreates gets back.
    val title:String get() = arguments?.getString(Constants.Title) ?: ""
    /**
     * Category key: 0 to 3 each select an endpoint in getDataList and a response model in
     * transformData. It is set once in initData from title.
     */
    var archivesKey = 0
    // The keyword of the search shown; later pages ask with it.
    var keyword = ""
    lateinit var mAdapter: CommonAdapter<LHArchivesRecordModel>

    /**
     * Walks the configured module map and returns the first key whose value equals title. If
     * nothing matches, it returns 0, so an unknown or empty title loads category 0's records.
     */
    private fun archiveTitleToKey(title:String):Int {
        for ((key, value)in BaseApplication.configStrategy.archivesModuleString()) {
            if (value == title)
                return key
        }
        return 0
    }

    private fun getDataList(page:Int){
        val path:String
        // A key outside 0..3 gives a blank path, and the return below then sends no request and
        // leaves the list unchanged.
        when(archivesKey){
            0->path= UrlUtil.PostReplyArchivesRecordListUrl
            1->path= UrlUtil.PostSendArchivesRecordListUrl
            2->path= UrlUtil.PostDocumentArchivesRecordListUrl
            3->path= UrlUtil.PostSendOkArchivesRecordListUrl
            else-> path= ""
        }
        if (path.isBlank()) return
        val params= HttpParams()

        // The page number comes from the refresh list's load listener, or is 1 when a search
        // starts.
        params.put(Constants.PageNo,page)
        // Page 1 starts a search with the text in the field; later pages keep that search's
        // keyword, even if the field was edited since.
        if (page == 1) keyword = et_keyword.text.toString()
        params.put(Constants.Keyword,keyword)
        // The callback may run after the user has typed a new keyword; the rows are still parsed
        // with the current archivesKey, which is fixed after initData.
        ZCOkHttpUtils.PostYQArchivesList(activity,path,params,object :StringResultCallBack(){
            // Only the base handling runs here; the list is not touched on error.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)

            }

            override fun onStringResult(sResult: String) {
                val list=transformData(sResult)
                // Each call passes one page's rows; how pages are merged is left to
                // RefreshRecyclerView.
                mBaseRefreshLayout.setDataList(list)
            }
        })
    }

    override fun initData() {
        archivesKey = archiveTitleToKey(title)
        mAdapter = CommonAdapter.Builder<LHArchivesRecordModel>()
                .setLayoutId(R.layout.item_archives_record)
                .addBindView { holder, position, itemData ->
                    var tempView = holder.itemView.findViewById<TextView>(R.id.tv_title)
                    tempView.text = itemData.title

                    // The reader line is shown only when the stored role name equals this fixed
                    // role; every other role gets GONE.
                    if (SharedPreferencesUtils.getRoleName(context)=="系统管理员"){//系统管理员
                        tempView =  holder.itemView.findViewById<TextView>(R.id.tv_reader)
                        tempView.visibility = View.VISIBLE
                        tempView.text = "查阅人：${itemData.readerName}"
                    }else{
                        // Visibility is set in both branches, so a row never depends on the
                        // layout's default for tv_reader.
                        tempView =  holder.itemView.findViewById<TextView>(R.id.tv_reader)
                        tempView.visibility = View.GONE
                    }
                    tempView =  holder.itemView.findViewById<TextView>(R.id.tv_record_date)
                    tempView.text = "查看时间：${itemData.updateTime}"
                }
                .create()
        // The list needs its layout manager and divider before the adapter is attached below.
        mBaseRefreshLayout.mRecyclerView.layoutManager = LinearLayoutManager(context)
        mBaseRefreshLayout.mRecyclerView.addItemDecoration(DividerDecoration(ContextCompat.getColor(requireContext(), R.color.colorLine), 1))
        mBaseRefreshLayout.setAdapter(mAdapter)
        // The refresh list supplies the page number it wants, and that number is passed straight
        // through as PageNo.
        mBaseRefreshLayout.onLoadListener {
            getDataList(it)
        }
    }

    override fun getLayoutId(): Int =R.layout.fragment_kotlin_sub_archives

    override fun initViews(savedInstanceState: Bundle?) {
        mBaseRefreshLayout = rootView.findViewById(R.id.refresh_recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first load runs here, not in initData, because page 1 reads et_keyword, which needs
        // the view to exist.
        getDataList(1)
        et_keyword.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Either the keyboard's search action or an Enter key event starts a new search.
                // Returning true consumes the event, so the editor does not handle it further.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    getDataList(1)
                    return true;
                }
                return false
            }
        })
        iv_search.setOnClickListener {
            getDataList(1)
        }
    }

    override fun initToolBar() {
    }

    /**
     * Builds rows from one response, using the model for archivesKey. Each category takes its
     * title from a different nested object (receiveFile, sendFile, document or oaSendFileFormal),
     * but updateDate and createBy.name are read the same way in all four. A null list, or a key
     * outside 0..3, yields an empty list.
     */
    fun transformData(result: String):ArrayList<LHArchivesRecordModel>{
        val list= arrayListOf<LHArchivesRecordModel>()

        var model:LHArchivesRecordModel
        when(archivesKey){
            0->{//收文
                val baseModel=GsonUtil.GsonToBean(result, ReplyArchivesRecordModel::class.java)
                if (baseModel.data.list != null) {
                    for (data in baseModel.data.list) {
                        model = LHArchivesRecordModel()
                        model.title = data.receiveFile.fileTitle
                        model.updateTime = data.updateDate
                        model.readerName = data.createBy.name
                        list.add(model)
                    }
                }
            }
            1->{//发文
                val baseModel=GsonUtil.GsonToBean(result, SendArchivesRecordModel::class.java)
                if (baseModel.data.list != null) {
                    for (data in baseModel.data.list) {
                        model = LHArchivesRecordModel()
                        model.title = data.sendFile.fileTitle
                        model.updateTime = data.updateDate
                        model.readerName = data.createBy.name
                        list.add(model)
                    }
                }
            }
            2->{
                val baseModel=GsonUtil.GsonToBean(result, DocumentArchivesRecordModel::class.java)
                if (baseModel.data.list != null) {
                    for (data in baseModel.data.list) {
                        model = LHArchivesRecordModel()
                        model.title = data.document.title
                        model.updateTime = data.updateDate
                        model.readerName = data.createBy.name
                        list.add(model)
                    }
                }
            }
            3->{//发文办结
                val baseModel=GsonUtil.GsonToBean(result, SendOkArchivesRecordModel::class.java)
                if (baseModel.data.list != null) {
                    for (data in baseModel.data.list) {
                        model = LHArchivesRecordModel()
                        model.title = data.oaSendFileFormal.fileTitle
                        model.updateTime = data.updateDate
                        model.readerName = data.createBy.name
                        list.add(model)
                    }
                }
            }
        }
        return list
    }

    /**
     * 创建fragment实例
     *
     * @return FragmentSubRecordArchives
     */
    companion object {
        /**
         * Lets Java callers use FragmentSubRecordArchives.newInstance without going through the
         * companion.
         */
        @JvmStatic
        fun newInstance(subTitle:String): FragmentSubRecordArchives {
            // The title is kept in the arguments and is resolved to a key in initData.
            val archives= FragmentSubRecordArchives()
            // For example, newInstance with a title equal to the module string stored under key 2
            // makes initData set archivesKey to 2, which loads document records.
            archives.arguments = Bundle().apply { putString(Constants.Title, subTitle) }
            return archives
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
