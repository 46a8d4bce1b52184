/*
 * Searches one office's contacts by name and shows the hits as a paged list. The office id comes
 * from the launching intent. The keyboard's search or Enter key and the search icon each ask for
 * page 1, and the list's load listener asks for the pages after it. searchContacts reads the name
 * from the text field at the moment of each request, posts it with the page and office id, and
 * gives the parsed list to the RecyclerView. Rows are bound the same way as on the contacts list,
 * and a tap opens the detail screen for that contact.
 */
package com.zc.zby.zfoa.contacts.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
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
 * 搜索联系人
 */
class ContactsSearchActivity : BaseActivity() {

    lateinit var refreshRecyclerView: RefreshRecyclerView<ContactsModel.DataBean.ListBean>

    /**
     * Office id passed in by the contacts list, or empty when the bundle has none.
     */
    var mId = ""

    override fun getLayoutId(): Int = R.layout.activity_contacts_search

    override fun initToolBar() {
        toolbarTitle.text = "搜索联系人"
    }

    override fun initViews(savedInstanceState: Bundle?) {
        refreshRecyclerView = findViewById(R.id.refresh_recyclerView)
    }

    override fun initData() {
        mId = intent.getBundleExtra(Constants.IdBundle).getString(Constants.Id)?:""

        refreshRecyclerView.setEmptySrc(R.mipmap.empty_icon)
        refreshRecyclerView.setEmptyContent("搜索不到该联系人")

        // Returning true consumes the search action or the Enter key. Any other action returns
        // false and is left to the default handling.
        findViewById<EditText>(R.id.et_contacts).setOnEditorActionListener { _, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
                searchContacts(1)
                return@setOnEditorActionListener true
            }
            false
        }

        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            // Like the keyboard path, a tap on the icon starts again at page 1.
            searchContacts(1)
        }

        refreshRecyclerView.onLoadListener {
            searchContacts(it)
        }

        val adapter = CommonAdapter.Builder<ContactsModel.DataBean.ListBean>()
                .setLayoutId(R.layout.item_contacts)
                .addBindView { holder, _, itemData ->
                    holder.itemView.findViewById<TextView>(R.id.tv_job).text = itemData.roleNames
                    val name = itemData.name?:""
                    holder.itemView.findViewById<TextView>(R.id.tv_name).text = name

                    // Same colour rule as the contacts list: codes 1 to 3 pick a background, and
                    // other codes set none.
                    when(ToolsUtil.getFirstType(ToolsUtil.getFirstLetter(name))) {
                        1 -> holder.itemView.findViewById<TextView>(R.id.tv_avatar).setBackgroundResource(R.drawable.circle_avatar_lightmain)
                        2 -> holder.itemView.findViewById<TextView>(R.id.tv_avatar).setBackgroundResource(R.drawable.circle_avatar_gray)
                        3 -> holder.itemView.findViewById<TextView>(R.id.tv_avatar).setBackgroundResource(R.drawable.circle_avatar_green)
                    }
                    // This avoids calling substring on an empty name, which would throw.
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
        // Unlike the contacts list, no refresh is started here, so requests begin with the search
        // key or the icon.
        refreshRecyclerView.setAdapter(adapter)
    }


    private fun searchContacts(currentPage: Int) {
        val map = HttpParams()
        map.put(Constants.PageNo, currentPage)
        // The name is read from the field at each request and not stored. Paging therefore uses
        // whatever text is in the box at that moment.
        map.put(Constants.Name,findViewById<EditText>(R.id.et_contacts).text.toString())
        map.put(Constants.OfficeId,mId)

        ZCOkHttpUtils.PostContactsList(this,map, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                val model = GsonUtil.GsonToBean(sResult, ContactsModel::class.java)
                refreshRecyclerView.setDataList(model.data.list)
            }
        })
    }

}
