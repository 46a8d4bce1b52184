/*
 * Shows a contact picker that fetches one page of up to 200 contacts, groups them by office into
 * collapsible title rows in a vertical list, and mirrors the chosen people in a horizontal strip.
 * A sticky CheckedEvent supplies the caller's type, the single-selection flag and any preselected
 * people. initData turns the "|" separated office ids from the extras into a filter and loads the
 * contacts. selectMap and mSelectAdapter's list are kept in step on every tap, and the submit
 * button posts that list back in a ContactsEvent before finishing.
 */
package com.zc.zby.zfoa.home.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okhttputils.model.HttpParams
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.InputUtil
import com.zc.zby.zfoa.Utils.ToolsUtil
import com.zc.zby.zfoa.Utils.UrlUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.contacts.bean.SelectPersonTitleData
import com.zc.zby.zfoa.event.CheckedEvent
import com.zc.zby.zfoa.event.ContactsEvent
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.model.ContactsModel
import com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter
import kotlinx.android.synthetic.main.activity_select_person.*
import kotlinx.android.synthetic.main.item_add_contacts.view.*
import kotlinx.android.synthetic.main.item_select_person.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectPersonActivity : BaseActivity() {
    /**
     * Copied from CheckedEvent and handed back unchanged in the ContactsEvent on submit.
     */
    private var contactsType = 0
    /**
     * Holds both SelectPersonTitleData header rows and ListBean person rows, so binding and clicks
     * branch on the item's runtime type.
     */
    lateinit var mAdapter: CommonAdapter<Any>
    lateinit var mSelectAdapter: CommonAdapter<ContactsModel.DataBean.ListBean>
    /**
     * Selected people keyed by id; a lookup here decides each row's check icon and whether a tap
     * adds or removes.
     */
    private var selectMap: MutableMap<String, ContactsModel.DataBean.ListBean> = mutableMapOf()

    /**
     * Every person from the groups that passed the office filter, kept so a collapsed group can be
     * reinserted when reopened.
     */
    private val addContactsList: MutableList<ContactsModel.DataBean.ListBean> = mutableListOf()

    private var isSingleElection :Boolean = false
    private var officeId = ""
    /**
     * Non-blank ids parsed from officeId; when empty every office group is listed collapsed,
     * otherwise only these groups are listed and they start open.
     */
    private val officeIList: MutableList<String> = mutableListOf()

    override fun getLayoutId() = R.layout.activity_select_person

    override fun initToolBar() = toolbarTitle.setText("联系人")

    private fun getContacts() {
        val params = HttpParams()
        params.put(Constants.OfficeId, "")
        // Only one request is made, so contacts beyond this page size never reach the list.
        params.put(Constants.PageSize, 200)
        ZCOkHttpUtils.PostContactsList(this, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                val model = GsonUtil.GsonToBean(sResult, ContactsModel::class.java)
                // Any other code leaves the list unchanged and shows nothing.
                if (model.code == 1) {
                    // Appends to mDataList and addContactsList without clearing, so a second
                    // successful load would duplicate rows.
                    handlerDataList(model.data.list)
                    mAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    //处理构造新数据源
    private fun handlerDataList(list: MutableList<ContactsModel.DataBean.ListBean>?) {
        if (list == null || list.isEmpty()) return

        //先给数据源分类下 根据office.id
        val map = handlerDocumentList(list)
        //1.如果没有officeId 用户没有传递officeId
        val isHaveOfficeId = officeIList.isNotEmpty()
        // mutableMapOf keeps insertion order, so groups appear in the order their office id first
        // occurs in the response, e.g. ids B, A, B give groups B then A.
        map.forEach {
            //-------分组遍历------------------
            //如果officeName有值 就只添加指定人名
            if (officeIList.isNotEmpty() && !officeIList.contains(it.key)) return@forEach
            val value = it.value

            //把所有数据属于这个分组的添加到addContactsList
            addContactsList.addAll(value)
            //拿第一条给list的title设值
            val bean = value[0]
            if (bean.office != null) {
                mAdapter.mDataList.add(SelectPersonTitleData(bean.office.name, isHaveOfficeId, bean.office.id))
            }
            // With a filter the group's people follow their title straight away, so the group
            // shows open.
            if (isHaveOfficeId) {
                //进来说明 就我传递的人名 我就直接展开吧
                mAdapter.mDataList.addAll(value)
            }
        }
    }

    //分类下数据源
    private fun handlerDocumentList(list: MutableList<ContactsModel.DataBean.ListBean>): MutableMap<String, MutableList<ContactsModel.DataBean.ListBean>> {
        val map = mutableMapOf<String, MutableList<ContactsModel.DataBean.ListBean>>()
        list.forEach {
            // People are bucketed by office id, preserving their response order within each
            // bucket.
            var officePeople = map[it.office.id]
            if (officePeople == null) {
                officePeople = mutableListOf()
                map[it.office.id] = officePeople
            }
            officePeople.add(it)
        }
        return map
    }

    //处理数据源
    private fun handlerExpandList(position: Int, data: SelectPersonTitleData) {
        // The click listener flips isExpand before calling here, so true means the group has just
        // been opened.
        if (data.isExpand) {
            var list = mutableListOf<ContactsModel.DataBean.ListBean>()
            addContactsList.forEach {
                if (data.id == it.office.id) {
                    list.add(it)
                }
            }
            // Members go directly below the title; a title at position 3 with two members fills
            // positions 4 and 5 and pushes later rows down.
            mAdapter.mDataList.addAll(position + 1, list)
        } else {
            mAdapter.mDataList.apply {
                // Collapsing removes every person row with this office id wherever it sits,
                // leaving title rows in place.
                val iterator = mAdapter.mDataList.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next is ContactsModel.DataBean.ListBean && data.id == next.office.id) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    //初始化联系人布局
    private fun initRecyclerView() {
        // Horizontal with reverseLayout true, so the first selected person is drawn at the end
        // edge and later ones stack toward the start.
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
        selectRecyclerView.layoutManager = mLayoutManager

        val mLayoutManager2 = LinearLayoutManager(this)
        contactsRecyclerView.layoutManager = mLayoutManager2

        //已选的人员adapter
        mSelectAdapter = CommonAdapter.Builder<ContactsModel.DataBean.ListBean>()
            .setLayoutId(R.layout.item_add_contacts)
            .addBindView { holder, position, itemData ->
                //设置数据
                holder.itemView.add_name.text = itemData.name
                if (TextUtils.isEmpty(itemData.photo)) {
                    holder.itemView.add_sdv_avatar.visibility = View.GONE
                    holder.itemView.add_tv_avatar.visibility = View.VISIBLE
                    // The category of the name's first letter picks one of three circle colours
                    // for the text avatar.
                    when (ToolsUtil.getFirstType(ToolsUtil.getFirstLetter(itemData.name))) {
                        1 -> holder.itemView.add_tv_avatar.setBackgroundResource(R.drawable.circle_avatar_lightmain)
                        2 -> holder.itemView.add_tv_avatar.setBackgroundResource(R.drawable.circle_avatar_gray)
                        3 -> holder.itemView.add_tv_avatar.setBackgroundResource(R.drawable.circle_avatar_green)
                    }
                    // The initial is the first character of name; an empty name shows none.
                    holder.itemView.add_tv_avatar.text = if (TextUtils.isEmpty(itemData.name)) "" else itemData.name.substring(0, 1)
                } else {
                    holder.itemView.add_sdv_avatar.visibility = View.VISIBLE
                    holder.itemView.add_tv_avatar.visibility = View.GONE
                    // photo holds a path that is appended to the base URL.
                    holder.itemView.add_sdv_avatar.setImageURI(UrlUtil.BaseUrl + itemData.photo)
                }
            }
            .addItemListener { holder, position, itemData ->

            }
            .create()

        //通讯录adapter
        mAdapter = CommonAdapter.Builder<Any>()
            .setLayoutId(R.layout.item_select_person)
            .addBindView { holder, position, itemData ->
                //设置数据
                if (itemData is SelectPersonTitleData) {
                    holder.itemView.ll_title_main.visibility = View.VISIBLE
                    holder.itemView.ll_content_main.visibility = View.GONE

                    if (itemData.isExpand) {
                        holder.itemView.iv_arrow.setImageResource(R.drawable.icon_arrow_down)
                    } else {
                        holder.itemView.iv_arrow.setImageResource(R.drawable.icon_arrow_right)
                    }
                    holder.itemView.tv_title.text = itemData.name

                } else if (itemData is ContactsModel.DataBean.ListBean) {
                    holder.itemView.ll_title_main.visibility = View.GONE
                    holder.itemView.ll_content_main.visibility = View.VISIBLE

                    // Because the icon is read from selectMap at bind time, a full
                    // notifyDataSetChanged after each tap refreshes all checks.
                    if(selectMap[itemData.id] == null){
                        holder.itemView.iv_check.setImageResource(R.drawable.svg_uncheck)
                    }else{
                        holder.itemView.iv_check.setImageResource(R.drawable.svg_checked)
                    }

                    holder.itemView.tv_name.text = itemData.name
                    if (TextUtils.isEmpty(itemData.photo)) {
                        holder.itemView.sdv_avatar.visibility = View.GONE
                        holder.itemView.tv_avatar.visibility = View.VISIBLE
                        when (ToolsUtil.getFirstType(ToolsUtil.getFirstLetter(itemData.name))) {
                            1 -> holder.itemView.tv_avatar.setBackgroundResource(R.drawable.circle_avatar_lightmain)
                            2 -> holder.itemView.tv_avatar.setBackgroundResource(R.drawable.circle_avatar_gray)
                            3 -> holder.itemView.tv_avatar.setBackgroundResource(R.drawable.circle_avatar_green)
                        }
                        holder.itemView.tv_avatar.text = if (TextUtils.isEmpty(itemData.name)) "" else itemData.name.substring(0, 1)
                    } else {
                        holder.itemView.sdv_avatar.visibility = View.VISIBLE
                        holder.itemView.tv_avatar.visibility = View.GONE
                        holder.itemView.sdv_avatar.setImageURI(UrlUtil.BaseUrl + itemData.photo)
                    }
                }
            }
            .addItemListener { holder, position, itemData ->
                if (itemData is SelectPersonTitleData) {
                    // The flag must change before handlerExpandList, which reads it to choose
                    // between inserting and removing.
                    itemData.isExpand = !itemData.isExpand
                    handlerExpandList(position, itemData)
                    mAdapter.notifyDataSetChanged()
                } else if (itemData is ContactsModel.DataBean.ListBean) {
                    if (selectMap[itemData.id] == null) {
                        // In single-selection mode the previous choice is dropped first, so at
                        // most one person stays selected.
                        if(isSingleElection){
                            selectMap.clear()
                            mSelectAdapter.mDataList.clear()
                        }
                        selectMap[itemData.id] = itemData
                        mSelectAdapter.mDataList.add(itemData)
                    } else {
                        //移除
                        selectMap.remove(itemData.id)
                        // The strip is rebuilt from selectMap, so its order follows the order
                        // people were added to the map.
                        mSelectAdapter.mDataList.clear()
                        selectMap.forEach {
                            mSelectAdapter.mDataList.add(it.value)
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                    mSelectAdapter.notifyDataSetChanged()
                }
            }
            .create()

        selectRecyclerView.adapter = mSelectAdapter
        contactsRecyclerView.adapter = mAdapter
    }

    /**
     * Being sticky, the last posted CheckedEvent is delivered as soon as register runs, which is
     * why initViews creates the adapters before registering.
     */
    @Subscribe(sticky = true)
    fun Event(checkedEvent: CheckedEvent) {
        contactsType = checkedEvent.type
        isSingleElection = checkedEvent.isSingleElection
        //直接回填查询
        if (checkedEvent.list != null) {
            // Preselected people fill the strip and selectMap so their rows show as checked once
            // the list loads.
            mSelectAdapter.mDataList.addAll(checkedEvent.list)
            //进入一次 回填到select去
            mSelectAdapter.mDataList.forEach {
                selectMap[it.id] = it
            }
        }
    }

    override fun initData() {
        // For example "a|b|" splits into "a", "b" and an empty piece, which is skipped; an empty
        // officeId yields no filter at all.
        officeId.split("|").forEach {
            // Blank pieces, such as one left by a trailing "|", are skipped.
            if(it.isNullOrBlank()) return@forEach
            officeIList.add(it)
        }
        getContacts()
        bt_submit.setOnClickListener {
            //Post到相应的页面去
            EventBus.getDefault().post(ContactsEvent(contactsType, mSelectAdapter.mDataList))
            finish()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initRecyclerView()
        // Registration here triggers delivery of the sticky CheckedEvent.
        EventBus.getDefault().register(this)

        InputUtil.WindowHideKeyBoard(this)
        // A missing extra leaves officeId empty, which means no office filter in initData.
        intent.extras?.apply {
            officeId = getString(Constants.OfficeId) ?: ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the bus stops delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
