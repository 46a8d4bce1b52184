/*
 * Shows a month calendar of meeting days above a list of the meetings on one selected day.
 * initViews writes the current year and month into the header and builds the list, whose items
 * open a detail screen. initData registers the listeners and sends two requests: one marks the
 * days in the month that have meetings, and the other fills the list for a single day. Picking a
 * day on the calendar, or picking a year and month in the dialog that opens from the header, sends
 * both requests again. The header text is shared state, because the dialog parses it back into
 * numbers, so its "<year>年<month>月" format must not change.
 */
package com.zc.zby.zfoa.meeting

import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.lzy.okhttputils.model.HttpParams
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.TimeUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.dialog.DateDialogFragment
import com.zc.zby.zfoa.home.activity.MeetingDetailActivity
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.kotlin.RecycleViewDivider
import com.zc.zby.zfoa.model.MeetingDateModel
import com.zc.zby.zfoa.model.MeetingModel
import com.solbevo.sdk.view.recyclerview.RefreshRecyclerView
import com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter

import kotlinx.android.synthetic.main.activity_meeting.*

/**
 * 名称: 会议
 */
class MeetingActivity : BaseActivity(){
    // Set in initViews; the response callback of getMeetingItemList writes into it, so it must be
    // assigned before any list request returns.
    lateinit var mRefreshRecyclerView : RefreshRecyclerView<MeetingModel.DataBean>
    lateinit var mAdapter: CommonAdapter<MeetingModel.DataBean>

    override fun getLayoutId(): Int = R.layout.activity_meeting

    override fun initViews(savedInstanceState: Bundle?) {
        // showSelectDateDialog splits this exact text back into year and month, so any format
        // change here must be matched there.
        tv_meeting_date.text = "${calendarView.curYear}年${calendarView.curMonth}月"

        mRefreshRecyclerView = findViewById(R.id.refresh_recyclerView)
        mRefreshRecyclerView.setEmptySrc(R.mipmap.empty_icon)

        mAdapter = CommonAdapter.Builder<MeetingModel.DataBean>()
            .setLayoutId(R.layout.item_meeting)
            .addBindView { holder, position, itemData ->
                holder.itemView.findViewById<TextView>(R.id.tv_meeting_title).text = itemData.title ?: ""
                holder.itemView.findViewById<TextView>(R.id.tv_meeting_start_time).text = "开始时间：${itemData.startTime}"
                holder.itemView.findViewById<TextView>(R.id.tv_meeting_end_time).text = "结束时间：${itemData.endTime}"
                holder.itemView.findViewById<TextView>(R.id.tv_meeting_room).text = "地点：${itemData.room}"

            }
            .addItemListener { _, _, itemData ->
                val bundle= Bundle()
                // The detail screen gets only the meeting id, stored under Constants.Id.
                bundle.putString(Constants.Id,itemData.id)
                startActivity(Constants.IdBundle,bundle,MeetingDetailActivity::class.java)
            }
            .create()

        // Pull-to-refresh and load-more are both off, so the list changes only through calendar or
        // dialog selections.
        mRefreshRecyclerView.mRefreshLayout.setEnableLoadMore(false)
        mRefreshRecyclerView.mRefreshLayout.setEnableRefresh(false)
        mRefreshRecyclerView.mRecyclerView
            .addItemDecoration(
                RecycleViewDivider(
                    this, LinearLayoutManager.HORIZONTAL, 2,
                    ContextCompat.getColor(this, R.color.colorLine)
                )
            )
        mRefreshRecyclerView.setAdapter(mAdapter)
    }

    override fun initData() {
        initListener()

        getMeetingDateList(calendarView.curYear,calendarView.curMonth)
        getMeetingItemList(calendarView.curYear,calendarView.curMonth,calendarView.curDay)
    }

    override fun initToolBar() {
        toolbarTitle.text = "我的会议"
    }

    /**
     * 获取本月有会议的日期
     */
    private fun getMeetingDateList(year: Int,month: Int){
        val params= HttpParams()
        // The month is sent without zero padding, as year, a dash and month, and it is not passed
        // through TimeUtil as the day request is.
        params.put(Constants.Date,"$year-$month")
        ZCOkHttpUtils.GetMeetingDateUrl(this,params,object :
            StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                val model = GsonUtil.GsonToBean(sResult,MeetingDateModel::class.java)
                // When data is null the calendar keeps whatever markers it already shows.
                if(model.data != null){
                    val schemeDate = HashMap<String, Calendar>()
                    for (item in model.data) {
                        // Each day number becomes one marker with the same color and the text "议".
                        // The key is the toString of a second, equal Calendar, so key and value
                        // describe the same day.
                        schemeDate[getSchemeCalendar(year,month,item,-0xb86022,"议").toString()] =
                            getSchemeCalendar(year,month,item,-0xb86022,"议")
                    }
                    // The whole marker map is replaced and the view is redrawn, so markers from
                    // the previously shown month disappear.
                    calendarView.setSchemeDate(schemeDate)
                    calendarView.update()
                }
            }
        })
    }

    private fun getMeetingItemList(year: Int,month: Int,day: Int){
        val params= HttpParams()
        // The year-month-day string is reformatted by TimeUtil.strToStr before it is sent.
        params.put(Constants.Date,TimeUtil.strToStr("$year-$month-$day"))
        ZCOkHttpUtils.GetMeetingListUrl(this,params,object :
            StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                val model = GsonUtil.GsonToBean(sResult,MeetingModel::class.java)
                // The list is replaced with the response data and is not appended to.
                mRefreshRecyclerView.setDataList(model.data)
            }
        })
    }

    /**
     * 给有会议的日期做标记
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color
        calendar.scheme = text
        return calendar
    }

    private fun initListener(){
        calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {

            }

            // Both requests run on every selection, so the month markers reload even when the new
            // day is in the same month.
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                if (calendar != null){
                    tv_meeting_date.text = "${calendar.year}年${calendar.month}月"
                    //滚动选择日期，加载数据
                    getMeetingDateList(calendar.year,calendar.month)
                    getMeetingItemList(calendar.year,calendar.month,calendar.day)
                }
            }
        })
        tv_meeting_date.setOnClickListener {
            showSelectDateDialog()
        }
    }

    //日期选择
    private fun showSelectDateDialog() {
        val dateDialogFragment = DateDialogFragment.newInstance()
        val bundle = Bundle()
        val date = tv_meeting_date.text.toString()
        // The last character (月) is dropped and the rest is split on 年, which gives [year, month].
        // toInt throws if the header holds anything else.
        val dateList = date.substring(0,date.length - 1).split("年".toRegex()).toTypedArray()
        bundle.putInt(Constants.Year, dateList[0].toInt())
        bundle.putInt(Constants.Month, dateList[1].toInt())
        dateDialogFragment.arguments = bundle
        dateDialogFragment.show(supportFragmentManager)
        dateDialogFragment.addListener(object :
            DateDialogFragment.OnDateTimeListener {
            override fun onDateTime(year: Int, month: Int) {

                tv_meeting_date.text = "${year}年${month}月"
                getMeetingDateList(year,month)
                //滚动选择日期，加载数据
                if(month == calendarView.curMonth){
                    calendarView.scrollToCalendar(year,month,calendarView.curDay)
                    getMeetingItemList(year,month,calendarView.curDay)
                }else{
                    calendarView.scrollToCalendar(year,month,1)
                    getMeetingItemList(year,month,1)
                }

            }
        })
    }

}
