/*
 * Shows a month calendar with marked days and a list of schedule entries for the selected day.
 * Selecting a day, whether by the calendar callback or by a WorkScheduleEvent from the default
 * EventBus, updates the header text and fires two requests: getCalendarList loads that day's
 * entries into mRefreshRecyclerView, and getCalendar turns that month's entries into coloured
 * marks set on calendarView. The adapter built in initViews decides per entry whether the "me" tag
 * shows and whether a tap opens the editor. mRefreshRecyclerView is lateinit and is read in the
 * list callback, so it must be assigned before any list response arrives.
 */
package com.zc.zby.zfoa.kotlin

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.lzy.okhttputils.model.HttpParams
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils
import com.zc.zby.zfoa.Utils.TimeUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.event.WorkScheduleEvent
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.model.WorkScheduleListModel
import com.solbevo.sdk.view.recyclerview.RefreshRecyclerView
import com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_work_schedule.*
import kotlinx.android.synthetic.main.item_schedule_content.view.*

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 工作日程表
 */
class WorkScheduleActivity : BaseActivity(), CalendarView.OnCalendarSelectListener {
    /**
     * Set only in initData from the view's current year; the year picker opens at this year even
     * after the user moves to another month.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    lateinit var mRefreshRecyclerView: RefreshRecyclerView<WorkScheduleListModel.DataBean>
    lateinit var mAdapter: CommonAdapter<WorkScheduleListModel.DataBean>
    /**
     * Built as year-month-day with no zero padding, so day 7 of month 3 appears as "-3-7" after
     * the year; it is passed through TimeUtil.strToStr before use.
     */
    private var mDate: String = ""
    /**
     * Holds the last non-null list result; it is not reassigned when a response has no data.
     */
    lateinit var dataList: List<WorkScheduleListModel.DataBean>
    private fun initListener() {
        tv_time.setOnClickListener(View.OnClickListener {
            calendarView.showYearSelectLayout(mYear)
        })
        iv_left_date.setOnClickListener(View.OnClickListener {
            // Only moves the calendar; whatever reload follows comes from the select callback, not
            // from here.
            calendarView.scrollToPre()
        })
        iv_right_date.setOnClickListener(View.OnClickListener {
            calendarView.scrollToNext()
        })
        tv_creat.setOnClickListener {
            var bundle=Bundle()
            // The new-entry screen receives the currently selected day rather than today.
            bundle.putString(Constants.Date,TimeUtil.strToStr(mDate))
            startActivity(Constants.IdBundle,bundle,WorkScheduleNewActivity::class.java)
        }

    }
    /**
     * Expects type as year-month-day joined by '-'; fewer than three parts throws
     * IndexOutOfBoundsException and a non-numeric part throws NumberFormatException, neither of
     * which is caught here.
     */
    @Subscribe
    fun Event(workScheduleEvent: WorkScheduleEvent) {
        calendarView.scrollToCalendar(
            workScheduleEvent.type.split("-")[0].toInt(),
            workScheduleEvent.type.split("-")[1].toInt(),
            workScheduleEvent.type.split("-")[2].toInt()
        )
        // The header reads curYear and curMonth from the view, not the year and month parsed from
        // the event.
        tv_time.setText("${calendarView?.curYear.toString()}年" + "${calendarView?.curMonth.toString()}月")
        // The three parts are rejoined exactly as received, so any zero padding in the event is
        // kept in the request.
        getCalendarList("${workScheduleEvent.type.split("-")[0]}-${workScheduleEvent.type.split("-")[1]}-${workScheduleEvent.type.split("-")[2]}")
        getCalendar("${workScheduleEvent.type.split("-")[0]}-${workScheduleEvent.type.split("-")[1]}")
    }

    override fun initData() {

        // Paired with the unregister in onDestroy; without it, Event is never called.
        EventBus.getDefault().register(this)
        mYear = calendarView.curYear
        mMonth = calendarView.curMonth
        // Starts on the view's current day so the create button has a date before any selection.
        mDate = mYear.toString() + "-" + mMonth.toString() + "-" + calendarView.curDay.toString()
        initListener()

        // Initial load: marks for the current month and the entry list for the current day.
        getCalendar("${mYear.toString()}-${calendarView.curMonth.toString()}")
        getCalendarList("${mYear.toString()}-${calendarView.curMonth.toString()}-${calendarView.curDay.toString()}")
    }

    override fun initToolBar() {
        tv_title.setText("工作日程")
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event reaches views that are being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        calendarView.setOnCalendarSelectListener(this)
        tv_time.setText("${calendarView?.curYear.toString()}年" + "${calendarView?.curMonth.toString()}月")
        mRefreshRecyclerView = findViewById(R.id.refresh_recyclerView)
        mAdapter = CommonAdapter.Builder<WorkScheduleListModel.DataBean>()
            .setLayoutId(R.layout.item_schedule_content)
            .addBindView { holder, itemPosition, itemData ->
                holder.itemView.tv_content.setText(itemData.content)
                // The tag shows when the server flags the entry as the current user's or when the
                // creator id equals the stored user id as a string; getCalendar applies the same
                // test.
                if (itemData.isIsCurrentUser || itemData.createBy.id == SharedPreferencesUtils.getId(this).toString()) {
                    holder.itemView.tv_me.visibility = View.VISIBLE
                } else {
                    holder.itemView.tv_me.visibility = View.GONE
                }
                // The reply screen opens for every entry, regardless of ownership.
                holder.itemView.tv_reply.setOnClickListener(View.OnClickListener {
                    var bundle = Bundle()
                    bundle.putString(Constants.Id, itemData.id)
                    bundle.putString(Constants.Users, itemData.users)
                    startActivity(Constants.IdBundle, bundle, WorkScheduleReplyListActivity::class.java)
                })
            }
            .addItemListener { _, position, data ->
                if (data.isIsCurrentUser || data.createBy.id == SharedPreferencesUtils.getId(this).toString()) {
                    // Reached only for entries that pass the same ownership test as the tag; taps
                    // on other entries do nothing.
                    var bundle = Bundle()
                    bundle.putString(Constants.Content, data.content)
                    bundle.putString(Constants.Date, data.date)
                    bundle.putString(Constants.Users, data.users)
                    bundle.putString(Constants.UserName, data.userNames)
                    bundle.putString(Constants.Up, data.up)
                    bundle.putString(Constants.Id, data.id)
                    startActivity(Constants.IdBundle, bundle, WorkScheduleEditorActivity::class.java)
                }
            }
            .create()
        // Pull-to-refresh and load-more are both off, so the list changes only when a date is
        // selected.
        mRefreshRecyclerView.mRefreshLayout.setEnableLoadMore(false)
        mRefreshRecyclerView.mRefreshLayout.setEnableRefresh(false)
        // Draws a divider of thickness 2 in colorLine between rows.
        mRefreshRecyclerView.mRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                2,
                ContextCompat.getColor(this, R.color.colorLine)
            )
        )
        mRefreshRecyclerView.setAdapter(mAdapter)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_work_schedule
    }


    /**
     * Any exception is swallowed. A null calendar is not rejected: its fields become the text
     * "null", and those strings are still sent in both requests.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        try {
            mDate = "${calendar?.year.toString()}-${calendar?.month.toString()}-${calendar?.day.toString()}"
            tv_time.setText("${calendar?.year.toString()}年" + "${calendar?.month.toString()}月")
            getCalendarList("${calendar?.year.toString()}-${calendar?.month}-${calendar?.day}")
            getCalendar("${calendar?.year.toString()}-${calendar?.month}")
        } catch (ex: Exception) {
        }
    }

    /**
     * Intentionally empty: out-of-range dates trigger no reload.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    /**
     * Takes a year-month string, converts it with TimeUtil.strToDate, and replaces the calendar's
     * marks with one per entry date.
     */
    private fun getCalendar(month: String) {
        var params = HttpParams()
        params.put(Constants.Month, TimeUtil.strToDate(month))
        ZCOkHttpUtils.PostCalendarUrl(this, params, object : StringResultCallBack() {
            override fun onError(call: Call, response: Response?, e: Exception) {
                super.onError(call, response, e)
            }

            override fun onStringResult(sResult: String) {
                // When data is null nothing is set, so marks from the previous month stay on
                // screen.
                var model = GsonUtil.GsonToBean(sResult, WorkScheduleListModel::class.java)
                var list = model.data
                if (null != list) {
                    var map = HashMap<String, Calendar>()
                    for (i in 0 until list.size) {
                        // Owned entries get schemeColor -378823 and others get -12939524. Both
                        // carry the same scheme text.
                        if (list.get(i).isIsCurrentUser || list.get(i).createBy.id == SharedPreferencesUtils.getId(this@WorkScheduleActivity).toString()) {
                            var year = TimeUtil.strToDateYear(list.get(i).date)
                            var month = TimeUtil.strToDateMonth(list.get(i).date)
                            var day = TimeUtil.strToDateDay(list.get(i).date)
                            // The key is the marker's own toString, so several entries on one day
                            // collapse into one mark; the last entry in the list decides the
                            // colour.
                            map.put(
                                getSchemeCalendar(year.toInt(), month.toInt(), day.toInt(), -378823, "会").toString(),
                                getSchemeCalendar(year.toInt(), month.toInt(), day.toInt(), -378823, "会")
                            )
                        } else {
                            var year = TimeUtil.strToDateYear(list.get(i).date)
                            var month = TimeUtil.strToDateMonth(list.get(i).date)
                            var day = TimeUtil.strToDateDay(list.get(i).date)
                            map.put(
                                getSchemeCalendar(year.toInt(), month.toInt(), day.toInt(), -12939524, "会").toString(),
                                getSchemeCalendar(year.toInt(), month.toInt(), day.toInt(), -12939524, "会")
                            )
                        }


                    }
                    // Replaces all scheme dates with this map rather than merging, so only this
                    // response's days stay marked.
                    calendarView.setSchemeDate(map)
                }
            }
        })
    }

    /**
     * Despite the parameter name, callers pass a full year-month-day string, normalised by
     * TimeUtil.strToStr.
     */
    private fun getCalendarList(month: String) {
        var params = HttpParams()
        params.put(Constants.Month, TimeUtil.strToStr(month))
        ZCOkHttpUtils.PostCalendarListUrl(this, params, object : StringResultCallBack() {
            override fun onError(call: Call, response: Response?, e: Exception) {
                super.onError(call, response, e)
            }

            override fun onStringResult(sResult: String) {
                var model = GsonUtil.GsonToBean(sResult, WorkScheduleListModel::class.java)
                // A response with no data shows the empty icon and clears the list, so the
                // previous day's entries are not left visible.
                if (null == (model.data)) {
                    mRefreshRecyclerView.setEmptySrc(R.mipmap.empty_icon)
                    mRefreshRecyclerView.setDataList(null)
                } else {
                    // Non-null here because of the check above.
                    dataList = model.data!!
                    mRefreshRecyclerView.setDataList(model.data!!)
                }
            }
        })
    }

    //    日历上的红点
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): Calendar {
        // Builds a fresh marker each call; getCalendar calls it twice with the same values, so the
        // map key matches the stored value's string.
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color//如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        return calendar
    }
}
