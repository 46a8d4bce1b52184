/*
 * Shows a paged list of work plans that can be filtered by a date range and by departments and
 * people picked in a right-hand drawer. The filter lives in the two date TextViews and in
 * selectDepartmentList and selectPersonList, and getWorkPlanList reads all of them on each
 * request. initData loads the department and contact options once. onResume, the search button and
 * the pager each reload the plans. initViews must run before the others, because the behavior,
 * recycler views and adapters it sets up are used by every listener.
 */
package com.zc.zby.zfoa.workplan

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import cn.addapp.pickers.common.LineConfig
import cn.addapp.pickers.picker.DatePicker
import com.lzy.okhttputils.model.HttpParams
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.DateAndTimeUtil
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.LogUtil
import com.zc.zby.zfoa.Utils.UrlUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.kotlin.ext.dip
import com.zc.zby.zfoa.model.ContactsModel
import com.zc.zby.zfoa.model.GroupModel
import com.solbevo.sdk.tools.ToastUtils
import com.solbevo.sdk.view.recyclerview.RefreshRecyclerView
import com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter
import eu.okatrych.rightsheet.RightSheetBehavior
import kotlinx.android.synthetic.main.activity_work_plan_list.*
import kotlinx.android.synthetic.main.item_work_plan.view.*
import kotlinx.android.synthetic.main.item_work_plan_search.view.*

class WorkPlanListActivity : BaseActivity() {
    // Adapter for the main plan list; each row opens WorkPlanDetailsActivity for that plan.
    lateinit var mAdapter: CommonAdapter<WorkPlanModel>
    lateinit var refreshRecyclerView: RefreshRecyclerView<WorkPlanModel>
    lateinit var departmentRecyclerView: RefreshRecyclerView<BaseKeyValue>
    lateinit var personRecyclerView: RefreshRecyclerView<BaseKeyValue>
    lateinit var departmentAdapter: CommonAdapter<BaseKeyValue>
    lateinit var personAdapter: CommonAdapter<BaseKeyValue>

    // Created in initViews before initListener runs, because initListener adds a state callback to
    // it.
    private lateinit var rightSheetBehavior: RightSheetBehavior<FrameLayout>

    // Full option lists for the drawer grids; personList is also the source that searchPerson
    // filters.
    var departmentList: MutableList<BaseKeyValue> = mutableListOf()
    var personList: MutableList<BaseKeyValue> = mutableListOf()

    // Holds the same instances as personList, so a chosen person stays marked when searchPerson
    // returns a filtered subset.
    var selectPersonList: MutableList<BaseKeyValue> = mutableListOf()

    // Chosen departments; an empty list means no department filter is sent.
    var selectDepartmentList: MutableList<BaseKeyValue> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_work_plan_list
    }

    override fun initToolBar() {
        toolbar.visibility = View.GONE
    }

    // setAdapter and initSearchList run after initListener; this is fine because the listeners
    // only touch the adapters once a click happens.
    override fun initViews(savedInstanceState: Bundle?) {
        rightSheetBehavior = RightSheetBehavior.from(findViewById<FrameLayout>(R.id.right_sheet))
        rightSheetBehavior.setDraggable(false)
        refreshRecyclerView = findViewById(R.id.refresh_recyclerView)
        departmentRecyclerView = findViewById(R.id.department_recyclerView)
        personRecyclerView = findViewById(R.id.person_recyclerView)
        refreshRecyclerView.setEmptySrc(R.mipmap.empty_icon)
        initListener()
        setAdapter()
        initSearchList()
        tv_full_title.text = "计划列表"
    }

    override fun initData() {
        val cl_top_main = findViewById<ConstraintLayout>(R.id.cl_top_main)
        QMUIStatusBarHelper.translucent(
            window,
            ContextCompat.getColor(this@WorkPlanListActivity, R.color.transparent)
        );
        // Height is the status bar height plus 44dp, and the matching top padding keeps the title
        // content below the now translucent status bar.
        val layoutParams = cl_top_main.layoutParams
        layoutParams.height =
            QMUIStatusBarHelper.getStatusbarHeight(applicationContext) + QMUIDisplayHelper.dp2px(
                this@WorkPlanListActivity,
                44
            )
        cl_top_main.layoutParams = layoutParams
        cl_top_main.setPadding(
            0,
            QMUIStatusBarHelper.getStatusbarHeight(applicationContext),
            0,
            0
        )
        // The two requests run independently; each fills its own grid when its response arrives.
        getDepartment()
        getContacts()
    }

    // Requests page 1 with a page size of 500 and an empty office id, so the person grid holds at
    // most the first 500 contacts.
    private fun getContacts() {
        val params = HttpParams()
        params.put(Constants.PageNo, 1)
        params.put(Constants.OfficeId, "")
        params.put(Constants.PageSize, 500)

        ZCOkHttpUtils.PostContactsList(this@WorkPlanListActivity, params, object :
            StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                val contactsModel =
                    GsonUtil.GsonToBean(sResult, ContactsModel::class.java)
                handlerContactsList(contactsModel.data.list)
            }
        })
    }

    // Sends an empty Fid and builds the department grid from the whole returned list.
    private fun getDepartment() {
        val params = HttpParams()
        params.put(Constants.Fid, "")
        ZCOkHttpUtils.PostContactList(this@WorkPlanListActivity, params, object :
            StringResultCallBack() {
            override fun onStringResult(sResult: String) {

                val groupModel =
                    GsonUtil.GsonToBean(sResult, GroupModel::class.java)
                handlerDepartmentList(groupModel.data)
            }
        })
    }

    // A date TextView still showing its placeholder means no bound, so that parameter is left out.
    // For example, only a start date of 2021-3-5 sends begin=2021-3-5 with no end.
    private fun getWorkPlanList(currentPage: Int) {
        val params = HttpParams()
        if (tv_start_date.text.toString() != WorkPlanListActivity.DEFAULT_START_DATE) {
            params.put("begin", tv_start_date.text.toString())
        }
        if (tv_end_date.text.toString() != WorkPlanListActivity.DEFAULT_END_DATE) {
            params.put("end", tv_end_date.text.toString())
        }
        if (selectPersonList.isNotEmpty()) {
            // Several selected people go out as one comma-joined id string (see transformToId).
            params.put("createBy", transformToId(selectPersonList))
        }
        if (selectDepartmentList.isNotEmpty()) {
            params.put("officeId", transformToId(selectDepartmentList))
        }
        params.put(Constants.PageNo, currentPage)
        // Fixed page size of 10; the same value decides below whether more pages exist.
        params.put(Constants.PageSize, 10)
        ZCOkHttpUtils.BaseGet(
            this@WorkPlanListActivity,
            UrlUtil.WorkPlanList,
            params,
            object :
                StringResultCallBack() {
                override fun onStringResult(sResult: String) {
                    val workPlanListResponse =
                        GsonUtil.GsonToBean(sResult, WorkPlanListResponse::class.java)
                    // Any code other than 1 leaves the current list unchanged.
                    if (workPlanListResponse.code == 1) {
                        if (workPlanListResponse.data != null) {
                            refreshRecyclerView.setDataList(workPlanListResponse.data!!.list)
                            // With pageNo 3, pageSize 10 and count 27, 30 >= 27, so further
                            // loading is turned off; with count 31 it stays on.
                            if (workPlanListResponse.data!!.pageNo * workPlanListResponse.data!!.pageSize >= workPlanListResponse.data!!.count) {
                                refreshRecyclerView.mRefreshLayout.setNoMoreData(true)
                            } else {
                                refreshRecyclerView.mRefreshLayout.setNoMoreData(false)
                            }
                        } else {
                            refreshRecyclerView.setDataList(null)
                        }
                    }
                }
            })
    }

    // Replaces personList with id/name pairs built from the contacts, then shows the whole list in
    // the person grid.
    private fun handlerContactsList(data: MutableList<ContactsModel.DataBean.ListBean>) {
        personList.clear()
        for (item in data) {
            val keyValue = BaseKeyValue()
            keyValue.id = item.id
            keyValue.name = item.name
            personList.add(keyValue)
        }
        personRecyclerView.setDataList(personList)
    }

    // Keeps only leaf departments, meaning those not at root level and with no child. With A
    // (parent "0"), B (parent A) and C (parent B), only C is listed.
    private fun handlerDepartmentList(data: MutableList<GroupModel.DataBean>) {
        departmentList.clear()
        for (item in data) {
            if (item.parentId != "0" && !hasChild(item.id, data)) {
                val keyValue = BaseKeyValue()
                keyValue.id = item.id
                keyValue.name = item.name
                departmentList.add(keyValue)
            }
        }
        departmentRecyclerView.setDataList(departmentList)
    }

    // Linear scan of the list, so the department filter is quadratic in the number of departments.
    private fun hasChild(id: String, items: MutableList<GroupModel.DataBean>): Boolean {
        for (item in items) {
            if (id == item.parentId) {
                return true
            }
        }
        return false
    }

    private fun initListener() {
        // Empty click listeners make the mask and the drawer clickable, so taps on them are
        // consumed instead of reaching the views underneath.
        view.setOnClickListener {

        }
        right_sheet.setOnClickListener {

        }
        iv_full_left.setOnClickListener {
            finish()
        }
        // Both labels open the same drawer, which holds the department grid and the person grid
        // together.
        tv_department.setOnClickListener {
            rightSheetBehavior.setState(
                RightSheetBehavior.STATE_EXPANDED
            );
        }
        tv_person.setOnClickListener {
            rightSheetBehavior.setState(
                RightSheetBehavior.STATE_EXPANDED
            );
        }

        tv_start_date.setOnClickListener {
            // The label's current text is passed in, and true marks the start date.
            showDateSelect(tv_start_date.text.toString(), true)
        }
        tv_end_date.setOnClickListener {
            showDateSelect(tv_end_date.text.toString(), false)
        }

        // Restores both placeholders and clears the selections but does not reload the list; the
        // reset button hides itself until the next search.
        tv_reset_search.setOnClickListener {
            tv_start_date.text = WorkPlanListActivity.DEFAULT_START_DATE
            tv_end_date.text = WorkPlanListActivity.DEFAULT_END_DATE
            resetDepartmentAndPerson()
            tv_reset_search.visibility = View.GONE
        }

        rightSheetBehavior.addRightSheetCallback(object : RightSheetBehavior.RightSheetCallback {
            override fun onSlide(rightSheet: View, slideOffset: Float) {
            }

            // SETTLING happens while opening and while closing, so the mask appears at the start
            // of either motion and is hidden only once the drawer is fully collapsed.
            override fun onStateChanged(rightSheet: View, newState: Int) {
                if (newState == RightSheetBehavior.STATE_SETTLING) {
                    view.visibility = View.VISIBLE
                } else if (newState == RightSheetBehavior.STATE_COLLAPSED) {
                    view.visibility = View.GONE
                }
                LogUtil.e("新状态 ： $newState")
            }
        })

        // A new search always restarts from page 1 with the current filter.
        tv_search.setOnClickListener {
            tv_reset_search.visibility = View.VISIBLE
            getWorkPlanList(1)
        }

        tv_search_ok.setOnClickListener {
            // Confirming only closes the drawer and updates the labels; the list changes at the
            // next search.
            rightSheetBehavior.setState(
                RightSheetBehavior.STATE_COLLAPSED
            );
            // If nothing is selected, the label shows "全部" again, as no filter is sent.
            if (selectDepartmentList.isNotEmpty()) {
                tv_department.text = transformToName(selectDepartmentList)
            } else {
                tv_department.text = "全部"
            }
            if (selectPersonList.isNotEmpty()) {
                tv_person.text = transformToName(selectPersonList)
            } else {
                tv_person.text = "全部"
            }
        }
        tv_search_reset.setOnClickListener {
            rightSheetBehavior.setState(
                RightSheetBehavior.STATE_COLLAPSED
            );
            // Clears both the department and person selections, not just the labels.
            resetDepartmentAndPerson()
        }

        refreshRecyclerView.onLoadListener { currentPage ->
            getWorkPlanList(currentPage)
        }

        et_search_person.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke re-filters the full personList using the field's whole text.
                personRecyclerView.setDataList(searchPerson(et_search_person.text.toString()))
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    private fun initSearchList() {
        // The option grids load everything at once, so pull-to-refresh and load-more are turned
        // off.
        departmentRecyclerView.mRefreshLayout.setEnableRefresh(false)
        departmentRecyclerView.mRefreshLayout.setEnableLoadMore(false)
        personRecyclerView.mRefreshLayout.setEnableRefresh(false)
        personRecyclerView.mRefreshLayout.setEnableLoadMore(false)
        // Both grids use three columns.
        val departmentLayoutManager = GridLayoutManager(this@WorkPlanListActivity, 3)
        val personLayoutManager = GridLayoutManager(this@WorkPlanListActivity, 3)
        departmentAdapter =
            CommonAdapter.Builder<BaseKeyValue>().setLayoutId(R.layout.item_work_plan_search)
                .addBindView { holder, position, itemData ->
                    val params = holder.itemView.cl_main.layoutParams
                    // Department cells are 46dp tall and person cells 31dp.
                    params.height = dip(holder.itemView.cl_main.context, 46)
                    holder.itemView.cl_main.layoutParams = params

                    holder.itemView.tv_name.text = itemData.name
                    // Highlight and tick depend only on membership in selectDepartmentList, so a
                    // redraw always shows the current selection.
                    if (selectDepartmentList.contains(itemData)) {
                        holder.itemView.iv_select.visibility = View.VISIBLE
                        holder.itemView.cl_main.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.itemView.cl_main.context,
                                R.color.color_dcebff
                            )
                        )
                    } else {
                        holder.itemView.iv_select.visibility = View.GONE
                        holder.itemView.cl_main.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.itemView.cl_main.context,
                                R.color.color_f7f5f6
                            )
                        )
                    }
                }.addItemListener { holder, position, itemData ->
                    if (selectDepartmentList.contains(itemData)) {
                        // Tapping an item toggles it, so a second tap removes it from the
                        // selection.
                        selectDepartmentList.remove(itemData)
                    } else {
                        selectDepartmentList.add(itemData)
                    }
                    // Redraws every cell, since one tap can change the item's highlight and tick.
                    departmentAdapter.notifyDataSetChanged()
                }.create()
        departmentRecyclerView.mRecyclerView.setLayoutManager(departmentLayoutManager)
        departmentRecyclerView.setAdapter(departmentAdapter)

        personAdapter =
            CommonAdapter.Builder<BaseKeyValue>().setLayoutId(R.layout.item_work_plan_search)
                .addBindView { holder, position, itemData ->
                    val params = holder.itemView.cl_main.layoutParams
                    params.height = dip(holder.itemView.cl_main.context, 31)
                    holder.itemView.cl_main.layoutParams = params

                    holder.itemView.tv_name.text = itemData.name
                    if (selectPersonList.contains(itemData)) {
                        holder.itemView.iv_select.visibility = View.VISIBLE
                        holder.itemView.cl_main.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.itemView.cl_main.context,
                                R.color.color_dcebff
                            )
                        )
                    } else {
                        holder.itemView.iv_select.visibility = View.GONE
                        holder.itemView.cl_main.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.itemView.cl_main.context,
                                R.color.color_f7f5f6
                            )
                        )
                    }
                }
                .addItemListener { holder, position, itemData ->
                    if (selectPersonList.contains(itemData)) {
                        // Same toggle as the department grid, applied to the chosen people.
                        selectPersonList.remove(itemData)
                    } else {
                        selectPersonList.add(itemData)
                    }
                    personAdapter.notifyDataSetChanged()
                }.create()
        personRecyclerView.mRecyclerView.setLayoutManager(personLayoutManager)
        personRecyclerView.setAdapter(personAdapter)
    }

    // Used by both reset buttons: labels go back to the all-label, selections are emptied, and
    // both grids redraw without highlights.
    private fun resetDepartmentAndPerson() {
        tv_department.text = "全部"
        tv_person.text = "全部"

        selectDepartmentList.clear()
        selectPersonList.clear()

        personAdapter.notifyDataSetChanged()
        departmentAdapter.notifyDataSetChanged()
    }

    // A blank keyword returns every person. Otherwise the match is a case-sensitive substring test
    // on the name, so "an" matches "Dan" but not "ANN".
    private fun searchPerson(keyword: String): MutableList<BaseKeyValue> {
        val result = mutableListOf<BaseKeyValue>()
        if (keyword.isBlank()) {
            result.addAll(personList)
        } else {
            for (item in personList) {
                if (item.name.contains(keyword)) {
                    result.add(item)
                }
            }
        }
        return result
    }

    // Each row shows the office name, a date span built from begin and end times, the creator and
    // the creation time.
    private fun setAdapter() {
        mAdapter =
            CommonAdapter.Builder<WorkPlanModel>().setLayoutId(R.layout.item_work_plan)
                .addBindView { holder, position, itemData ->
                    holder.itemView.tv_department.text = itemData.office?.name
                    holder.itemView.tv_date.text =
                        DateAndTimeUtil.getWorkPlanDate(itemData.beginTime, itemData.endTime)
                    holder.itemView.tv_person.text = "创建人：" + itemData.createBy?.name
                    holder.itemView.tv_create.text = "创建时间：" + itemData.createDate
                }.addItemListener { holder, position, itemData ->
                    val intent = Intent(
                        this@WorkPlanListActivity,
                        WorkPlanDetailsActivity::class.java
                    )
                    // The details screen receives only the plan id.
                    intent.putExtra(Constants.Id, itemData.id)
                    startActivity(intent)
                }.create()
        refreshRecyclerView.setAdapter(mAdapter)
    }

    // Reloads page 1 on every resume, which covers the first launch and the return from the
    // details screen.
    override fun onResume() {
        super.onResume()
        getWorkPlanList(1)
    }

    private fun showDateSelect(currentDate: String, isStart: Boolean) {
        var date = currentDate
        // A placeholder label has no date to parse, so the picker opens on the current date.
        if (date == WorkPlanListActivity.DEFAULT_START_DATE || date == WorkPlanListActivity.DEFAULT_END_DATE) {
            date = DateAndTimeUtil.getCurrentDate()
        }
        val picker = DatePicker(this)
        picker.setTopPadding(15)
        //设置 范围 年
        picker.setRangeStart(2020, 1, 1)
        // Selectable years run from 2020 through 2030.
        picker.setRangeEnd(2030, 12, 31)
        // Expects a year-month-day text split on "-". For example, "2021-3-5" selects 2021, 3 and
        // 5; any other shape passes zeros.
        picker.setSelectedItem(
            if (date.split("-").size == 3) date.split("-")[0].toInt() else 0,
            if (date.split("-").size == 3) date.split("-")[1].toInt() else 0,
            if (date.split("-").size == 3) date.split("-")[2].toInt() else 0
        )

        picker.setWeightEnable(true)
        picker.setLineColor(Color.BLACK) // 分割线的颜色
        /* 设置分割线 */
        val lineConfig = LineConfig()
        lineConfig.isVisible = false
        picker.setLineConfig(lineConfig)

        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
                // The new date is built from the picker's strings in year-month-day order, which
                // is the same shape parsed above and sent as begin or end.
                val newDate = "$year-$month-$day"

                if (isStart) {
                    // A start date is accepted if no end date is set or beforeDate(start, end)
                    // returns true; otherwise a toast is shown and the label is left unchanged.
                    if (WorkPlanListActivity.DEFAULT_END_DATE == tv_end_date.text) {
                        tv_start_date.text = newDate
                    } else {
                        if (DateAndTimeUtil.beforeDate(newDate, tv_end_date.text.toString())) {
                            tv_start_date.text = newDate
                        } else {
                            ToastUtils.show("请选择正确的时间 ")
                        }
                    }
                } else {
                    // The end date follows the same rule in mirror: it is accepted if no start is
                    // set or beforeDate(start, newEnd) returns true.
                    if (WorkPlanListActivity.DEFAULT_START_DATE == tv_start_date.text) {
                        tv_end_date.text = newDate
                    } else {
                        if (DateAndTimeUtil.beforeDate(tv_start_date.text.toString(), newDate)) {
                            tv_end_date.text = newDate
                        } else {
                            ToastUtils.show("请选择正确的时间 ")
                        }
                    }
                }
            }
        }
        )
        picker.show()
    }

    // Joins ids with commas. For example, ids a, b and c give "a,b,c", and an empty list gives an
    // empty string; callers only pass non-empty lists.
    private fun transformToId(list: MutableList<BaseKeyValue>): String {
        val stringBuilder = StringBuilder()
        list.forEachIndexed { index, baseKeyValue ->
            stringBuilder.append(baseKeyValue.id)
            if (index != list.size - 1) {
                stringBuilder.append(",")
            }
        }
        return stringBuilder.toString()
    }

    // Joins names with "/" for the department and person labels, so two picks A and B show as
    // "A/B".
    private fun transformToName(list: MutableList<BaseKeyValue>): String {
        val stringBuilder = StringBuilder()
        list.forEachIndexed { index, baseKeyValue ->
            stringBuilder.append(baseKeyValue.name)
            if (index != list.size - 1) {
                stringBuilder.append("/")
            }
        }
        return stringBuilder.toString()
    }

    companion object {
        /**
         * These texts are both what the date labels show and the marker for "no date chosen".
         * getWorkPlanList and showDateSelect compare against them, so changing a value changes
         * both of those checks.
         */
        const val DEFAULT_START_DATE = "开始时间"
        const val DEFAULT_END_DATE = "结束时间"

    }
}
