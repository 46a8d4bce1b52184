/*
 * Shows the contacts department tree. The refresh layout's automatic refresh calls
 * getContactsTree. That posts an empty Fid, parses the reply as GroupModel and copies each entry
 * into TreeData. It then builds one TreeTitle per root entry, sets the adapter and stops the
 * refresh indicator. Tapping the search bar opens ContactsSearchActivity with an empty Id.
 */
package com.zc.zby.zfoa.contacts

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okhttputils.model.HttpParams
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.contacts.activity.ContactsSearchActivity
import com.zc.zby.zfoa.contacts.bean.TreeData
import com.zc.zby.zfoa.contacts.bean.TreeTitle
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.model.GroupModel
import com.solbevo.sdk.view.recyclerview.BaseRefreshLayout
import com.solbevo.sdk.view.recyclerview.adapter.TreeRecyclerAdapter
import com.solbevo.sdk.view.recyclerview.tree.item.TreeItem
import com.solbevo.sdk.view.recyclerview.tree.item.TreeItemGroup
import okhttp3.Call
import okhttp3.Response

class DepartmentActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_department

    override fun initViews(savedInstanceState: Bundle?) {
    }

    /**
     * A single adapter serves every refresh. Each reply replaces its items through setData rather
     * than creating a new adapter.
     */
    val treeRecyclerAdapter: TreeRecyclerAdapter = TreeRecyclerAdapter()

    override fun initData() {
        initRecyclerView()
        findViewById<RelativeLayout>(R.id.contactsSearchLayout).setOnClickListener {
            val bundle = Bundle()
            bundle.putString(Constants.Id, "")
            startActivity(Constants.IdBundle, bundle, ContactsSearchActivity::class.java)
        }
    }

    override fun initToolBar() {
        getToolbarTitle().text = "通讯录"
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        // Load-more is turned off because one request returns the whole flat list.
        findViewById<BaseRefreshLayout>(R.id.base_refresh_layout).setEnableLoadMore(false)
        findViewById<BaseRefreshLayout>(R.id.base_refresh_layout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getContactsTree()
            }
        })
        // This starts a refresh, which calls the listener above. The first load therefore takes
        // the same path as a manual pull-to-refresh.
        findViewById<BaseRefreshLayout>(R.id.base_refresh_layout).autoRefresh(100)
    }

    private fun getContactsTree() {
        val httpParams = HttpParams()
        // Fid is sent empty. The tree is built only from the flat list the server returns.
        httpParams.put(Constants.Fid, "")
        ZCOkHttpUtils.PostContactList(this, httpParams, object : StringResultCallBack() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                findViewById<BaseRefreshLayout>(R.id.base_refresh_layout).finishRefresh()
            }

            override fun onStringResult(sResult: String) {
                // The reply is parsed straight into GroupModel. A null data field then falls back
                // to an empty list below.
                val contactsModel = GsonUtil.GsonToBean(sResult, GroupModel::class.java)
                // A refused request carries no data; it shows an empty list.
                handlerDataList(contactsModel.data ?: listOf())
            }
        })
    }

    private fun handlerDataList(dataList: List<GroupModel.DataBean>) {
        val treeDatas: MutableList<TreeData> = arrayListOf()
        dataList.forEach {
            // Each entry keeps its name, parentId, id and parentIds, in the order the TreeData
            // constructor takes them.
            treeDatas.add(TreeData(it.name, it.parentId, it.id, it.parentIds))
        }

        val treeTitles: ArrayList<TreeItem<TreeData>> = parseDataList(treeDatas)
        treeRecyclerAdapter.setData(treeTitles)
        // The adapter is set again on every reply, so the list shows the latest data even after a
        // refresh.
        findViewById<RecyclerView>(R.id.recycler_view).adapter = treeRecyclerAdapter
        // A reply stops the refresh indicator here; a failed request stops it in onError.
        findViewById<BaseRefreshLayout>(R.id.base_refresh_layout).finishRefresh()
    }


    private fun parseDataList(subDataList: List<TreeData>): ArrayList<TreeItem<TreeData>> {
        val treeRoot = ArrayList<TreeItem<TreeData>>()
        for (treeData in subDataList) {
            // Only entries whose pId is "0" become top-level titles. Each title also receives the
            // whole flat list (subDataList) alongside its own entry.
            if (treeData.pId == "0") {
                val treeTitle: TreeItemGroup<TreeData> = TreeTitle(subDataList)
                treeTitle.setData(treeData)
                treeRoot.add(treeTitle)
            }
        }
        return treeRoot
    }


}
