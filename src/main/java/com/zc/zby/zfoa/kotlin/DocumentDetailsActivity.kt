/*
 * Shows one official document as a PDF in the signing view and lets the user approve, reject or
 * annotate it, then submits the result. onCreate reads the screen's Intent bundle, and initData
 * then picks a detail or archive URL from mType. The parsed response becomes a DocumentViewModel,
 * and loadFile downloads the PDF, opens it and calls fillView to lay out the controls. The
 * listeners, the opinion input and the signing callback all end in fileOption, which builds a
 * multipart request from the on-screen state. A success posts a SendEvent, hides the action
 * controls and reloads, unless the screen is already finishing. Lock status is handled by
 * RxTimerUtil timers, and selected people come back through EventBus, so both are released in
 * closeActivity.
 */
package com.zc.zby.zfoa.kotlin

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout

import cn.addapp.pickers.common.LineConfig
import cn.addapp.pickers.picker.DatePicker

import com.lzy.okhttputils.OkHttpUtils
import com.lzy.okhttputils.callback.FileCallback
import com.lzy.okhttputils.callback.StringCallback
import com.lzy.okhttputils.model.HttpParams
import com.nj.wellsign.young.wellsignsdk.entrance.BrushOptions
import com.nj.wellsign.young.wellsignsdk.entrance.ReturnResult
import com.nj.wellsign.young.wellsignsdk.write.SignViewActivity
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.Constants.IdBundle
import com.zc.zby.zfoa.Utils.Constants.Office
import com.zc.zby.zfoa.Utils.Constants.Office_Done
import com.zc.zby.zfoa.Utils.Constants.Reply
import com.zc.zby.zfoa.Utils.Constants.Reply_Archives
import com.zc.zby.zfoa.Utils.Constants.Reply_Done
import com.zc.zby.zfoa.Utils.Constants.Send
import com.zc.zby.zfoa.Utils.Constants.Send_Archives
import com.zc.zby.zfoa.Utils.Constants.Send_Done
import com.zc.zby.zfoa.Utils.Constants.Send_Manage
import com.zc.zby.zfoa.Utils.Constants.Yes
import com.zc.zby.zfoa.Utils.DateAndTimeUtil
import com.zc.zby.zfoa.Utils.FileUtils
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.HQSignCallBack
import com.zc.zby.zfoa.Utils.LogUtil
import com.zc.zby.zfoa.Utils.PdfUtils
import com.zc.zby.zfoa.Utils.RxTimerUtil
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils
import com.zc.zby.zfoa.Utils.UrlUtil
import com.zc.zby.zfoa.audio.TranslateSynthlnUtil
import com.zc.zby.zfoa.base.BaseApplication
import com.zc.zby.zfoa.event.CheckedEvent
import com.zc.zby.zfoa.event.ContactsEvent
import com.zc.zby.zfoa.event.SendEvent
import com.zc.zby.zfoa.home.activity.CirculationRecordActivity
import com.zc.zby.zfoa.home.activity.SelectPersonActivity
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.model.ContactsModel
import com.zc.zby.zfoa.model.DocumentAuditorModel
import com.zc.zby.zfoa.model.DocumentViewModel
import com.zc.zby.zfoa.model.ReplyDetailModel
import com.zc.zby.zfoa.weight.OpinionInputView
import com.solbevo.sdk.tools.LoaddingDialogUtils
import com.solbevo.sdk.tools.ToastUtils

import java.io.File

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DocumentDetailsActivity : SignViewActivity() {

    //通信证书密钥
    lateinit var key: String
    /**
     * Both values are read from SharedPreferences in onCreate and passed to initializeSNKey before
     * any other setup runs.
     */
    lateinit var sn: String

    //数据类型
    lateinit var mType: String

    //文档id
    lateinit var mId: String

    //发文:当前流程步骤
    lateinit var mDescription: String

    //收文：taskId
    lateinit var mTaskId: String

    /**
     * Set only when the PDF download succeeds. The signing callback checks isInitialized before it
     * reads this path to build the file it uploads.
     */
    lateinit var mFilePath: String

    /**
     * Read from the bundle's SubType. getArchivesDocmentDetails maps 0 to 3 onto four archive
     * detail URLs, and any other value gives an empty URL.
     */
    var mArchivesType: Int = 0

    /**
     * Assigned in handleDocmentResponse after each detail response, so listeners that can fire
     * earlier check isInitialized first.
     */
    lateinit var documentViewModel: DocumentViewModel

    //选人称谓 可能是必填
    lateinit var auditorModel: DocumentAuditorModel

    /**
     * People picked for the auditor field. It is filled either by getContacts for a fixed contact
     * or by a ContactsEvent, and fileOption joins their ids with commas for the upload.
     */
    var readerList: MutableList<ContactsModel.DataBean.ListBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        key = SharedPreferencesUtils.getAuthCode(this)
        sn = SharedPreferencesUtils.getSN(this)
        // All view setup, data loading and listener wiring happen only when the SDK returns code
        // 0. On any other code the screen stays empty, but the layout fix and the EventBus
        // registration below still run.
        val returnResult: ReturnResult = initializeSNKey(this, sn, key)
        if (returnResult.returnCode == 0) {
            wsHQMethodRegSigner(SharedPreferencesUtils.getId(this), SharedPreferencesUtils.getUserName(this), "签批数据")
            initView()
            initData()
            initListener()
            // The HQ sign buttons and the signOut callback are wired only when the config strategy
            // enables HQ signing.
            if (BaseApplication.configStrategy.isHqSign())
                initHQListener()
        }
        // Posted so that it runs after layout, when cl_main has a measured height. rl_main is then
        // given that same height.
        findViewById<ConstraintLayout>(R.id.cl_main).post(Runnable {
            var outHeight = findViewById<ConstraintLayout>(R.id.cl_main).measuredHeight
            var params: ViewGroup.LayoutParams = findViewById<RelativeLayout>(R.id.rl_main).layoutParams
            params.height = outHeight
            findViewById<RelativeLayout>(R.id.rl_main).layoutParams = params
        })
        // Registered here and unregistered in closeActivity. onContactsEvent depends on this
        // registration.
        EventBus.getDefault().register(this)
    }

    fun initData() {
        // Live and done types use getDocmentDetails with the step description, and the two archive
        // types use the archive endpoints. Any other type loads nothing.
        if (mType == Send || mType == Send_Done || mType == Send_Manage || mType == Office || mType == Office_Done || mType == Reply || mType == Reply_Done) {
            getDocmentDetails(mId, mDescription)
        } else if (mType == Send_Archives || mType == Reply_Archives) {
            getArchivesDocmentDetails(mArchivesType)
        }
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_thumbnail).setOnClickListener {
            showHQPDFThumbnail()
        }
        findViewById<LinearLayout>(R.id.back_layout).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            // The flow record needs procInsId from the loaded model, so a tap before the first
            // response does nothing.
            if (!this::documentViewModel.isInitialized) return@setOnClickListener
            startActivity(Intent(this, CirculationRecordActivity::class.java).putExtra(Constants.Id, documentViewModel.data?.procInsId))
        }

        findViewById<TextView>(R.id.tv_commit).setOnClickListener(CommitClickListener(findViewById(R.id.tv_commit), this))

        findViewById<TextView>(R.id.bt_tongguo).setOnClickListener(DocumentActionClickListener(this))

        findViewById<TextView>(R.id.bt_bohui).setOnClickListener(RejectClickListener(findViewById(R.id.bt_bohui), this))
        findViewById<TextView>(R.id.bt_jianpan).setOnClickListener {
            findViewById<OpinionInputView>(R.id.option_input).openInput(false, documentViewModel.commentMaxLength)
        }
        findViewById<TextView>(R.id.bt_yuyin).setOnClickListener {
            findViewById<OpinionInputView>(R.id.option_input).openInput(true, documentViewModel.commentMaxLength)
        }
        findViewById<TextView>(R.id.tv_look_word).setOnClickListener {
            val bundle = Bundle()
            bundle.putString(Constants.AttachmentWord, documentViewModel.data?.attachmentWord)
            startActivity(Intent(this, DocumentFileActivity::class.java).putExtra(IdBundle, bundle))
        }
        // The sticky CheckedEvent carries the single-select flag, type 1 and the current
        // selection, so SelectPersonActivity can read them after it starts. The chosen people
        // return in a ContactsEvent of type 1.
        findViewById<TextView>(R.id.tv_auditor).setOnClickListener {
            val checkedEvent = CheckedEvent(auditorModel.isSingleSelected, 1, readerList)
            EventBus.getDefault().postSticky(checkedEvent)
            startActivity(Intent(this, SelectPersonActivity::class.java).putExtra(Constants.OfficeId, auditorModel.officeId))
        }
        findViewById<AppCompatSpinner>(R.id.readFinishSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Selecting an item changes the auditor only when the model links the two fields.
                // The old selection and its text are cleared, and auditorModel is rebuilt from the
                // label at the selected position.
                if (documentViewModel.hasAuditorLinkage) {
                    findViewById<TextView>(R.id.tv_auditor).text = ""
                    readerList?.clear()
                    auditorModel = documentViewModel.getAuditorModel(documentViewModel.getPullDownList()[position])
                    if (auditorModel.selectPersonShowType == 0) {
                        findViewById<LinearLayout>(R.id.layout_auditor).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.layout_auditor).visibility = View.VISIBLE
                    }
                    changeTitleView(true)
                    // When pullDownFenGuan is 2, choosing the "是" item hides the jinrongjuLinshi
                    // row and any other item shows it. fileOption sends SkipJuZhang only while
                    // that row is visible.
                    if (documentViewModel.pullDownFenGuan == 2) {
                        val content = findViewById<AppCompatSpinner>(R.id.readFinishSpinner).selectedItem.toString()
                        if (content == "是") {
                            findViewById<LinearLayout>(R.id.jinrongjuLinshi).visibility = View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.jinrongjuLinshi).visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        findViewById<OpinionInputView>(R.id.option_input).setSendClick {
            // With no default comment in HQ sign mode, the typed text is stamped into the PDF in
            // #333333 and nothing is submitted. Outside HQ mode it is submitted at once, unless a
            // required comment is empty.
            if (documentViewModel.commentDefault.isBlank()) {
                //汇签时把意见作为文字插入文档
                if (BaseApplication.configStrategy.isHqSign()) {
                    if (TextUtils.isEmpty(it)) {
                        ToastUtils.show("输入内容不能为空")
                    } else {
                        exitHQScrawlMode()
                        insertHQText(it, "#333333")
                        findViewById<OpinionInputView>(R.id.option_input).visibility = View.GONE
                    }
                } else {
                    if (documentViewModel.commentRequired && TextUtils.isEmpty(it)) {
                        ToastUtils.show("输入内容不能为空")
                    } else {
                        fileOption(documentViewModel, it, Yes)
                    }
                }
                return@setSendClick
            }
            // From here on the model has a default comment. An empty input is rejected only when a
            // comment is required.
            if (documentViewModel.commentRequired && TextUtils.isEmpty(it)) {
                ToastUtils.show("输入内容不能为空")
                return@setSendClick
            }
            // Unchanged default text is submitted as an empty comment, so only text the user
            // actually edited is sent.
            if (documentViewModel.commentDefault == it) {
                fileOption(documentViewModel, "", Yes)
            } else {
                fileOption(documentViewModel, it, Yes)
            }
        }

        findViewById<TextView>(R.id.tv_date_select).setOnClickListener {
            showDateSelect()
        }

    }

    /**
     * Builds a date picker limited to 2020-01-01 through 2030-12-31 and writes the pick back as
     * "year-month-day".
     */
    private fun showDateSelect() {
        val picker = DatePicker(this)
        picker.topPadding = 15
        picker.setRangeStart(2020, 1, 1)
        picker.setRangeEnd(2030, 12, 31)
        // The current text is split on "-". A value with exactly three parts preselects those
        // numbers as year, month and day, and any other text preselects 0, 0, 0.
        val yearParts = findViewById<TextView>(R.id.tv_date_select).text.toString().split("-")
        val selectedYear = if (yearParts.size == 3) yearParts[0].toInt() else 0
        val monthParts = findViewById<TextView>(R.id.tv_date_select).text.toString().split("-")
        val selectedMonth = if (monthParts.size == 3) monthParts[1].toInt() else 0
        val dayParts = findViewById<TextView>(R.id.tv_date_select).text.toString().split("-")
        val selectedDay = if (dayParts.size == 3) dayParts[2].toInt() else 0

        picker.setSelectedItem(selectedYear, selectedMonth, selectedDay)
        picker.setWeightEnable(true)
        picker.setLineColor(0xff000000.toInt())
        val config = LineConfig()
        config.isVisible = false
        picker.setLineConfig(config)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
                findViewById<TextView>(R.id.tv_date_select).text = "$year-$month-$day"
            }
        })
        picker.show()
    }

    /**
     * 提交签批操作
     */
    fun fileOption(document: DocumentViewModel, comment: String, flag: String, filePath: String = "", changeAllPage: Int = 0) {
        // For Office only the step-based sponsor, the description and the task id are added. All
        // other types add the selected people, an optional file, the page flag, model fields, the
        // user id and an optional manual date. Every type then adds comment, flag and id.
        val params = HttpParams()
        if (mType == Office) {
            // Steps "1" to "4" pick sponsor through sponsor3 as ReadShowPerson. Any other step
            // sends no ReadShowPerson.
            when (mDescription) {
                "1" -> {
                    params.put(Constants.ReadShowPerson, document.data?.sponsor ?: null)
                }
                "2" -> {
                    params.put(Constants.ReadShowPerson, document.data?.sponsor1 ?: null)

                }
                "3" -> {
                    params.put(Constants.ReadShowPerson, document.data?.sponsor2 ?: null)

                }
                "4" -> {
                    params.put(Constants.ReadShowPerson, document.data?.sponsor3 ?: null)
                }
            }
            params.put(Constants.Description, mDescription)
            params.put(Constants.TaskId, mTaskId)
        } else {
            //提交时传所选人员的id
            if (flag == Yes && auditorModel.selectPersonShowType != 0 && findViewById<LinearLayout>(R.id.layout_auditor).visibility == View.VISIBLE) {
                if (auditorModel.isRequired)
                    // A required person field with no selection stops the submission before the
                    // loading dialog is shown, so no dialog is left on screen.
                    if (readerList == null || readerList != null && readerList?.size == 0) {
                        ToastUtils.show("请选择${auditorModel.selectPersonTitle}")
                        return
                    }

                // Ids are joined with commas and no trailing comma. For example, readers with ids
                // 7 and 9 give "7,9", and a null list gives an empty string.
                val stringBuffer: StringBuffer = StringBuffer()
                readerList?.let {
                    it.forEachIndexed { index, reader ->
                        if (index == it.size - 1) {
                            stringBuffer.append(reader.id)
                        } else {
                            stringBuffer.append(reader.id + ",")
                        }
                    }
                }
                params.put(auditorModel.requestSelectPerson, stringBuffer.toString())
            }
            // A file is attached only when signOut passes a path, either the full signed PDF or
            // the extracted first page.
            if (!TextUtils.isEmpty(filePath))
                params.put(Constants.File, File(filePath))

            params.put(Constants.IsAllPage, changeAllPage)
            params.put(Constants.Description, document.data?.description)
            params.put(Constants.TaskId, document.data?.taskId)
            params.put(Constants.UserId, SharedPreferencesUtils.getId(this))
            params.put(Constants.AttachmentWord, document.data?.attachmentWord ?: null)

            // The manual date is sent only while the date row is visible, and changeTitleView
            // controls that visibility.
            if (findViewById<ConstraintLayout>(R.id.dateMainLl).visibility == View.VISIBLE) {
                params.put(Constants.ManualDate, findViewById<TextView>(R.id.tv_date_select).text.toString())
            }
        }
        params.put(Constants.Comment, comment)
        params.put(Constants.Flag, flag)
        params.put(Constants.Id, mId)
        LoaddingDialogUtils.showLoaddingDialog(this, "保存中...")
        // Both read-show fields get the value that getPullDownValue maps from the selected spinner
        // label.
        if (findViewById<LinearLayout>(R.id.readFinishLayout).visibility == View.VISIBLE) {
            val content = findViewById<AppCompatSpinner>(R.id.readFinishSpinner).selectedItem.toString()
            params.put(Constants.ReadShowFlag, documentViewModel.getPullDownValue(content))
            params.put(Constants.ReadShowType, documentViewModel.getPullDownValue(content))
        }
        if (findViewById<LinearLayout>(R.id.jinrongjuLinshi).visibility == View.VISIBLE) {
            val content = findViewById<AppCompatSpinner>(R.id.fenfuanSpinner).selectedItem.toString()
            params.put(Constants.SkipJuZhang, if (content == "是") "0" else "1")
        }
        LogUtil.e(params.toString())
        // Send and Office have their own submit endpoints, and every other type, Reply included,
        // uses ReplyOptionUrl.
        val url = when (mType) {
            Send -> {
                UrlUtil.SendOptionUrl
            }
            Office -> {
                UrlUtil.GoodsCollectionOptionUrl
            }
            else -> {
                UrlUtil.ReplyOptionUrl
            }
        }
        ZCOkHttpUtils.PostFileOptionUrl(this, url, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                // A successful Office submission closes the screen (with its cleanup). The event is
                // still posted below, but nothing is reloaded.
                if (mType == Office) {
                    closeActivity()
                }
                saveAuditSuccess()
            }

            override fun upProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
            }

            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                super.onError(call, response, e)
                ToastUtils.show("操作失败")
            }
        })
    }

    /**
     * Uses the visibility of the lock prompt as the lock state. When locked it shows a toast and
     * returns true.
     */
    fun checkLock(): Boolean {
        if (findViewById<TextView>(R.id.tv_prompt).visibility == View.VISIBLE) {
            ToastUtils.show("请等待其他人阅示完成")
            return true
        }

        return false
    }

    /**
     * The SendEvent carries the step description. The lock timers are then cancelled and every
     * action control is hidden before the document is fetched again.
     */
    private fun saveAuditSuccess() {
        EventBus.getDefault().post(SendEvent(documentViewModel.data?.description))

        RxTimerUtil.cancel()
        findViewById<OpinionInputView>(R.id.option_input).visibility = View.GONE
        findViewById<LinearLayout>(R.id.qianpi_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.readFinishLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout_auditor).visibility = View.GONE
        findViewById<TextView>(R.id.bt_tongguo).visibility = View.GONE
        findViewById<TextView>(R.id.bt_bohui).visibility = View.GONE
        findViewById<TextView>(R.id.tv_bohui).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.dateMainLl).visibility = View.GONE
        findViewById<TextView>(R.id.tv_commit).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_sign_option).visibility = View.GONE
        findViewById<LinearLayout>(R.id.button_layout).visibility = View.GONE
        // After closeActivity the screen is finishing, so a successful Office submission skips the
        // reload.
        if (!isFinishing) initData()
    }

    /**
     * Looks up the configured fixed contact across all offices, since OfficeId is sent empty. A
     * code of 1 with a non-empty list keeps the whole list as readerList but shows only the first
     * name.
     */
    private fun getContacts() {
        val params = HttpParams()
        params.put(Constants.Name, BaseApplication.configStrategy.getFixedContact())
        params.put(Constants.OfficeId, "")
        ZCOkHttpUtils.PostContactsList(this, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                val contactsModel = GsonUtil.GsonToBean(sResult, ContactsModel::class.java)
                if (contactsModel.code == 1) {
                    val data = contactsModel.getData()
                    val dataList = data.list
                    if (dataList.size > 0) {
                        readerList = dataList
                        findViewById<TextView>(R.id.tv_auditor).text = readerList!![0].name
                    }
                }
            }
        })
    }

    /**
     * Picks the detail URL from mType and posts the id with the step description. A type outside
     * these groups shows a parameter-error toast and sends nothing.
     */
    private fun getDocmentDetails(id: String, description: String) {
        LoaddingDialogUtils.showLoaddingDialog(this, "正在获取...")
        val params = HttpParams()
        params.put(Constants.Id, id)
        params.put(Constants.Description, description)
        val url = when (mType) {
            Send, Send_Done, Send_Manage -> {
                UrlUtil.SendDetailUrl
            }
            Office, Office_Done -> {
                UrlUtil.GoodsCollectionDetailUrl
            }
            Reply, Reply_Done -> {
                UrlUtil.ReplyDetailUrl
            }
            else -> {
                ""
            }
        }
        if (url.isBlank()) {
            ToastUtils.show("参数错误")
            return
        }
        ZCOkHttpUtils.PostFileDetailUrl(this, url, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String?) {
                val replyDetailModel = GsonUtil.GsonToBean(sResult, ReplyDetailModel::class.java)
                handleDocmentResponse(replyDetailModel = replyDetailModel)
            }
        })
    }

    /**
     * Archive details are requested by id alone, and mArchivesType selects the endpoint.
     */
    private fun getArchivesDocmentDetails(archivesType: Int) {
        val params = HttpParams()
        params.put(Constants.Id, mId)
        val url = when (archivesType) {
            0 -> {
                UrlUtil.PostReplyArchivesDetailUrl
            }
            1 -> {
                UrlUtil.PostSendArchivesDetailUrl
            }
            2 -> {
                UrlUtil.PostDocumentArchivesDetailUrl
            }
            3 -> {
                UrlUtil.PostSendOkArchivesDetailUrl
            }
            else -> {
                ""
            }
        }
        ZCOkHttpUtils.PostYQArchivesRecordDetail(this, url, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                val replyDetailModel = GsonUtil.GsonToBean(sResult, ReplyDetailModel::class.java)
                handleDocmentResponse(replyDetailModel = replyDetailModel)
            }
        })
    }

    /**
     * Assigns documentViewModel before any spinner or file work, because the later steps read it.
     * The lock flag comes from the raw response.
     */
    private fun handleDocmentResponse(replyDetailModel: ReplyDetailModel) {
        documentViewModel = BaseApplication.configStrategy.transformDocumentViewModel(replyDetailModel, mType)
        // Only Send and Reply fill both spinners from the pull-down list. The first auditorModel
        // is then built from the initially selected label, or "" when the list is empty, together
        // with the linkage flag.
        if (mType == Send || mType == Reply) {
            val fenfuanItems = documentViewModel.getPullDownList()
            val fenfuanAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, fenfuanItems)
            var fenfuanSpinner = findViewById<AppCompatSpinner>(R.id.fenfuanSpinner)
            fenfuanSpinner.adapter = fenfuanAdapter
            val readFinishItems = documentViewModel.getPullDownList()
            val readFinishAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, readFinishItems)
            var readFinishSpinner = findViewById<AppCompatSpinner>(R.id.readFinishSpinner)
            readFinishSpinner.adapter = readFinishAdapter

            auditorModel = documentViewModel.getAuditorModel(findViewById<AppCompatSpinner>(R.id.readFinishSpinner).selectedItem?.toString()
                    ?: "", documentViewModel.hasAuditorLinkage)
            // A fixed, visible auditor field is filled by fetching the configured contact.
            if (auditorModel.selectPersonShowType != 0 && auditorModel.isFixed) {
                getContacts()
            }
        }
        loadFile(documentViewModel.data?.downLoadPdfPath, replyDetailModel.getData().getIsLocked())
    }

    /**
     * A null or blank path stops with a toast. Otherwise the file at BaseUrl plus path is
     * downloaded into the cache directory as pdfDetail.pdf, with a progress dialog.
     */
    private fun loadFile(path: String?, isLocked: String) {
        if (path.isNullOrBlank()) {
            ToastUtils.show("文件不存在")
            return
        }
        LoaddingDialogUtils.showProgressDialog(this)
        var url = UrlUtil.BaseUrl + path
        val cachePath = FileUtils.getCacheDir(this)
        ZCOkHttpUtils.PostDownLoadFile(url, object : FileCallback(cachePath, "pdfDetail.pdf") {
            override fun onSuccess(file: File, call: Call?, response: Response?) {
                LoaddingDialogUtils.dismiss()
                // The text options and the copied simhei.ttf asset are set up before the file
                // opens. mFilePath is stored before opening so the signing callback can use it,
                // and lock handling and fillView run only after the PDF is shown.
                setHQTextOption(15, true)
                var fontPath = FileUtils.copyAssetAndWrite(this@DocumentDetailsActivity, "simhei.ttf")
                FileUtils.fileIsExists(fontPath)
                LogUtil.e("PDF : ${file.path}")
                mFilePath = file.path
                openHQFile(file.path)
                handleDocumentLock(isLocked)
                fillView(documentViewModel)
            }

            override fun downloadProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
                LoaddingDialogUtils.updateProgress(currentSize, totalSize, progress, networkSpeed)
            }

            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                super.onError(call, response, e)
                LoaddingDialogUtils.dismiss()
                ToastUtils.show("文件加载出错")
            }
        })
    }

    /**
     * For Office, step "5" hides both action buttons, step "4" shows only the approve button, and
     * any other step shows both. Office_Done hides them all. Reply shows the page number and
     * thumbnail controls.
     */
    private fun fillView(document: DocumentViewModel) {
        if (mType == Send || mType == Send_Done || mType == Send_Archives || mType == Reply_Archives || mType == Office || mType == Office_Done) {
            findViewById<TextView>(R.id.tv_look_word).visibility = View.VISIBLE
            if (mType == Office) {
                if (mDescription == "5") {
                    findViewById<LinearLayout>(R.id.button_layout).visibility = View.GONE
                    findViewById<TextView>(R.id.bt_tongguo).visibility = View.GONE
                    findViewById<TextView>(R.id.bt_bohui).visibility = View.GONE
                } else if (mDescription == "4") {
                    findViewById<LinearLayout>(R.id.button_layout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.bt_tongguo).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.bt_bohui).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.button_layout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.bt_tongguo).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.bt_bohui).visibility = View.VISIBLE
                }
            } else if (mType == Office_Done) {
                findViewById<LinearLayout>(R.id.button_layout).visibility = View.GONE
                findViewById<TextView>(R.id.bt_tongguo).visibility = View.GONE
                findViewById<TextView>(R.id.bt_bohui).visibility = View.GONE
            }
        } else if (mType == Reply) {
            findViewById<TextView>(R.id.tv_page_number_hq).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_thumbnail).visibility = View.VISIBLE
        }
        // Send and Reply start with the input hidden and the titles in their initial state. The
        // bottom buttons take their text and visibility from the model, and the rejection text and
        // default comment appear only when present.
        if (mType == Send || mType == Reply) {
            findViewById<OpinionInputView>(R.id.option_input).visibility = View.GONE
            findViewById<LinearLayout>(R.id.qianpi_layout).visibility = View.GONE
            changeTitleView(false)
            findViewById<LinearLayout>(R.id.button_layout).visibility = View.VISIBLE
            changeBottomView()
            if (documentViewModel.rejectContent.length == 0) {
                findViewById<TextView>(R.id.tv_bohui).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_bohui).text = documentViewModel.rejectContent
                findViewById<TextView>(R.id.tv_bohui).visibility = View.VISIBLE
            }
            if (!documentViewModel.commentDefault.isBlank()) {
                findViewById<OpinionInputView>(R.id.option_input).showResult(documentViewModel.commentDefault)
            }
        }
    }

    /**
     *文档修改时：默认值和必改
     */
    fun changeTitleView(isClick: Boolean) {
        // Each field has a show type: 0 never shows it, 1 shows it only when isClick is true, and
        // 2 shows it in both modes. With a show type of 1, a call with false hides the field and a
        // later call with true shows it. The title is prefixed with "*".
        if (!this::documentViewModel.isInitialized) return
        documentViewModel.let {
            if (isClick) {

                if (it.pullDownShowType != 0) {
                    findViewById<TextView>(R.id.readFinishTitle).text = "*${it.pullDownTitle}:"
                    findViewById<LinearLayout>(R.id.readFinishLayout).visibility = View.VISIBLE
                }

                if (auditorModel.selectPersonShowType != 0) {
                    findViewById<TextView>(R.id.tv_auditor_key).text = "*${auditorModel.selectPersonTitle}:"
                    findViewById<LinearLayout>(R.id.layout_auditor).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_auditor).isEnabled = !auditorModel.isFixed
                }

                if (it.changeDateShowType != 0) {
                    //初始化默认值
                    findViewById<ConstraintLayout>(R.id.dateMainLl).visibility = View.VISIBLE
                    // The date row defaults to the current date each time it is shown, which
                    // replaces any earlier pick.
                    findViewById<TextView>(R.id.tv_date_select).text = DateAndTimeUtil.getCurrentDate()
                }
                if (it.pullDownFenGuan != 0)
                    findViewById<LinearLayout>(R.id.jinrongjuLinshi).visibility = View.VISIBLE
            } else {
                //选择下拉框判断必改或者默认值
                if (it.pullDownShowType == 2) {
                    findViewById<TextView>(R.id.readFinishTitle).text = "*${it.pullDownTitle}:"
                    findViewById<LinearLayout>(R.id.readFinishLayout).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.readFinishLayout).visibility = View.GONE
                }
                if (it.changeDateShowType == 2) {
                    findViewById<ConstraintLayout>(R.id.dateMainLl).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_date_select).text = DateAndTimeUtil.getCurrentDate()
                } else {
                    findViewById<ConstraintLayout>(R.id.dateMainLl).visibility = View.GONE
                }
                if (auditorModel.selectPersonShowType == 2) {
                    findViewById<TextView>(R.id.tv_auditor_key).text = "*${auditorModel.selectPersonTitle}:"
                    findViewById<LinearLayout>(R.id.layout_auditor).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_auditor).isEnabled = !auditorModel.isFixed
                } else {
                    findViewById<LinearLayout>(R.id.layout_auditor).visibility = View.GONE

                }
                if (it.pullDownFenGuan == 2)
                    findViewById<LinearLayout>(R.id.jinrongjuLinshi).visibility = View.VISIBLE
                else
                    findViewById<LinearLayout>(R.id.jinrongjuLinshi).visibility = View.GONE
            }
        }
    }

    private fun changeTitleView() {}

    /**
     * Before a model exists both bottom buttons are hidden. After that each button's visibility
     * and label come from the model's left and right settings.
     */
    private fun changeBottomView() {
        if (this::documentViewModel.isInitialized) {
            documentViewModel.let {
                if (it.bottomLeftBtnShow) {
                    findViewById<TextView>(R.id.bt_tongguo).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.bt_tongguo).text = it.bottomLeftBtnText
                } else {
                    findViewById<TextView>(R.id.bt_tongguo).visibility = View.GONE
                }
                if (it.bottomRightBtnShow) {
                    findViewById<TextView>(R.id.bt_bohui).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.bt_bohui).text = it.bottomRightBtnText
                } else {
                    findViewById<TextView>(R.id.bt_bohui).visibility = View.GONE
                }
            }
        } else {
            findViewById<TextView>(R.id.bt_tongguo).visibility = View.GONE
            findViewById<TextView>(R.id.bt_bohui).visibility = View.GONE
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "签批"
        findViewById<TextView>(R.id.tv_right).text = "流转记录"
        // Missing string extras become "" and a missing SubType becomes 0. Every later type and
        // step check compares against these values.
        var bundle = intent.getBundleExtra(Constants.IdBundle)
        mId = bundle.getString(Constants.Id, "")
        mTaskId = bundle.getString(Constants.TaskId, "")
        mDescription = bundle.getString(Constants.Step, "")
        mType = bundle.getString(Constants.Type, "")
        mArchivesType = bundle.getInt(Constants.SubType, 0)
    }

    /**
     * Polls every 5000 ms. The listener gets this activity so that it can refetch details once the
     * lock is released.
     */
    private fun updateLockStatus() {
        //定时查询锁状态，解锁后重新获取文档详情
        RxTimerUtil.interval(5000, LockStatusTimerListener(this))
    }

    /**
     * "0" means unlocked. The prompt is hidden, and a 30-second lock refresh starts if the model
     * asks for a lock. Any other value shows the prompt that checkLock tests and starts polling,
     * unless the screen is finishing.
     */
    private fun handleDocumentLock(isLocked: String) {
        ///0=不锁，非0锁
        if (isLocked == "0") {
            findViewById<View>(R.id.view_line_prompt).visibility = View.GONE
            findViewById<TextView>(R.id.tv_prompt).visibility = View.GONE
            if (documentViewModel.hasStartLock && !isFinishing) {
                updateLockTime()
            }
        } else {
            findViewById<View>(R.id.view_line_prompt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_prompt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_prompt).text = "并行审批，请等待其他人完成后，再打开批文"
            if (isFinishing) return
            updateLockStatus()
        }
    }

    private fun updateLockTime() {
        RxTimerUtil.interval(30000, object : RxTimerUtil.IRxNext {
            override fun doNext(number: Long) {
                // Send-file types use the send lock endpoint and the other types the reply one.
                // The response is only logged.
                var lockTimeUrl = if (mType in setOf(Send, Send_Done, Send_Manage)) UrlUtil.SendLockUpdateTimeUrl else UrlUtil.ReplyLockUpdateTimeUrl
                OkHttpUtils.post(lockTimeUrl)
                        .params(Constants.Id, mId)
                        .execute(LockTimeResultCallBack())
            }
        })
    }

    override fun getCameraFunction() {
    }

    override fun releaseCameraFunction() {
    }

    /**
     * Only type-1 events update the auditor field, which matches the type sent in the
     * CheckedEvent. The list replaces readerList, and names are shown joined with commas and no
     * trailing comma.
     */
    @Subscribe
    fun onContactsEvent(contactsEvent: ContactsEvent) {
        if (contactsEvent.type == 1) {
            readerList = contactsEvent.list
            val stringBuffer: StringBuffer = StringBuffer()
            readerList?.let {
                it.forEachIndexed { index, reader ->
                    if (index == it.size - 1) {
                        stringBuffer.append(reader.name)
                    } else {
                        stringBuffer.append(reader.name + ",")
                    }
                }
                findViewById<TextView>(R.id.tv_auditor).text = stringBuffer.toString()
            }
        }
    }

    override fun onBackPressed() {
        // Back closes one layer at a time: the opinion input, which returns to the sign layout and
        // hides the keyboard; then the sign options, which also leaves scrawl mode; then the sign
        // layout, which restores the bottom buttons and the initial titles. Only after those does
        // back close the screen.
        if (findViewById<OpinionInputView>(R.id.option_input).visibility == View.VISIBLE) {
            findViewById<OpinionInputView>(R.id.option_input).visibility = View.GONE
            findViewById<LinearLayout>(R.id.qianpi_layout).visibility = View.VISIBLE
            QMUIKeyboardHelper.hideKeyboard(findViewById<OpinionInputView>(R.id.option_input))
        } else if (findViewById<LinearLayout>(R.id.ll_sign_option).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.ll_sign_option).visibility = View.GONE
            exitHQScrawlMode()
        } else if (findViewById<LinearLayout>(R.id.qianpi_layout).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.qianpi_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.button_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_commit).visibility = View.GONE
            changeTitleView(false)

        } else {
            closeActivity()
        }
    }

    /**
     * Cleanup happens here: EventBus unregister, the RxTimerUtil cancel, closing the HQ file and
     * releasing the speech instance if one exists. Both back navigation and a successful Office
     * submission finish the screen through this method.
     */
    override fun closeActivity() {
        EventBus.getDefault().unregister(this);
        RxTimerUtil.cancel()
        closeHQFile()
        TranslateSynthlnUtil.getInstance()?.let {
            TranslateSynthlnUtil.getInstance().release()
        }
        finish()
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_document_details)
    }

    override fun initParam() {
        // The comment and signature brushes both default to black at gear 2. userSelfSet and the
        // 100 width and height ratios are set together.
        brushOptions = BrushOptions()
        brushOptions.apply {
            setCommentBrushDefaultColor(BrushOptions.BrushColor.BlACK)
            setCommentBrushGear(2)
            setSignBrushDefaultColor(BrushOptions.BrushColor.BlACK)
            setSignBrushGear(2)
        }
        this.userSelfSet = true
        this.screenHeightRatio = 100
        this.screenWidthRatio = 100
    }

    private fun initHQListener() {
        setHQCallBack(object : HQSignCallBack() {
            // A positive signCode with a loaded file uploads a signed PDF. No modified pages, or
            // only page 0, extracts with partitionPdfFile(1, 1) into FirstPageDetail.pdf and sends
            // IsAllPage 0. One non-zero page or several pages upload the whole file with 1. For
            // example, [0] gives the extract, while [2] or [0, 3] give the full file.
            override fun signOut(signCode: Int, signResult: String?) {
                if (signCode > 0 && this@DocumentDetailsActivity::mFilePath.isInitialized) {
                    var pages = getHQModifyPages(mFilePath);
                    var cachePath = FileUtils.getCacheDir(this@DocumentDetailsActivity)
                    var outPut = cachePath + File.separator + "FirstPageDetail.pdf";
                    var isAllPage: Int = 0;
                    if (pages.isNullOrEmpty()) {
                        PdfUtils.partitionPdfFile(mFilePath, outPut, 1, 1);
                    } else {
                        if (pages.size >= 1) {
                            if (pages.size == 1) {
                                if (pages.get(0) != null && pages.get(0) == 0) {
                                    PdfUtils.partitionPdfFile(mFilePath, outPut, 1, 1);
                                } else {
                                    outPut = mFilePath;
                                    isAllPage = 1;
                                }
                            } else {
                                outPut = mFilePath;
                                isAllPage = 1;
                            }
                        } else {
                            PdfUtils.partitionPdfFile(mFilePath, outPut, 1, 1);
                        }
                    }
                    fileOption(documentViewModel, "", Yes, outPut, isAllPage)
                } else {
                    fileOption(documentViewModel, "", Yes)
                }
            }

            override fun notifyChangePage(page: Int, value: String?) {

            }
        })
        findViewById<TextView>(R.id.tv_edit).setOnClickListener {
            clearTopSignOptionBg()
            // The button text holds the edit state: "编辑" enters scrawl mode and highlights the
            // edit area, and "关闭编辑" leaves scrawl mode.
            if (findViewById<TextView>(R.id.tv_edit).text == "编辑") {
                enterHQScrawlMode()
                findViewById<TextView>(R.id.tv_edit).text = "关闭编辑"
                findViewById<RelativeLayout>(R.id.edit_layout).setBackgroundResource(R.color.colorMain)
            } else {
                exitHQScrawlMode()
                findViewById<TextView>(R.id.tv_edit).text = "编辑"
            }
        }
        findViewById<ImageView>(R.id.iv_pen_set).setOnClickListener {
            openHQScrawlSettingPanel(null)
        }

        // Eraser, single signature and handwriting first clear every highlight, so only the active
        // tool is highlighted. They also reset the edit text so the edit button matches the new
        // mode.
        findViewById<Button>(R.id.bt_eraser).setOnClickListener {
            clearTopSignOptionBg()
            enterHQEraserMode()
            findViewById<TextView>(R.id.tv_edit).text = "编辑"
            findViewById<Button>(R.id.bt_eraser).setBackgroundResource(R.color.colorMain)
        }

        findViewById<Button>(R.id.bt_sign_one).setOnClickListener {
            clearTopSignOptionBg()
            findViewById<Button>(R.id.bt_sign_one).setBackgroundResource(R.color.colorMain)
            findViewById<TextView>(R.id.tv_edit).text = "编辑"
            exitHQScrawlMode()
            insertHQSign()
        }

        findViewById<TextView>(R.id.bt_shouxie).setOnClickListener {
            clearTopSignOptionBg()
            enterHQScrawlMode()
            findViewById<TextView>(R.id.tv_edit).text = "关闭编辑"
            findViewById<LinearLayout>(R.id.ll_sign_option).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.edit_layout).setBackgroundResource(R.color.colorMain)

        }

    }

    /**
     * Gives the edit area, the eraser and the single-sign button back their selector background
     * before a tool marks itself active.
     */
    private fun clearTopSignOptionBg() {
        findViewById<RelativeLayout>(R.id.edit_layout).setBackgroundResource(R.drawable.selector_option_bg)
        findViewById<Button>(R.id.bt_eraser).setBackgroundResource(R.drawable.selector_option_bg)
        findViewById<Button>(R.id.bt_sign_one).setBackgroundResource(R.drawable.selector_option_bg)
    }

}
