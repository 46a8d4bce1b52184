/*
 * Edits or deletes an existing calendar entry whose id, date, content, participant ids and names,
 * and up flag arrive in the launching intent's bundle. initData fills the views and personList
 * from that bundle. The date row opens a picker that writes year-month-day text back into tv_time.
 * The people row hands personList to SelectPersonActivity through a sticky CheckedEvent, and a
 * ContactsEvent of type 1 replaces the list. Save checks the content, date and people, then posts
 * them with the ids joined by commas, while delete asks for confirmation first; a successful call
 * posts a WorkScheduleEvent with a date and closes the screen.
 */
package com.zc.zby.zfoa.kotlin

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.addapp.pickers.common.LineConfig
import cn.addapp.pickers.picker.DatePicker

import com.githang.statusbar.StatusBarCompat
import com.lzy.okhttputils.model.HttpParams
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.Constants.Content
import com.zc.zby.zfoa.Utils.Constants.Date
import com.zc.zby.zfoa.Utils.Constants.Id
import com.zc.zby.zfoa.Utils.Constants.IdBundle
import com.zc.zby.zfoa.Utils.Constants.TextContent
import com.zc.zby.zfoa.Utils.Constants.UserName
import com.zc.zby.zfoa.Utils.Constants.Users
import com.zc.zby.zfoa.Utils.DateAndTimeUtil
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.dialog.SureDialogFragment
import com.zc.zby.zfoa.event.CheckedEvent
import com.zc.zby.zfoa.event.ContactsEvent
import com.zc.zby.zfoa.event.WorkScheduleEvent
import com.zc.zby.zfoa.home.activity.SelectPersonActivity
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.model.CommonDateModel
import com.zc.zby.zfoa.model.ContactsModel.DataBean.ListBean
import com.zc.zby.zfoa.weight.SwitchButton
import com.solbevo.sdk.tools.ToastUtils

import kotlinx.android.synthetic.main.activity_work_schedule_editor.*

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WorkScheduleEditorActivity : BaseActivity() {
    private var sureDialogFragment: SureDialogFragment? = null
    /**
     * Participants shared by initData, the people picker, the event handler and save;
     * onContactsEvent replaces the whole list rather than editing it.
     */
    var personList:MutableList<ListBean>
    /**
     * Holds "1" while the switch is checked and "0" otherwise, and is sent as Constants.Up on
     * save.
     */
    var up = "0"
    init {
        personList = ArrayList()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_work_schedule_editor
    }

    override fun initToolBar() {
        toolbar.visibility = View.GONE
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The entry id comes from the launching bundle, not from the parameters. Only a response code
     * of 1 posts the event and closes the screen; any other code leaves the screen open with
     * nothing shown here. The event carries the date that was saved.
     */
    private fun PostSave(content: String?, date: String?, up:String,users:String){
        // The !! throws if the activity was started without the IdBundle extra.
        val id = intent.getBundleExtra(IdBundle)!!.getString(Id)
        val params = HttpParams()
        params.put(Content, content)
        params.put(Date, date)
        params.put(Constants.Up,up)
        params.put(Constants.Id,id.toString())
        params.put(Constants.Users,users)
        ZCOkHttpUtils.PostCalendarSave(this,params,object:StringResultCallBack(){
            override fun onStringResult(sResult: String) {
                val commonDateModel = GsonUtil.GsonToBean(sResult, CommonDateModel::class.java)
                if (commonDateModel.code == 1) {
                    EventBus.getDefault().post(WorkScheduleEvent(date))
                    finish()
                }
            }

            override fun onError(call: Call, response: Response?, e: Exception) {
                super.onError(call, response, e)
            }
        })


    }
    /**
     * Sends only the entry id; success follows the same code == 1 rule as PostSave.
     */
    private fun getDelete() {
        val id = intent.getBundleExtra(IdBundle)!!.getString(Id)
        val params = HttpParams()
        params.put(Constants.Id,id.toString())
        ZCOkHttpUtils.getDelete(this,params,object:StringResultCallBack(){
            override fun onStringResult(sResult: String) {
                val commonDateModel = GsonUtil.GsonToBean(sResult, CommonDateModel::class.java)
                if (commonDateModel.code == 1) {
                    // Uses the entry's own date from the launching bundle, not the date the picker
                    // may have changed since the screen opened.
                    val yearMonthDay = intent.getBundleExtra(IdBundle)!!.getString(Date)
                    EventBus.getDefault().post(WorkScheduleEvent(yearMonthDay))
                    finish()
                }
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initListener()
        tv_title_full.text = "编辑内容"
    }

    private fun initListener() {
        back_layout_full.setOnClickListener { finish() }

        // Checks run in order (content, then date, then people), and the first failure shows a
        // toast and stops the save.
        tv_save.setOnClickListener {
            if (et_content.text.toString().isEmpty()) {
                ToastUtils.show("请输入内容")
                return@setOnClickListener
            } else if (tv_time.text.toString().isEmpty()) {
                ToastUtils.show("请选择日期")
                return@setOnClickListener
            }
            // Joins ids with commas and no trailing separator, e.g. ids 12 and 34 give "12,34"; an
            // empty list gives "" and triggers the people toast below.
            val builder = StringBuffer()
            var index = 0
            for (person in personList) {
                if (index == personList.size - 1) {
                    builder.append(person.id)
                }else {
                    builder.append(person.id + ",")
                }
                index++
            }
            if(builder.toString().isEmpty()){
                ToastUtils.show("请选择人员")
                return@setOnClickListener
            }
            val content = et_content.text.toString()
            val yearMonthDay = tv_time.text.toString()
            PostSave(content,yearMonthDay,up,builder.toString())
        }

        rl_edit_date.setOnClickListener { showDateSelect(tv_time.text.toString()) }
        rl_choose_people.setOnClickListener {
            // Posted sticky so SelectPersonActivity can read it after it starts; the 1 matches the
            // type that onContactsEvent accepts when the selection comes back.
            EventBus.getDefault().postSticky(CheckedEvent(false,1,personList))
            val intent = Intent(this@WorkScheduleEditorActivity, SelectPersonActivity::class.java)
                    .putExtra(Constants.OfficeId,"")
            startActivity(intent)
        }
        // Only updates the field; the value is read when save is pressed.
        switchBtn_edit.setOnCheckedChangeListener { button, isChecked ->
            if(isChecked){
                up = "1"
            }else{
                up = "0"
            }
        }
        tv_delete.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(TextContent, "是否确认删除此项日程？")
            sureDialogFragment = com.zc.zby.zfoa.dialog.SureDialogFragment.newInstance()
            sureDialogFragment!!.arguments = bundle
            sureDialogFragment!!.show(supportFragmentManager)
            // The delete request runs only when the dialog's positive action fires.
            sureDialogFragment!!.onPositiveListener { id -> getDelete() }
        }

    }

    /**
     * Text containing the placeholder "请选择" is replaced by the current date before it is parsed.
     */
    private fun showDateSelect(time: String) {
        var time = time
        if (time.contains("请选择")) {
            time = DateAndTimeUtil.getCurrentDate()
        }
        val picker = DatePicker(this)
        picker.setTopPadding(15)
        picker.setRangeStart(2020, 1, 1)//年月日范围
        picker.setRangeEnd(2030, 12, 31)//年月日范围
        // "2024-05-07" splits into 2024, 5, 7; any text without exactly three hyphen-separated
        // parts passes 0, 0, 0; a non-numeric part makes toInt throw.
        picker.setSelectedItem(
                if (time.split("-").size == 3) time.split("-")[0].toInt() else 0,
                if (time.split("-").size == 3) time.split("-")[1].toInt() else 0,
                if (time.split("-").size == 3) time.split("-")[2].toInt() else 0)
        picker.setWeightEnable(true)
        picker.setLineColor(Color.BLACK)//线颜色
        val config = LineConfig()
        config.setVisible(false)//不显示线
        picker.setLineConfig(config)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
                // Joins the picker's strings with hyphens, the same format showDateSelect splits
                // next time and save sends.
                val yearMonthDay = "$year-$month-$day"
                tv_time.text = yearMonthDay
            }
        })

        picker.show()
    }

    override fun initData() {
        StatusBarCompat.setTranslucent(window, true)
        EventBus.getDefault().register(this)
        // The IdBundle extra is required here as well; each !! throws if it or the Users string is
        // missing.
        tv_time.text = intent.getBundleExtra(IdBundle)!!.getString(Date)
        et_content.setText(intent.getBundleExtra(IdBundle)!!.getString(Content))
        tv_edit_name.text = intent.getBundleExtra(IdBundle)!!.getString(UserName)
        intent.getBundleExtra(IdBundle)!!.getString(Users)
        // Users "12,34" gives two entries, and each name is taken from UserName split by commas at
        // the same index, so the two lists must line up. An empty Users string gives one entry
        // with an empty id.
        val size = intent.getBundleExtra(IdBundle)!!.getString(Users)!!.split(",").size
        for(i in 0 until size){
            val bean = ListBean()
            bean.isCheck= true
            bean.id=intent.getBundleExtra(IdBundle)!!.getString(Users)!!.split(",")[i]
            bean.name=intent.getBundleExtra(IdBundle)!!.getString(UserName)!!.split(",")[i]
            personList.add(bean)
        }
        // Any value other than "0", including null, checks the switch.
        val up = intent.getBundleExtra(IdBundle)!!.getString(Constants.Up)
        if(up=="0") {
            switchBtn_edit.isChecked = false
        }else {
            switchBtn_edit.isChecked = true
        }

    }

    /**
     * Only type 1 events are handled, which matches the CheckedEvent posted by the people row.
     */
    @Subscribe
    fun onContactsEvent(contactsEvent: ContactsEvent){
        if(contactsEvent.type==1) {
            personList = contactsEvent.getList()
            val builder = StringBuffer()
            var index = 0
            // Names are joined with "/" for display, e.g. A and B give "A/B", while save joins the
            // ids with commas.
            for (person in personList) {
                if (index == personList.size - 1) {
                    builder.append(person.name)
                }else {
                    builder.append(person.name + "/")
                }
                index++
            }
            tv_edit_name.text = builder.toString()
        }
    }


}
