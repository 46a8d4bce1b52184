/*
 * Supplies one deployment's settings to the shared ConfigStrategy base: server base URLs per
 * environment, the home-screen module grid and its second-level menus, routing of document taps to
 * the detail screen, and the per-step UI state of that screen. The leading codes on
 * DocumentItemActivity entries match the parentType cases of homeSecondModuleList, and the
 * second-level codes sent to DocumentListActivtiy match the types documentItemClick accepts. On
 * the detail screen, transformDocumentViewModel first copies ReplyDetailModel data into a
 * DocumentModel. The document type and the step code in description then pick buttons, pull-down
 * choices and auditor selectors. Two values are read from SharedPreferences on each call, so
 * results follow whatever is saved at that moment.
 */
package com.zc.zby.zfoa.config

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils
import com.zc.zby.zfoa.base.BaseApplication
import com.zc.zby.zfoa.contacts.DepartmentActivity
import com.zc.zby.zfoa.home.activity.ArchivesActivity
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity
import com.zc.zby.zfoa.kotlin.DocumentItemActivity
import com.zc.zby.zfoa.kotlin.DocumentListActivtiy
import com.zc.zby.zfoa.kotlin.FileReviewActivity
import com.zc.zby.zfoa.kotlin.WorkScheduleActivity
import com.zc.zby.zfoa.meeting.MeetingActivity
import com.zc.zby.zfoa.message.activity.NoticeV2Activity
import com.zc.zby.zfoa.model.DocumentModel
import com.zc.zby.zfoa.model.DocumentViewModel
import com.zc.zby.zfoa.model.HomeItemModule
import com.zc.zby.zfoa.model.ReplyDetailModel
import com.zc.zby.zfoa.taskmanage.TaskDetailsActivity
import com.zc.zby.zfoa.taskmanage.TaskListActivity
import com.zc.zby.zfoa.workplan.WorkPlanDetailsActivity
import com.zc.zby.zfoa.workplan.WorkPlanListActivity

/**
 * 金融局 配置
 *
 */
class JinRongJuConfigStrategy : ConfigStrategy() {

    /**
     * Returns a fixed contact name string; no saved setting is consulted.
     */
    override fun getFixedContact(): String {
        return "张三"
    }

    override fun isHqSign(): Boolean {
        // Reads the handwritten-signature flag saved under Constants.ShouXie, defaulting to false
        // when nothing is stored; the as Boolean cast throws ClassCastException if that key holds
        // another type.
        return SharedPreferencesUtils.getParam(BaseApplication.getContext(), Constants.ShouXie, false) as Boolean
    }

    override fun getDownloadFolderName(): String {
        return "1-金融局"
    }

    override fun getBaseHttpUrl(environmentType: Int): String {
        // Maps the environment type to one of the companion URLs; any other value yields an empty
        // string. Because the companion fields are var, reassigning them changes what later calls
        // return.
        return when (environmentType) {
            TYPE_LOCAL -> HTTP_BASE_URL_LOCAL
            TYPE_DEBUG -> HTTP_BASE_URL_DEBUG
            TYPE_RELEASE -> HTTP_BASE_URL_RELEASE
            else -> ""
        }
    }

    override fun homeModuleList(): List<HomeItemModule> {
        // A new list is built on every call. The DocumentItemActivity entries carry codes 0, 1, 4,
        // 2, 3 and 5, which are exactly the parentType cases homeSecondModuleList handles.
        val datas = ArrayList<HomeItemModule>()
        datas.add(HomeItemModule(0, R.drawable.icon_fawen, "行文", true, 0, destinationClass = DocumentItemActivity::class.java))
        datas.add(HomeItemModule(1, R.drawable.icon_shouwen, "收文", true, 0, destinationClass = DocumentItemActivity::class.java))
        datas.add(HomeItemModule(4, R.drawable.icon_dangan, "档案管理", true, 0, destinationClass = DocumentItemActivity::class.java))
        // The notice and address-book entries reuse code 0, and the schedule and meeting entries
        // reuse code 3, but they open their own activities rather than DocumentItemActivity.
        datas.add(HomeItemModule(0, R.drawable.icon_tongzhi, "通知公告", true, 0, destinationClass = NoticeV2Activity::class.java))
        datas.add(HomeItemModule(0, R.drawable.icon_address_book, "通讯录", false, 0, destinationClass = DepartmentActivity::class.java))
        datas.add(HomeItemModule(2, R.mipmap.home_item_task_manage, "任务管理", false, 0, destinationClass = DocumentItemActivity::class.java))
        datas.add(HomeItemModule(3, R.mipmap.home_item_work_plan, "工作计划", false, 0, destinationClass = DocumentItemActivity::class.java))
        datas.add(HomeItemModule(3, R.mipmap.home_item_wor_schedule, "工作日程", false, 0, destinationClass = WorkScheduleActivity::class.java))
        datas.add(HomeItemModule(3, R.mipmap.home_item_meeting, "我的会议", false, 0, destinationClass = MeetingActivity::class.java))
        datas.add(HomeItemModule(5, R.mipmap.home_item_office, "办公用品", true, 0, destinationClass = DocumentItemActivity::class.java))
        return datas
    }

    override fun homeSecondModuleList(parentType: Int): List<HomeItemModule> {
        // A parentType outside 0 to 5 matches no branch and returns an empty list.
        val datas = ArrayList<HomeItemModule>()
        when (parentType) {
            0 -> {
                //行文
                datas.add(HomeItemModule(0, R.drawable.icon_file_todo, "待办行文", true, destinationClass = DocumentListActivtiy::class.java))
                // Codes 0 to 3 and 12 to 14 in this menu are the same type values that
                // documentItemClick sends to the detail screen.
                datas.add(HomeItemModule(1, R.drawable.icon_file_done, "已办行文", destinationClass = DocumentListActivtiy::class.java))
                datas.add(HomeItemModule(14, R.mipmap.item_task_manage, "行文管理", destinationClass = DocumentListActivtiy::class.java))
            }
            1 -> {
                //收文
                datas.add(HomeItemModule(2, R.drawable.icon_file_todo, "待办收文", true, destinationClass = DocumentListActivtiy::class.java))
                datas.add(HomeItemModule(3, R.drawable.icon_file_done, "已办收文", destinationClass = DocumentListActivtiy::class.java))
            }
            2 -> {
                //任务管理
                datas.add(HomeItemModule(6, R.mipmap.item_task_manage_add, "新建任务", destinationClass = TaskDetailsActivity::class.java))
                datas.add(HomeItemModule(7, R.mipmap.item_task_manage_todo, "待办任务", destinationClass = TaskListActivity::class.java))
                datas.add(HomeItemModule(8, R.mipmap.item_task_manage_done, "已办任务", destinationClass = TaskListActivity::class.java))
                datas.add(HomeItemModule(9, R.mipmap.item_task_manage, "任务管理", destinationClass = TaskListActivity::class.java))
            }
            3 -> {
                //工作计划
                datas.add(HomeItemModule(4, R.mipmap.item_work_plan_add, "新建计划", destinationClass = WorkPlanDetailsActivity::class.java))
                datas.add(HomeItemModule(5, R.mipmap.item_work_plan_list, "计划列表", destinationClass = WorkPlanListActivity::class.java))
            }
            4 -> {
                //档案管理
                datas.add(HomeItemModule(10, R.drawable.icon_file_todo, "档案查阅", destinationClass = ArchivesActivity::class.java))
                // The audit entry is added only when the saved group equals this exact title; with
                // no saved group the default empty string never matches, so the menu holds just
                // the lookup entry. It's read on every call, so a change of login shows the next
                // time the menu is built.
                if (SharedPreferencesUtils.getParam(BaseApplication.getContext(), Constants.Group, "").toString() == "综合科主任") {
                    //判断当前登录人是否有权限进行档案审核
                    datas.add(HomeItemModule(11, R.drawable.icon_file_done, "档案审核", true, destinationClass = FileReviewActivity::class.java))
                }

            }
            5 -> {
                //办公用品
                datas.add(HomeItemModule(12, R.drawable.icon_file_todo, "领用待办", true, destinationClass = DocumentListActivtiy::class.java))
                datas.add(HomeItemModule(13, R.drawable.icon_file_done, "领用已办", destinationClass = DocumentListActivtiy::class.java))
            }
        }
        return datas
    }

    /**
     * 档案管理类型
     */
    override fun archivesModuleString(): HashMap<Int, String> {
        // Key 0 names the received-document archive list and key 1 the outgoing one; a new map is
        // returned each call.
        return hashMapOf(
                0 to "收文档案列表",
                1 to "行文档案列表"
        )
    }

    override fun documentItemClick(context: Context, type: Int, id: String, taskid: String, description: String) {
        // Only types 0 to 3 and 12 to 14 open DocumentDetailsActivity; any other type makes the
        // whole call do nothing.
        val cls = when (type) {
            0, 1, 2, 3, 12, 13, 14 -> DocumentDetailsActivity::class.java
            else -> null
        }
        if (null != cls) {
            // Covers exactly the same types as cls, so mainType is non-null whenever cls is.
            // Example: type 12 opens the detail screen with Constants.Office as its type.
            val mainType = when (type) {
                0 -> Constants.Send
                1 -> Constants.Send_Done
                2 -> Constants.Reply
                3 -> Constants.Reply_Done
                12 -> Constants.Office
                13 -> Constants.Office_Done
                14 -> Constants.Send_Manage
                else -> null
            }
            if (null != mainType) {
                //跳转到详情页面操作数据
                val intent = Intent(context, cls)
                // All four values travel in one Bundle stored under Constants.IdBundle, so the
                // detail screen must read that bundle rather than top-level extras; description is
                // stored as the step.
                val bundle = Bundle()
                bundle.putString(Constants.Id, id)
                bundle.putString(Constants.TaskId, taskid)
                bundle.putString(Constants.Step, description)
                bundle.putString(Constants.Type, mainType)
                intent.putExtra(Constants.IdBundle, bundle)
                context.startActivity(intent)
            }
        }
    }

    /**
     * 在详情页面根据不同的类型生成ui数据
     */
    override fun transformDocumentViewModel(any: Any, mType: String): DocumentViewModel {
        // Other model types are handled by the base class.
        if (any !is ReplyDetailModel) {
            return super.transformDocumentViewModel(any, mType)
        }
        return DocumentViewModel().apply {
            changeDateShowType = 0
            // transformViewData returns null when the reply has no data. The default comment then
            // becomes empty and the step code is null, so for Reply and Send types the status
            // helpers land in their else branch and hide both buttons.
            data = transformViewData(any)
            commentDefault = data?.remarks ?: ""
            // Only Reply, Send and Send_Manage get step-specific UI; for any other type the button
            // and pull-down fields keep what DocumentViewModel sets by default.
            when(mType) {
                Constants.Reply -> {
                    val officeId = any.data?.officeId ?: ""
                    // officeId is passed as received and may hold two comma-separated ids that the
                    // step handlers split.
                    initReplyViewStatus(this, officeId)
                }
                Constants.Send,Constants.Send_Manage -> {
                    val officeId = any.data?.officeId ?: ""
                    initSendViewStatus(this, officeId)
                }
            }
        }
    }

    /**
     * rejectContent always starts as the raw comment. Step "4" changes nothing, so it keeps the
     * defaults, while any code not listed hides both bottom buttons.
     */
    private fun initReplyViewStatus(documentViewModel: DocumentViewModel, officeId: String = "") {
        documentViewModel.apply {
            rejectContent = (data?.comment ?: "")
            when (data?.description) {
                "1" -> {
                    commentRequired = false
                }
                "2" -> {
                    //2选择分管局长 type=2
                    pullDownShowType = 2
                    pullDownTitle = "是否跳过分管局长"
                    pullDownValue = mutableMapOf("否" to 0, "是" to 1)
                    // Step "2" puts the deputy-director selector at index 0 and, unlike later
                    // steps, keeps both buttons visible with confirm and return labels.
                    documentViewModel.auditorList[0] = initSelectAuditor(2, "选择分管局长", defaultDepartmentHead = false, officeId = officeId)
                    commentRequired = false
                    bottomLeftBtnText = "确认"
                    bottomRightBtnText = "退回"
                }
                "3" -> {
                    //3 hasStartlock=true
                    hasStartLock = true
                }
                "4" -> {
                }
                "5" -> {
                    //5阅示是否完成 type=2
                    pullDownShowType = 2
                    pullDownTitle = "阅示是否完成"
                    pullDownValue = mutableMapOf("已完成阅示" to 1, "继续选择阅示人" to 0)
                    // Example: "a,b" gives department heads a and readers b; a value without a
                    // comma sends the whole string to both selectors; "a," splits into a and an
                    // empty string.
                    val officeIdList = if (officeId.contains(",")) officeId.split(",") else listOf()
                    var departmentHeadOfficeId = officeId
                    var readerOfficeId = officeId
                    if (officeIdList.size>=2) {
                        departmentHeadOfficeId = officeIdList[0]
                        readerOfficeId = officeIdList[1]
                    }
                    // Department heads go to index 1 and readers to index 0.
                    documentViewModel.auditorList[1] = initSelectAuditor(2, "各承办科室负责人", defaultDepartmentHead = false, officeId = departmentHeadOfficeId)
                    documentViewModel.auditorList[0] = initSelectAuditor(2, "阅示人", defaultDepartmentHead = false, officeId = readerOfficeId)
                    bottomLeftBtnText = "确认"
                    bottomRightBtnShow = false
                    bottomLeftBtnClickInput = false
                }
                "7" -> {
                    //7 选择阅示人 type=2
                    documentViewModel.auditorList[0] = initSelectAuditor(2, "阅示人", isSingleSelected = false, defaultDepartmentHead = false, officeId = officeId)
                    bottomLeftBtnText = "确认"
                    bottomRightBtnShow = false
                }
                "8", "9" -> {
                    bottomLeftBtnText = "确认"
                    bottomRightBtnShow = false
                    bottomLeftBtnClickInput = false
                }
                "10" -> {
                    //10 提示到PC端修改
                    rejectContent = "${rejectContent}\n请在PC端修改"
                    bottomLeftBtnShow = false
                    bottomRightBtnShow = false
                }
                else -> {
                    // Any step not listed, including a null description, leaves no bottom buttons.
                    bottomLeftBtnShow = false
                    bottomRightBtnShow = false
                }
            }
        }
    }

    /**
     * rejectContent is set, with its label prefix, only when the comment has non-blank text;
     * otherwise it keeps the value it already had.
     */
    private fun initSendViewStatus(documentViewModel: DocumentViewModel, officeId: String = "") {
        documentViewModel.apply {
            val comment = (data?.comment ?: "")
            if (comment.isNotBlank()) {
                rejectContent = "驳回意见：${comment}"
            }
            // Steps "1" and "2" keep the default UI.
            when (data?.description) {
                "1", "2" -> {
                }
                "3" -> {
                    //3是否跳过分管局长
                    pullDownShowType = 2
                    pullDownTitle = "是否跳过分管局长"
                    // These values differ from the reply step "2" pull-down ("否" to 1 here, 0
                    // there), so code reading pullDownValue must not assume one mapping; the
                    // selector goes to index 1 and pullDownFenGuan is also set.
                    pullDownValue = mutableMapOf("否" to 1, "是" to 0)
                    pullDownFenGuan = 2
                    documentViewModel.auditorList[1] = initSelectAuditor(2, "选择分管局长", defaultDepartmentHead = false, officeId = officeId)
                    bottomLeftBtnText = "通过"
                    bottomRightBtnText = "退回"
                    bottomLeftBtnClickInput = false
                }
                "4" -> {
                    //4 hasStartlock=true
                    hasStartLock = true
                }
                "5" -> {
                    bottomLeftBtnText = "同意"
                    bottomRightBtnText = "不同意"
                }
                "6" -> {
                    //6阅示是否完成 type=2
                    pullDownShowType = 2
                    pullDownTitle = "阅示是否完成"
                    pullDownValue = mutableMapOf("已完成阅示" to 1, "继续选择阅示人" to 0)
                    // The split order is the reverse of reply step "5": for "a,b" the
                    // deputy-director selector gets b and the clerk selector gets a.
                    val officeIdList = if (officeId.contains(",")) officeId.split(",") else listOf()
                    var fenguan = officeId
                    var zonghe = officeId
                    if (officeIdList.size >= 2) {
                        fenguan = officeIdList[1]
                        zonghe = officeIdList[0]
                    }
                    documentViewModel.auditorList[0] = initSelectAuditor(2, "选择分管局长", defaultDepartmentHead = false, officeId = fenguan)
                    // This selector omits defaultDepartmentHead, so it takes initSelectAuditor's
                    // default for that parameter.
                    documentViewModel.auditorList[1] = initSelectAuditor(2, "选择综合科机要员", officeId = zonghe)
                    bottomLeftBtnText = "确认"
                    bottomRightBtnShow = false
                    bottomLeftBtnClickInput = false
                }
                "7" -> {
                    //7 提示到PC端填写文号
                    rejectContent = "请在PC端填写文号"
                    // Step "7" replaces any rejection text set above instead of appending to it,
                    // and hides both buttons.
                    bottomLeftBtnShow = false
                    bottomRightBtnShow = false
                }
                "8" -> {
                    //8 是否发送各科室科员查阅
                    pullDownShowType = 2
                    pullDownTitle = "是否发送各科室科员查阅"
                    pullDownValue = mutableMapOf("是" to 1, "否" to 0)
                    // The staff selector goes to index 1, leaving index 0 untouched.
                    documentViewModel.auditorList[1] = initSelectAuditor(2, "选择各科室科员", defaultDepartmentHead = false, officeId = officeId)
                    bottomLeftBtnText = "确认"
                    bottomRightBtnShow = false
                    bottomLeftBtnClickInput = false
                }
                "9" -> {
                    bottomLeftBtnText = "确认"
                    bottomRightBtnShow = false
                    bottomLeftBtnClickInput = false
                }
                "10" -> {
                    //10 提示到PC端修改
                    rejectContent = "${rejectContent}\n请在PC端修改"
                    // Unlike step "7", step "10" appends to the existing text, keeping the
                    // labelled rejection comment before the PC instruction.
                    bottomLeftBtnShow = false
                    bottomRightBtnShow = false
                }
                else -> {
                    bottomLeftBtnShow = false
                    bottomRightBtnShow = false
                }
            }
        }
    }

    /**
     * 根据不同的接口数据转化详情界面通用数据
     */
    private fun transformViewData(item : ReplyDetailModel): DocumentModel? {
        //填充基本信息
        item.data?.let { data ->
            return DocumentModel(
                    data.taskId,
                    data.fileType,
                    data.description,
                    data.fileTitle,
                    data.attachmentWord).apply {
                // Task id, file type, step code, title and attachment go through the constructor;
                // procInsId, comment, remarks and the four sponsor fields are copied as they are.
                procInsId = data.procInsId
                comment = data.comment
                remarks = data.remarks
                //处理发起人
                sponsor = data.sponsor
                sponsor1 = data.sponsor1
                sponsor2 = data.sponsor2
                sponsor3 = data.sponsor3
                //处理pdf文件
                if (!data.downLoadPdfPath.isNullOrBlank()) {
                    // Prefers downLoadPdfPath; a null, empty or whitespace-only value falls back
                    // to pdfPath, which may itself be null.
                    this.downLoadPdfPath = data.downLoadPdfPath
                }else{
                    //downLoadPdfPath为空时使用pdfPath
                    this.downLoadPdfPath = data.pdfPath
                }
            }
        }
        // Reached only when the reply has no data object.
        return null
    }

    /**
     * Base URLs read by getBaseHttpUrl; being companion vars, they are shared by every instance
     * and can be reassigned at runtime.
     */
    companion object {

        var HTTP_BASE_URL_LOCAL = "http://192.168.102.88:8080/LHOA_war_exploded"
        var HTTP_BASE_URL_DEBUG = "http://203.0.113.1:8020/LHOA-1.0.0-SNAPSHOT"
        var HTTP_BASE_URL_RELEASE = "https://203.0.113.2:8888/GOA"
    }
}
