/*
 * Lets the user create a work-schedule entry from some content, a date, a list of chosen people
 * and an up flag set by a switch. initViews wires the click listeners, and initData registers on
 * EventBus and fills the date from the launching Intent's bundle. Choosing people posts a sticky
 * CheckedEvent with the current personList and opens SelectPersonActivity. The choice comes back
 * through onContactsEvent, which replaces personList and shows the names. Saving checks the
 * fields, joins the person ids and calls PostSave, which on code 1 posts a WorkScheduleEvent with
 * the date and closes the screen.
 */
package com.zc.zby.zfoa.kotlin

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import cn.addapp.pickers.common.LineConfig
import cn.addapp.pickers.picker.DatePicker

import com.githang.statusbar.StatusBarCompat
import com.lzy.okhttputils.model.HttpParams
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.DateAndTimeUtil
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.dialog.DateDayDialogFragment
import com.zc.zby.zfoa.event.CheckedEvent
import com.zc.zby.zfoa.event.ContactsEvent
import com.zc.zby.zfoa.event.WorkScheduleEvent
import com.zc.zby.zfoa.home.activity.SelectPersonActivity
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.model.CommonDateModel
import com.zc.zby.zfoa.model.ContactsModel
import com.zc.zby.zfoa.weight.SwitchButton
import com.solbevo.sdk.tools.ToastUtils

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WorkScheduleNewActivity : BaseActivity(), DateDayDialogFragment.OnDayDateTimeListener {
    /**
     * People chosen in the selector. Each type-1 ContactsEvent replaces the whole list; it is read
     * on save to build the id string and handed back to the selector through CheckedEvent.
     */
    var personList: MutableList<ContactsModel.DataBean.ListBean> = ArrayList()
    /**
     * Sent as the up parameter: "1" while the switch is checked, "0" otherwise, and "0" until the
     * switch is first changed.
     */
    var up: String="0"

    /**
     * Sends the entry with an empty id. Only response code 1 notifies listeners and finishes; any
     * other code leaves the screen open and gives no feedback here.
     */
    private fun PostSave(content: String, date: String, up: String, users: String) {
        val params = HttpParams()
        params.put(Constants.Content, content)
        params.put(Constants.Date, date)
        params.put(Constants.Up, up)
        params.put(Constants.Id, "")
        params.put(Constants.Users, users)
        ZCOkHttpUtils.PostCalendarSave(this@WorkScheduleNewActivity, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                val mModel: CommonDateModel = GsonUtil.GsonToBean(sResult, CommonDateModel::class.java)
                when (mModel.code) {
                    1 -> {
                        // Carries the same date string that was submitted, so listeners know which
                        // day changed.
                        EventBus.getDefault().post(WorkScheduleEvent(date))
                        this@WorkScheduleNewActivity.finish()
                    }
                }
            }

            // Only defers to StringResultCallBack, so the screen stays open after a failed
            // request.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
            }
        })
    }
    private fun initListener() {
        findViewById<View>(R.id.back_layout_full).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                this@WorkScheduleNewActivity.finish()
            }
        }) //标题的返回键

        findViewById<View>(R.id.tv_save).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The length is measured without trimming, so content made only of spaces passes
                // this check.
                val contentLength = findViewById<EditText>(R.id.et_new_content).text.toString().length
                if (contentLength == 0) {
                    ToastUtils.show("请输入内容")
                    return
                }
                val timeLength = findViewById<TextView>(R.id.tv_new_time).text.toString().length
                if (timeLength == 0) {
                    ToastUtils.show("请选择日期")
                    return
                }

                //拼接联系人
                val buffer = StringBuffer()
                // Joins ids with commas and no trailing comma, so ids 7, 9 and 12 give "7,9,12".
                for ((index, bean) in personList.withIndex()) {
                    if (index == personList.size - 1) {
                        buffer.append(bean.id)
                    } else {
                        buffer.append(bean.id).append(",")
                    }
                }
                // An empty personList leaves the buffer empty, so at least one person must be
                // chosen before saving.
                if (buffer.toString().isEmpty()) {
                    ToastUtils.show("请选择人员")
                    return
                }
                // The date is sent exactly as tv_new_time shows it, in whatever form the Intent,
                // picker or dialog wrote it.
                PostSave(findViewById<EditText>(R.id.et_new_content).text.toString(), findViewById<TextView>(R.id.tv_new_time).text.toString(),up,buffer.toString())
            }
        }) //保存按钮点击事件

        findViewById<RelativeLayout>(R.id.rl_date).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Passes the current text so the picker opens on the date already shown.
                showDateSelect(findViewById<TextView>(R.id.tv_new_time).text.toString())
            }
        }) //日期点击事件

        findViewById<RelativeLayout>(R.id.rl_choose_people).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                //发布人员选中
                EventBus.getDefault().postSticky(CheckedEvent(false,1,personList))
                startActivity(Intent(this@WorkScheduleNewActivity,SelectPersonActivity::class.java).putExtra(Constants.OfficeId,""))
            }
        }) //选择人员

        findViewById<SwitchButton>(R.id.switchBtn).setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: SwitchButton?, isChecked: Boolean) {
                if (isChecked){
                    up = "1"
                }else{
                    up = "0"
                }
            }

        })

    }

    private fun showDateSelect(selectedDate: String) {
        var date: String = selectedDate
        // Text containing the 请选择 placeholder means no date is set yet, so today's date becomes
        // the starting point.
        if (selectedDate.contains("请选择")) {
            date = DateAndTimeUtil.getCurrentDate()
        }
        val picker = DatePicker(this@WorkScheduleNewActivity)
        picker.setTopPadding(15)
        picker.setRangeStart(2020, 1, 1)
        picker.setRangeEnd(2030, 12, 31)
        // Expects year, month and day separated by "-". Text that does not split into exactly
        // three parts passes 0 for all three fields.
        picker.setSelectedItem(
            if (date.split("-").size == 3) date.split("-")[0].toInt() else 0,
            if (date.split("-").size == 3) date.split("-")[1].toInt() else 0,
            if (date.split("-").size == 3) date.split("-")[2].toInt() else 0
        )
        picker.setWeightEnable(true)
        picker.setLineColor(Color.BLACK)
        val config = LineConfig()
        config.setVisible(false)
        picker.setLineConfig(config)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String?, month: String?, day: String?) {
                // Joins the picker's strings with "-", the same shape showDateSelect splits on
                // when the picker is reopened.
                val time = "${year}-${month}-${day}"
                findViewById<TextView>(R.id.tv_new_time).text = time
            }
        })
        picker.show()




    }


    override fun initData() {
        StatusBarCompat.setTranslucent(getWindow(), true);
        // Registration lets onContactsEvent receive selections; onDestroy undoes it.
        EventBus.getDefault().register(this)
        // The launching Intent must carry a bundle under Constants.IdBundle, whose Constants.Date
        // string becomes the initial date.
        findViewById<TextView>(R.id.tv_new_time).text = intent.getBundleExtra(Constants.IdBundle).getString(Constants.Date)
    }

    override fun initToolBar() {
        // The base toolbar is hidden because this layout has its own title bar with
        // back_layout_full and tv_title_full.
        toolbar.visibility = View.GONE
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.activity_work_schedule_new

    override fun initViews(savedInstanceState: Bundle?) {
        initListener()
        findViewById<TextView>(R.id.tv_title_full).text = "新建内容"
    }

    @Subscribe
    fun onContactsEvent(contactsEvent: ContactsEvent) {
        // Only type 1 is handled; ContactsEvents of other types are ignored here.
        when (contactsEvent.type) {
            1 -> {
                personList = contactsEvent.list
                val buffer = StringBuffer()
                // Names are shown joined by "/" (three people show as "A/B/C"), while the ids sent
                // on save are comma-joined.
                personList.forEachIndexed { index, bean ->
                    if (index == personList.size - 1) {
                        buffer.append(bean.name)
                    } else {
                        buffer.append(bean.name).append("/")
                    }
                }
                findViewById<TextView>(R.id.tv_name).text = buffer.toString()
            }
        }
    }

    /**
     * Called through OnDayDateTimeListener. It writes the same year-month-day shape as the picker,
     * with unpadded numbers, so month 3 appears as "3".
     */
    override fun onDateTime(year: Int, month: Int, day: Int) {
        findViewById<TextView>(R.id.tv_new_time).text = "${year}-${month}-${day}"
    }


}
