/*
 * Shows one work plan form used both to create a plan and to view or edit an existing one,
 * depending on whether the launching intent carried an id. initViews stores that id, and initData
 * then lays out the header and takes one of two paths. It either prefills the person and
 * department from shared preferences, or loads the plan through getDetails and fillView. The
 * bottom button calls addWordPlan directly or, after a confirmation dialog, editWordPlan, and the
 * header's right action deletes after confirmation. Every write disables the button and shows
 * loadingView; a response code of 1 closes the screen, and any other code re-enables the button.
 */
package com.zc.zby.zfoa.workplan

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import cn.addapp.pickers.common.LineConfig
import cn.addapp.pickers.picker.DatePicker

import com.lzy.okhttputils.model.HttpParams
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.DateAndTimeUtil
import com.zc.zby.zfoa.Utils.DialogUtil
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils
import com.zc.zby.zfoa.Utils.UrlUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.kotlin.ext.checkBlank
import com.solbevo.sdk.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_work_plan_details.*

class WorkPlanDetailsActivity : BaseActivity() {

    // An empty or blank value means create mode; any other value is sent as the plan id by edit,
    // delete and the detail query.
    var workPlanId = ""

    override fun initToolBar() {
        toolbar.visibility = View.GONE
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initListener()

        // A missing extra becomes "", so a screen opened without an id falls into create mode.
        // initData branches on this field, so it must be set before initData runs.
        workPlanId = intent.getStringExtra(Constants.Id) ?: ""
    }

    /**
     * 初始化监听
     */
    private fun initListener() {

        iv_full_left.setOnClickListener {
            finish()
        }

        tv_start_date.setOnClickListener {
            showDateSelect(tv_start_date.text.toString(), true)
        }

        tv_end_date.setOnClickListener {
            showDateSelect(tv_end_date.text.toString(), false)
        }

        tv_btn.setOnClickListener {

            // Create mode submits at once, while edit mode first asks for confirmation and only
            // calls editWordPlan from the positive action.
            if (workPlanId.isBlank()) {
                addWordPlan()
            } else {
                DialogUtil.showMessagePositiveDialog(
                    this@WorkPlanDetailsActivity,
                    "提示",
                    "确定要保存当前内容吗？",
                    "取消",
                    "确定",
                    QMUIDialogAction.ActionListener { dialog, index ->
                        dialog.dismiss()
                    },
                    QMUIDialogAction.ActionListener { dialog, index ->
                        dialog.dismiss()
                        editWordPlan()

                    })
            }

        }

        // This action is only reachable in edit mode. initData hides it in create mode, and
        // fillView hides it unless the plan's creator id matches the stored user id.
        tv_full_right.setOnClickListener {

            DialogUtil.showMessagePositiveDialog(
                this@WorkPlanDetailsActivity,
                "提示",
                "确定要删除工作计划吗？",
                "取消",
                "确定",
                QMUIDialogAction.ActionListener { dialog, index ->
                    dialog.dismiss()

                },
                QMUIDialogAction.ActionListener { dialog, index ->
                    dialog.dismiss()
                    deleteWordPlan()

                })
        }
    }


    /**
     *  网络请求，创建工作计划
     */
    fun addWordPlan() {

        // Each checkBlank that yields null ends the method here, before the button is disabled or
        // any request is built. The later fields are then not checked.
        val beginTime = tv_start_date.checkBlank("开始时间", "请选择开始时间") ?: return

        val endTime = tv_end_date.checkBlank("结束时间", "请选择结束时间") ?: return

        val planContent = et_content.checkBlank(hintMsg = "请输入计划内容") ?: return

        // The button stays disabled and the loader stays visible until a response arrives. A
        // successful response closes the screen, so these are only restored on a non-1 code.
        tv_btn.isEnabled = false
        loadingView.visibility = View.VISIBLE

        val addWorkPlanRequest = WorkPlanRequest()
        addWorkPlanRequest.beginTime = beginTime
        addWorkPlanRequest.endTime = endTime
        addWorkPlanRequest.planContent = planContent

        ZCOkHttpUtils.BasePost(
            this,
            UrlUtil.WorkPlanAdd,
            addWorkPlanRequest,
            object : StringResultCallBack() {
                override fun onStringResult(sResult: String) {

                    val baseResponse = GsonUtil.GsonToBean(sResult, BaseResponse::class.java)
                    // Only code 1 counts as success. Any other code silently restores the form so
                    // the user can retry.
                    if (baseResponse.code == 1) {
                        Toast.makeText(this@WorkPlanDetailsActivity, "创建成功", Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        tv_btn.isEnabled = true
                        loadingView.visibility = View.GONE
                    }
                }

            }
        )
    }


    /**
     *  网络请求，修改工作计划
     */
    fun editWordPlan() {

        val beginTime = tv_start_date.checkBlank("开始时间", "请选择开始时间") ?: return

        val endTime = tv_end_date.checkBlank("结束时间", "请选择结束时间") ?: return

        val planContent = et_content.checkBlank(hintMsg = "请输入计划内容") ?: return

        // Unlike creation, editing also requires the completion text, which is only visible in
        // edit mode.
        val etCompletion = et_completion.checkBlank(hintMsg = "请输入完成情况") ?: return

        tv_btn.isEnabled = false
        loadingView.visibility = View.VISIBLE

        val addWorkPlanRequest = WorkPlanRequest()
        // Setting the id is what distinguishes this PUT body from the creation body; the other
        // fields are filled the same way.
        addWorkPlanRequest.id = workPlanId
        addWorkPlanRequest.beginTime = beginTime
        addWorkPlanRequest.endTime = endTime
        addWorkPlanRequest.planContent = planContent
        addWorkPlanRequest.completion = etCompletion

        ZCOkHttpUtils.BasePut(
            this,
            UrlUtil.WorkPlanEdit,
            addWorkPlanRequest,
            object : StringResultCallBack() {
                override fun onStringResult(sResult: String) {

                    val baseResponse = GsonUtil.GsonToBean(sResult, BaseResponse::class.java)
                    if (baseResponse.code == 1) {
                        Toast.makeText(this@WorkPlanDetailsActivity, "修改成功", Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        tv_btn.isEnabled = true
                        loadingView.visibility = View.GONE
                    }
                }

            }
        )
    }

    /**
     *  网络请求，删除工作计划
     */
    fun deleteWordPlan() {

        // Deletion reuses the bottom button and loader as its busy indicator, even though it is
        // triggered from the header action.
        tv_btn.isEnabled = false
        loadingView.visibility = View.VISIBLE

        val params = HttpParams()
        params.put("id", workPlanId)

        // The id is sent both in the query string and in the params object.
        ZCOkHttpUtils.BaseDelete(
            this,
            UrlUtil.WorkPlanDelete + "?id=$workPlanId",
            params,
            object : StringResultCallBack() {
                override fun onStringResult(sResult: String) {

                    val baseResponse = GsonUtil.GsonToBean(sResult, BaseResponse::class.java)
                    if (baseResponse.code == 1) {
                        Toast.makeText(this@WorkPlanDetailsActivity, "删除成功", Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        tv_btn.isEnabled = true
                        loadingView.visibility = View.GONE
                    }
                }

            }
        )
    }


    private fun showDateSelect(currentDate: String, isStart: Boolean) {
        var currentDate = currentDate
        // The two texts are what the date views show before a date is chosen, so the picker then
        // opens on today's date instead.
        if (currentDate == "开始时间" || currentDate == "结束时间") {
            currentDate = DateAndTimeUtil.getCurrentDate()
        }
        val picker = DatePicker(this)
        picker.setTopPadding(15)
        // Dates outside the range from the start of 2020 to the end of 2030 cannot be picked.
        picker.setRangeStart(2020, 1, 1) //起始日期
        picker.setRangeEnd(2030, 12, 31) //终止日期
        // The date is split on "-" and must have exactly three parts to be used, giving year,
        // month and day in order. Any other shape, such as a two-part string, passes 0 for all
        // three fields.
        picker.setSelectedItem(
            if (currentDate.split("-").size == 3) currentDate.split("-")[0].toInt() else 0,
            if (currentDate.split("-").size == 3) currentDate.split("-")[1].toInt() else 0,
            if (currentDate.split("-").size == 3) currentDate.split("-")[2].toInt() else 0
        )
        picker.setWeightEnable(true)
        picker.setLineColor(Color.BLACK)
        val lineConfig = LineConfig()
        lineConfig.isVisible = false
        picker.setLineConfig(lineConfig)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
                // The picked parts are joined with "-", the same shape the split above expects, so
                // reopening the picker restores the choice.
                val dateValue = "$year-$month-$day"
                if (isStart) {
                    // A start date is accepted freely while no end date is set. Otherwise it is
                    // accepted only if beforeDate reports it before the current end, and a
                    // rejected pick leaves the old text and shows a toast.
                    if ("结束时间" == tv_end_date.text) {
                        tv_start_date.text = dateValue
                    } else if (DateAndTimeUtil.beforeDate(dateValue, tv_end_date.text.toString())) {
                        tv_start_date.text = dateValue
                    } else {
                        ToastUtils.show("请选择正确的时间 ")

                    }
                } else {
                    // Mirror of the start case: an end date is only checked against the start once
                    // a start date has been chosen.
                    if ("开始时间" == tv_start_date.text) {
                        tv_end_date.text = dateValue
                    } else if (DateAndTimeUtil.beforeDate(tv_start_date.text.toString(), dateValue)) {
                        tv_end_date.text = dateValue
                    } else {
                        ToastUtils.show("请选择正确的时间 ")
                    }
                }
            }
        })
        picker.show()
    }

    override fun initData() {

        QMUIStatusBarHelper.translucent(window, ContextCompat.getColor(this, R.color.transparent))

        val lp = cl_top_main.layoutParams
        // The header is made tall enough for the translucent status bar plus a 44dp bar. For
        // example, a 60px status bar and 44dp = 132px at density 3 give 192px.
        lp.height = QMUIStatusBarHelper.getStatusbarHeight(applicationContext) + QMUIDisplayHelper.dp2px(
            this,
            44)
        cl_top_main.layoutParams = lp
        // Top padding equal to the status bar height pushes the header's contents below the status
        // bar, leaving the 44dp bar for the title.
        cl_top_main.setPadding(
            0,
            QMUIStatusBarHelper.getStatusbarHeight(applicationContext),
            0,
            0
        )

        // Create mode has no server data, so the person and department come from locally saved
        // values. The completion fields and the delete action are hidden.
        if (workPlanId.isBlank()) {
            fillName()
            tv_completion.visibility = View.GONE
            et_completion.visibility = View.GONE
            tv_btn.text = "创建计划"
            tv_full_title.text = "创建计划"
            tv_full_right.visibility = View.GONE
        } else {
            // The request is asynchronous, so the fields stay at their placeholders until fillView
            // runs on a successful response.
            getDetails()
            tv_completion.visibility = View.VISIBLE
            et_completion.visibility = View.VISIBLE
            tv_btn.text = "保  存"
            tv_full_title.text = "计划详情"
        }
    }

    private fun fillName() {
        // getParam is given "" as its default, so a missing value shows as empty text.
        tv_person.text = SharedPreferencesUtils.getParam(
            this@WorkPlanDetailsActivity,
            Constants.Name,
            ""
        ).toString()
        tv_department.text =
            SharedPreferencesUtils.getParam(
                this@WorkPlanDetailsActivity,
                Constants.Group,
                ""
            ).toString()
    }

    /**
     * 获取工作详情
     */
    private fun getDetails() {

        val param = HttpParams()
        param.put("id", workPlanId)

        ZCOkHttpUtils.BaseGet(
            this,
            UrlUtil.WorkPlanQueryById,
            param,
            object : StringResultCallBack() {

                override fun onStringResult(sResult: String) {

                    val workPlanDetailsResponse =
                        GsonUtil.GsonToBean(sResult, WorkPlanDetailsResponse::class.java)
                    // On success the data is handed to fillView. On any other code only the
                    // server's msg is toasted and the form stays unfilled.
                    if (workPlanDetailsResponse.code == 1) {
                        fillView(workPlanDetailsResponse.data)

                    } else {
                        ToastUtils.show(workPlanDetailsResponse.msg)

                    }
                }

            }
        )
    }

    /**
     * 数据填充
     */
    private fun fillView(data: WorkPlanModel?) {

        // A successful response without data leaves the form as initData set it.
        if (data == null) {
            return
        }

        // Null-safe access means a plan without a creator or office shows empty text for those
        // fields.
        tv_person.text = data.createBy?.name
        tv_department.text = data.office?.name
        tv_start_date.text = data.beginTime
        tv_end_date.text = data.endTime

        tv_completion.visibility = View.VISIBLE
        et_completion.visibility = View.VISIBLE
        // Both text boxes are replaced with new Editable instances built from the server strings.
        et_content.text = Editable.Factory.getInstance().newEditable(data.planContent)
        et_completion.text = Editable.Factory.getInstance().newEditable(data.completion)

        // Only when the creator id equals the id stored for the current user does the right action
        // become the delete button. Every other case hides it, so users cannot delete plans
        // created by others.
        if ((data.createBy?.id ?: null) == SharedPreferencesUtils.getId(this@WorkPlanDetailsActivity)) {
            tv_full_right.text = "删除"
        } else {
            tv_full_right.visibility = View.GONE
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_work_plan_details
    }
}
