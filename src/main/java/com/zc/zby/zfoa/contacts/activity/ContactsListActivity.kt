/*
 * Shows the contacts of one office as a paged, refreshable list. initData reads the office id from
 * the launching intent and wires the search box, the page loader and the row adapter, then starts
 * a refresh. Every page request goes through searchContacts, which posts the page number and
 * office id and gives the parsed list to the RecyclerView. Tapping a row opens the detail screen
 * with that contact's id.
 */
package com.zc.zby.zfoa.contacts.activity

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.lzy.okhttputils.model.HttpParams
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.ToolsUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.model.ContactsModel
import com.solbevo.sdk.view.recyclerview.RefreshRecyclerView
import com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter

/**
 * 联系人列表
 */
class ContactsListActivity : BaseActivity() {

    lateinit var refreshRecyclerView: RefreshRecyclerView<ContactsModel.DataBean.ListBean>

    /**
     * Office id from the launching intent. It is an empty string when the bundle holds no id, and
     * it is sent as-is in every request and to the search screen.
     */
    var mId = ""

    override fun getLayoutId(): Int = R.layout.activity_contacts_list

    override fun initToolBar() {
        toolbarTitle.text = "联系人"
    }

    override fun initViews(savedInstanceState: Bundle?) {
        refreshRecyclerView = findViewById(R.id.refresh_recyclerView)
    }

    override fun initData() {
        mId = intent.getBundleExtra(Constants.IdBundle).getString(Constants.Id)?:""

        refreshRecyclerView.setEmptySrc(R.mipmap.empty_icon)
        refreshRecyclerView.setEmptyContent("暂无联系人")

        findViewById<RelativeLayout>(R.id.contactsSearchLayout).setOnClickListener {
            val bundle = Bundle()
            bundle.putString(Constants.Id, mId)
            startActivity(Constants.IdBundle, bundle, ContactsSearchActivity::class.java)
        }

        // The list calls back with the page number to load, and searchContacts is reached only
        // from here.
        refreshRecyclerView.onLoadListener {
            searchContacts(it)
        }

        val adapter = CommonAdapter.Builder<ContactsModel.DataBean.ListBean>()
                .setLayoutId(R.layout.item_contacts)
                .addBindView { holder, _, itemData ->
                    holder.itemView.findViewById<TextView>(R.id.tv_job).text = itemData.roleNames
                    val name = itemData.name?:""
                    holder.itemView.findViewById<TextView>(R.id.tv_name).text = name

                    // The avatar colour follows the type code of the name's first letter. Codes 1,
                    // 2 and 3 each pick one circle background, and any other code sets none.
                    when(ToolsUtil.getFirstType(ToolsUtil.getFirstLetter(name))) {
                        1 -> holder.itemView.findViewById<TextView>(R.id.tv_avatar).setBackgroundResource(R.drawable.circle_avatar_lightmain)
                        2 -> holder.itemView.findViewById<TextView>(R.id.tv_avatar).setBackgroundResource(R.drawable.circle_avatar_gray)
                        3 -> holder.itemView.findViewById<TextView>(R.id.tv_avatar).setBackgroundResource(R.drawable.circle_avatar_green)
                    }
                    // This guards the substring, since substring(0, 1) on an empty name would
                    // throw. For "Wang" the avatar reads "W".
                    if (name.isNotBlank()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_avatar).text = name.substring(0, 1)
                    }
                }
                .addItemListener { _, _, data ->
                    val bundle = Bundle()
                    bundle.putString(Constants.Id, data.id)
                    startActivity(Constants.IdBundle, bundle, ContactsDetailActivity::class.java)
                }
                .create()
        refreshRecyclerView.setAdapter(adapter)
        // Starts a refresh as soon as the screen opens, and nothing else here asks for the first
        // page.
        refreshRecyclerView.mRefreshLayout.autoRefresh()
    }


    private fun searchContacts(currentPage: Int) {
        val map = HttpParams()
        map.put(Constants.PageNo, currentPage)
        map.put(Constants.OfficeId,mId)

        // The callback parses the JSON string into ContactsModel and passes data.list to the list
        // view.
        ZCOkHttpUtils.PostContactsList(this,map, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                val model = GsonUtil.GsonToBean(sResult, ContactsModel::class.java)
                refreshRecyclerView.setDataList(model.data.list)
            }
        })
    }

}
