/*
 * Supplies this strategy's settings to the shared ConfigStrategy: per-environment base URLs, a
 * download folder name, home menu entries and, above all, the setup of the document approval
 * screen. transformDocumentViewModel turns a ReplyDetailModel into a DocumentViewModel and picks
 * the send or reply initialiser by mType. For send, a second switch on fileType chooses one of
 * four step tables keyed by data.description. Each initialiser writes button text and visibility,
 * a lock flag, a notice or an auditor picker at key 0 into the shared view model. The date picker
 * mode is then derived from those fields, so the initialisers must run first. documentItemClick
 * opens the details screen for list types 0 to 3, whose codes line up with the second-level home
 * menu entries.
 */
package com.zc.zby.zfoa.config

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.contacts.DepartmentActivity
import com.zc.zby.zfoa.home.activity.ArchivesActivity
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity
import com.zc.zby.zfoa.kotlin.DocumentItemActivity
import com.zc.zby.zfoa.kotlin.DocumentListActivtiy
import com.zc.zby.zfoa.message.activity.NoticeV2Activity
import com.zc.zby.zfoa.model.DocumentModel
import com.zc.zby.zfoa.model.DocumentViewModel
import com.zc.zby.zfoa.model.HomeItemModule
import com.zc.zby.zfoa.model.ReplyDetailModel

/**
 * Overrides ConfigStrategy hooks; input this class does not recognise, such as a
 * non-ReplyDetailModel passed to transformDocumentViewModel, is handed back to the superclass.
 */
class LongHuaConfigStrategy : ConfigStrategy() {

    /**
     * getBaseHttpUrl reads these on every call, and they are var, so any reassignment made before
     * a request is built changes the URL returned.
     */
    companion object {
        var HTTP_BASE_URL_LOCAL = "http://203.0.113.10:8080/oa_war_exploded"
        var HTTP_BASE_URL_DEBUG = "http://203.0.113.20:20081/oa-1.0.0-SNAPSHOT"
        var HTTP_BASE_URL_RELEASE = "https://203.0.113.30:20080/oa-1.0.0-SNAPSHOT"
    }


    /**
     * 根据状态类型初始化视图
     */
    private fun initReplyViewStatus(documentViewModel: DocumentViewModel, officeId: String) {
        // The step code in data.description selects the reply screen setup. A null data or
        // description falls to else, which hides both bottom buttons. Step "1" leaves every field
        // at its constructed value.
        when (documentViewModel.data?.description) {

            "1" -> {
            }
            "2" -> {
                // Step 2 shows a yes/no pull-down that maps finished to 1 and continue choosing to
                // 0. It also puts a single-select reader picker at key 0, so the screen shows both
                // the pull-down and the picker.
                documentViewModel.pullDownShowType = 1
                documentViewModel.pullDownTitle = "阅示是否完成"
                documentViewModel.pullDownValue = mutableMapOf(
                    "已完成阅示" to 1,
                    "继续选择阅示人" to 0)
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(
                        1,
                        "阅示人",
                        isSingleSelected = true,
                        officeId = officeId
                    )
                )
            }
            "3" -> {
                // Step 3 only sets the lock flag; buttons and pickers keep their constructed
                // values.
                documentViewModel.hasStartLock = true
            }
            "6" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(
                        1,
                        "选择分管主任",
                        Constants.Sponsor,
                        officeId = officeId
                    )
                )
            }
            "7" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(
                        2,
                        "选择阅示人",
                        isSingleSelected = true,
                        officeId = officeId
                    )
                )
                // This trio recurs in many branches: the left button becomes confirm and the right
                // one is hidden. Setting bottomLeftBtnClickInput to false also makes
                // transformDocumentViewModel skip the date picker mode calculation for this step.
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
            }
            "8" -> {
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
            }

            "9" -> {
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
            }
            else -> {
                documentViewModel.bottomLeftBtnShow = false
                documentViewModel.bottomRightBtnShow = false
            }
        }
    }

    /**
     * 根据文件类型初始化发送视图
     */
    private fun initSendViewStatus(documentViewModel: DocumentViewModel, officeId: String) {
        // A non-blank rejection comment is shown with a prefix. It is written before the fileType
        // switch, so any branch that sets rejectContent itself, such as the PC-side number notice,
        // replaces it.
        val reject = documentViewModel.data?.comment ?: ""
        if (reject.isNotBlank()) {
            documentViewModel.rejectContent = "驳回意见：$reject"
        }
        // fileType "1" to "4" each select their own step table. Any other value, null included,
        // leaves the view model as constructed, apart from rejectContent.
        when (documentViewModel.data?.fileType) {
            "1" -> {
                initZhengFuXianZhi(documentViewModel, officeId)
            }
            "2" -> {
                initZhengFuBanXianZhi(documentViewModel, officeId)
            }
            "3" -> {
                initZhengFu(documentViewModel, officeId)
            }
            "4" -> {
                initZhengFuBan(documentViewModel, officeId)
            }
        }
    }

    /**
     * fileType 为 3 的发文视图初始化
     */
    private fun initZhengFu(documentViewModel: DocumentViewModel, officeId: String = "") {
        // Steps 1 and 2 only add a picker and keep the default buttons. Step 1 passes zrBool,
        // while step 2 asks for a single-select picker.
        when (documentViewModel.data?.description) {

            "1" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(
                        1,
                        "选择主任或常务主任",
                        zrBool = true,
                        officeId = officeId
                    )
                )
            }
            "2" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(
                        1,
                        "选择县长",
                        isSingleSelected = true,
                        officeId = officeId
                    )
                )
            }
            "3" -> {
                documentViewModel.hasStartLock = true
            }
            "4" -> {
                // put at key 0 replaces anything already stored there; every branch in this class
                // uses the same key, so a screen has at most one picker from here.
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(2, "选择秘书科", Constants.HeGaoPerson, officeId = officeId)
                )
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
            }
            "5" -> {
                // Step 5 cannot be finished on the device. Both buttons are hidden, and the notice
                // asks for the document number to be entered on the PC client.
                documentViewModel.rejectContent = "请在PC端填写文号"
                documentViewModel.bottomLeftBtnShow = false
                documentViewModel.bottomRightBtnShow = false
            }
            "100" -> {
                // Step 100 uses the confirm-only button layout and adds no picker.
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
            }

            "11" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(2, "选择阅示人", isSingleSelected = true, officeId = officeId)
                )
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
            }
            else -> {
                documentViewModel.bottomLeftBtnShow = false
                documentViewModel.bottomRightBtnShow = false
            }
        }
    }

    /**
     * fileType 为 4 的发文视图初始化
     */
    private fun initZhengFuBan(documentViewModel: DocumentViewModel, officeId: String = "") {
        // The numbering differs from initZhengFu. Here the secretary picker and the lock share
        // step 3, and the PC notice is step 4. Step 2 leaves every field at its constructed value.
        when (documentViewModel.data?.description) {
            "1" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(
                        1,
                        "选择主任或常务主任",
                        zrBool = true,
                        officeId = officeId
                    )
                )
            }

            "2" -> {

            }

            "3" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(2, "选择秘书科", Constants.HeGaoPerson, officeId = officeId)
                )
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
                // Unlike fileType 3, the lock here is set together with the secretary picker and
                // the confirm layout, not on a step of its own.
                documentViewModel.hasStartLock = true
            }
            "4" -> {
                documentViewModel.rejectContent = "请在PC端填写文号"
                documentViewModel.bottomLeftBtnShow = false
                documentViewModel.bottomRightBtnShow = false
            }
            "100" -> {
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
            }
            "11" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(2, "选择阅示人", isSingleSelected = true, officeId = officeId)
                )
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
            }
            else -> {
                documentViewModel.bottomLeftBtnShow = false
                documentViewModel.bottomRightBtnShow = false
            }
        }
    }

    /**
     * fileType 为 2 的发文视图初始化
     */
    private fun initZhengFuBanXianZhi(documentViewModel: DocumentViewModel, officeId: String = "") {
        // Uses the same table as initZhengFuBan plus step 8. That step adds a picker without
        // passing any selection flags, so initSelectAuditor's parameter defaults apply.
        when (documentViewModel.data?.description) {

            "1" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(
                        1,
                        "选择主任或常务主任",
                        zrBool = true,
                        officeId = officeId
                    )
                )
            }
            "2" -> {

            }
            "3" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(2, "选择秘书科", Constants.HeGaoPerson, officeId = officeId)
                )
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
                documentViewModel.hasStartLock = true
            }
            "4" -> {
                documentViewModel.rejectContent = "请在PC端填写文号"
                documentViewModel.bottomLeftBtnShow = false
                documentViewModel.bottomRightBtnShow = false
            }
            "11" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(2, "选择阅示人", isSingleSelected = true, officeId = officeId)
                )
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
            }
            "8" -> {
                documentViewModel.auditorList.put(0, initSelectAuditor(1, "选择分管主任", officeId = officeId))
            }
            "100" -> {
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
            }
            else -> {
                documentViewModel.bottomLeftBtnShow = false
                documentViewModel.bottomRightBtnShow = false
            }
        }

    }


    /**
     * fileType 为 1 的发文视图初始化
     */
    private fun initZhengFuXianZhi(documentViewModel: DocumentViewModel, officeId: String = "") {
        // Uses the same table as initZhengFu plus step 8, which adds a picker with
        // initSelectAuditor's default flags.
        when (documentViewModel.data?.description) {

            "1" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(
                        1,
                        "选择主任或常务主任",
                        zrBool = true,
                        officeId = officeId
                    )
                )

            }

            "2" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(1, "选择县长", isSingleSelected = true, officeId = officeId)
                )
            }
            "3" -> {
                documentViewModel.hasStartLock = true
            }
            "4" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(2, "选择秘书科", Constants.HeGaoPerson, officeId = officeId)
                )
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
            }
            "5" -> {
                documentViewModel.rejectContent = "请在PC端填写文号"
                documentViewModel.bottomLeftBtnShow = false
                documentViewModel.bottomRightBtnShow = false
            }
            "11" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(2, "选择阅示人", isSingleSelected = true, officeId = officeId)
                )
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
            }
            "8" -> {
                documentViewModel.auditorList.put(
                    0,
                    initSelectAuditor(1, "选择分管主任", officeId = officeId)
                )
            }
            "100" -> {
                documentViewModel.bottomLeftBtnText = "确认"
                documentViewModel.bottomRightBtnShow = false
                documentViewModel.bottomLeftBtnClickInput = false
            }
            else -> {
                documentViewModel.bottomLeftBtnShow = false
                documentViewModel.bottomRightBtnShow = false
            }
        }

    }

    /**
     * 数据转化
     */
    private fun transformViewData(item: ReplyDetailModel): DocumentModel? {
        // Returns null when the reply carries no data. The view model's data is then null, and
        // both initialisers fall to their else or no-match paths.
        return item.data?.run {
            val documentModel = DocumentModel(taskId, fileType, description, fileTitle, attachmentWord)
            documentModel.procInsId = procInsId
            documentModel.comment = comment
            documentModel.remarks = remarks
            // Prefers downLoadPdfPath and falls back to pdfPath when it is null or blank. For
            // example, a downLoadPdfPath of "  " stores pdfPath instead.
            if (downLoadPdfPath != null && downLoadPdfPath.isNotBlank()) {
                documentModel.downLoadPdfPath = downLoadPdfPath
            } else {
                documentModel.downLoadPdfPath = pdfPath
            }
            documentModel
        }
    }

    /**
     * 转化viewmodel并初始化
     */
    override fun transformDocumentViewModel(any: Any, mType: String): DocumentViewModel {
        return when (any) {
            is ReplyDetailModel -> {
                DocumentViewModel().apply {
                    data = transformViewData(any)
                    // Read from the converted model, so it is empty whenever data or remarks is
                    // null.
                    commentDefault = data?.remarks ?: ""
                    // The officeId of the reply is passed down to every picker the initialisers
                    // create. An mType other than Send or Reply skips both initialisers and keeps
                    // the constructed state.
                    if (mType == Constants.Send) {
                        // 初始化发送数据
                        initSendViewStatus(this, any.data?.officeId ?: "")
                    } else if (mType == Constants.Reply) {
                        initReplyViewStatus(this, any.data?.officeId ?: "")
                    }
                    // 设置时间选择器状态
                    if (bottomLeftBtnClickInput) {
                        var type = 0
                        if (pullDownShowType != 0) {
                            type = pullDownShowType
                        }
                        // A non-zero picker selectPersonShowType overrides the pull-down type.
                        // Among pickers, the last non-zero one visited wins.
                        auditorList.entries.forEach {
                            if (it.value.selectPersonShowType != 0) {
                                type = it.value.selectPersonShowType
                            }
                        }
                        // Fallback when nothing set a type: 1 if the right button is shown, 2 if
                        // only the left one is, otherwise 0. For example, pull-down 0, no picker
                        // and the right button visible gives 1. A pull-down of 1 with a picker
                        // reporting 3 gives 3.
                        if (type == 0) {
                            if (bottomRightBtnShow || bottomLeftBtnShow) {
                                type = if (bottomRightBtnShow) 1 else 2
                            }
                        }
                        changeDateShowType = type
                    }
                }
            }

            else -> super.transformDocumentViewModel(any, mType)
        }
    }

    /**
     * 处理item的点击事件
     *
     * type: 0:待办发文 1:已办发文 2:待办收文 3:已办收文
     */
    override fun documentItemClick(
        context: Context, type: Int, id: String, taskId: String, description: String
    ) {
        // Only list types 0 to 3 have a target screen. Any other type yields null, and the call
        // then does nothing.
        val cls: Class<*>? = when (type) {
            0, 1, 2, 3 -> {
                DocumentDetailsActivity::class.java
            }

            else -> {
                null
            }
        }
        cls?.run {
            // Turns the list type into the mode string the details screen receives under
            // Constants.Type. For example, type 2 becomes Constants.Reply.
            val typeContent = when (type) {
                0 -> {
                    Constants.Send
                }

                1 -> {
                    Constants.Send_Done
                }

                2 -> {
                    Constants.Reply
                }

                3 -> {
                    Constants.Reply_Done
                }

                else -> null
            }
            typeContent?.let {
                val intent = Intent(context, cls)
                // Id, step and mode travel inside a nested Bundle stored under Constants.IdBundle.
                // The receiving screen must unpack that bundle rather than read top-level extras.
                val bundle = Bundle()
                bundle.putString(Constants.Id, id)
                bundle.putString(Constants.Step, description)
                bundle.putString(Constants.Type, it)
                intent.putExtra(Constants.IdBundle, bundle)
                context.startActivity(intent)
            }
        }
    }


    /**
     * 获取请求地址
     * 0:本地调试 1:测试 2:生产
     */
    override fun getBaseHttpUrl(environmentType: Int): String {
        // Maps the environment code to the matching companion URL; any unrecognised code gets an
        // empty string.
        return when (environmentType) {
            TYPE_LOCAL -> HTTP_BASE_URL_LOCAL
            TYPE_DEBUG -> HTTP_BASE_URL_DEBUG
            TYPE_RELEASE -> HTTP_BASE_URL_RELEASE
            else -> ""
        }
    }

    /**
     * Folder name used for downloaded files under this configuration.
     */
    override fun getDownloadFolderName(): String {
        return "1-隆化"
    }

    /**
     * 首页业务模块列表
     */
    override fun homeModuleList(): List<HomeItemModule> {
        // Entries appear in list order. The first argument of the send, receive and archive
        // entries (0, 1 and 4) matches the parentType cases of homeSecondModuleList.
        return mutableListOf<HomeItemModule>().apply {
            add(
                HomeItemModule(
                    0, R.drawable.icon_fawen, "发文", true,
                    0, DocumentItemActivity::class.java
                )
            )
            add(
                HomeItemModule(
                    1, R.drawable.icon_shouwen, "收文", true,
                    0, DocumentItemActivity::class.java
                )
            )
            add(
                HomeItemModule(
                    4, R.drawable.icon_dangan, "档案", false,
                    0, ArchivesActivity::class.java
                )
            )
            add(
                HomeItemModule(
                    0, R.drawable.icon_tongzhi, "通知公告", true,
                    0, NoticeV2Activity::class.java
                )
            )
            add(
                HomeItemModule(
                    0, R.drawable.icon_address_book, "通讯录", false,
                    0, DepartmentActivity::class.java
                )
            )
        }
    }

    /**
     * 首页业务模块二级列表
     */
    override fun homeSecondModuleList(parentType: Int): List<HomeItemModule> {
        return mutableListOf<HomeItemModule>().apply {
            // An unrecognised parentType returns an empty list. For the send and receive children,
            // the first arguments 0 to 3 line up with the list types that documentItemClick
            // accepts.
            when (parentType) {
                // 发文
                0 -> {
                    add(
                        HomeItemModule(
                            0, R.drawable.icon_file_todo, "待办发文", true,
                            0, DocumentListActivtiy::class.java
                        )
                    )
                    add(
                        HomeItemModule(
                            1, R.drawable.icon_file_done, "已办发文", false,
                            0, DocumentListActivtiy::class.java
                        )
                    )
                }
                // 收文
                1 -> {
                    add(
                        HomeItemModule(
                            2, R.drawable.icon_file_todo, "待办收文", true,
                            0, DocumentListActivtiy::class.java
                        )
                    )
                    add(
                        HomeItemModule(
                            3, R.drawable.icon_file_done, "已办收文", false,
                            0, DocumentListActivtiy::class.java
                        )
                    )
                }
                // 档案
                4 -> {
                    add(
                        HomeItemModule(
                            2, R.drawable.icon_file_todo, "档案查阅", false,
                            0, ArchivesActivity::class.java
                        )
                    )
                }
            }
        }
    }

    /**
     * Always false for this configuration.
     */
    override fun isHqSign(): Boolean {
        return false
    }

    /**
     * Returns a constant contact name instead of reading one from data.
     */
    override fun getFixedContact(): String {
        return "李明"
    }

}
