/*
 * Shows one screen that either creates a task or displays and handles an existing one, with the
 * layout chosen by the type extra. initViews reads the extras, sets up the views for that type and
 * builds two lists: one of attachment paths and one of comment entries. For every type except add,
 * a details request fills both lists. Picked files are uploaded, and the returned paths build up
 * the attachment list, which is joined with "|" into the "files" parameter of the create or save
 * request. Recipients come back from SelectPersonActivity as a ContactsEvent over EventBus, are
 * stored in personList, and are joined with commas when submitting.
 */
package com.zc.zby.zfoa.taskmanage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.DateAndTimeUtil
import com.zc.zby.zfoa.Utils.DialogUtil
import com.zc.zby.zfoa.Utils.FileUtils
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.LogUtil
import com.zc.zby.zfoa.Utils.UrlUtil
import com.zc.zby.zfoa.activity.ShowBigPhotoActivity
import com.zc.zby.zfoa.activity.WebViewActivity
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.event.CheckedEvent
import com.zc.zby.zfoa.event.ContactsEvent
import com.zc.zby.zfoa.home.activity.SelectPersonActivity
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.kotlin.ext.checkBlank
import com.zc.zby.zfoa.model.ContactsModel
import com.zc.zby.zfoa.model.HomeItemModule
import com.zc.zby.zfoa.workplan.BaseResponse
import com.solbevo.sdk.tools.ToastUtils

import java.io.File
import java.net.URLDecoder

import kotlinx.android.synthetic.main.activity_task_manage_add.*
import kotlinx.android.synthetic.main.item_task_common.view.*
import kotlinx.android.synthetic.main.item_task_manage_file.view.*

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The EventBus subscription in onContactsEvent is live only between initData's register and
 * onDestroy's unregister.
 */
class TaskDetailsActivity : BaseActivity() {
    /**
     * Each of these three is set from an intent extra in initViews, falling back to "" when the
     * extra is absent, so they are never left uninitialized after initViews.
     */
    lateinit var id: String
    lateinit var taskId: String
    lateinit var description: String
    /**
     * Defaults to SECOND_ITEM_TASK_ADD when no Type extra is passed, so a bare launch opens the
     * create screen.
     */
    var type = 0
    /**
     * Both recipient pickers write into this one list: each type 1 or 2 ContactsEvent replaces it
     * completely.
     */
    var personList: List<ContactsModel.DataBean.ListBean> = mutableListOf()
    lateinit var fileAdapter: com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter<String>
    lateinit var commonAdapter: com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter<TaskDetailsModel.Common>
    /**
     * Read only when readFinishLayout is visible: true sends readShowType 1, false sends
     * readShowType 0 plus readShowPerson.
     */
    var hasCompleteTask = true  //是否完成任务

    override fun initData() {
        val layoutTop = findViewById<ConstraintLayout>(R.id.cl_top_main)

        QMUIStatusBarHelper.translucent(window, ContextCompat.getColor(this, R.color.transparent))

        // After the translucent call, the top bar grows by the status bar height and is padded by
        // it, so its 44dp content sits below the status bar. Example: a 24px status bar and 44dp
        // at density 3 (132px) give a height of 156 and a top padding of 24.
        val params = layoutTop.layoutParams
        //顶部布局高度 = 状态栏高度 + 44dp
        params.height = QMUIStatusBarHelper.getStatusbarHeight(applicationContext) + QMUIDisplayHelper.dp2px(this, 44)
        layoutTop.layoutParams = params//修改高度
        layoutTop.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(applicationContext), 0, 0);

        // Must be registered before SelectPersonActivity posts its result, otherwise tv_person and
        // tv_complete_person are never filled.
        EventBus.getDefault().register(this)
    }

    override fun initToolBar() {
        // The base toolbar is hidden because the layout supplies its own top bar, cl_top_main.
        toolbar.visibility = View.GONE
    }

    override fun initViews(savedInstanceState: Bundle?) {
        id = intent.getStringExtra(Constants.Id) ?: ""
        taskId = intent.getStringExtra(Constants.TaskId) ?: ""
        description = intent.getStringExtra(Constants.Description) ?: ""
        type = intent.getIntExtra(Constants.Type, HomeItemModule.SECOND_ITEM_TASK_ADD)

        // For non-add types this starts the details request, and fillView later writes its result
        // into fileAdapter and commonAdapter, which are built below.
        initTaskView(type)    //根据type 对view 做初始化
        initListener()

        //附件
        fileAdapter = com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter.Builder<String>()
            .setLayoutId(R.layout.item_task_manage_file)
            .addBindView { holder, _, itemData ->
                holder.itemView.run {
                    // Done and manage are view-only: they also hide the upload area and the submit
                    // button, so attachments cannot be removed there.
                    if (type == HomeItemModule.SECOND_ITEM_TASK_DONE || type == HomeItemModule.SECOND_ITEM_TASK_MANAGE) {
                        iv_delete_file.visibility = View.GONE
                    } else {
                        iv_delete_file.visibility = View.VISIBLE
                    }
                    // The label is the URL-decoded last path segment, for example
                    // "files/a%20b.pdf" shows as "a b.pdf".
                    val names = itemData.split("/")
                    tv_name.text = URLDecoder.decode(names[names.size - 1], "UTF-8")

                    // Deletion goes through a confirmation dialog before the path is removed from
                    // the list.
                    iv_delete_file.setOnClickListener {
                        showDeleteFile(itemData)
                    }
                }
            }
            .addItemListener { _, _, data ->
                when {
                    // Images open as a one-element photo list, and office documents open in the
                    // web view. Any other suffix only shows a toast.
                    FileUtils.isSuffix(data, "jpg,png") -> {
                        val photoList: ArrayList<String> = arrayListOf()
                        photoList.add(data)
                        val bundle = Bundle()
                        bundle.putStringArrayList("photoList", photoList)
                        startActivity("photoListBundle", bundle, ShowBigPhotoActivity::class.java)
                    }
                    FileUtils.isSuffix(data, "doc,docx,pdf,xls,xlsx") -> {
                        val bundle = Bundle()
                        // Stored paths are relative, so the base URL is prefixed: "upload/x.pdf"
                        // becomes BaseUrl + "upload/x.pdf".
                        bundle.putString(Constants.Url, UrlUtil.BaseUrl + data)
                        val intent = Intent(this@TaskDetailsActivity, WebViewActivity::class.java)
                        intent.putExtra(Constants.IdBundle, bundle)
                        startActivity(intent)
                    }
                    else -> {
                        ToastUtils.show("暂时不支持查看此文件")
                    }
                }
            }
            .create()

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = fileAdapter

        commonAdapter = com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter.Builder<TaskDetailsModel.Common>()
            .setLayoutId(R.layout.item_task_common)
            .addBindView { holder, _, itemData ->
                holder.itemView.run {
                    tv_common_content.text = itemData.comment
                    // Shows the commenter's name, then a space, then the formatted createTime.
                    tv_common_person.text = itemData.userName + " " + DateAndTimeUtil.dateFormat(itemData.createTime)
                }
            }
            .create()

        result_recyclerView.layoutManager = LinearLayoutManager(this)
        result_recyclerView.adapter = commonAdapter
    }

    private fun initListener() {
        iv_full_left.setOnClickListener {
            finish()
        }

        tv_person.setOnClickListener {
            // The current selection is posted sticky so the picker can read it after it starts.
            // The 1 here and the 2 below match the ContactsEvent types that onContactsEvent routes
            // to tv_person and tv_complete_person.
            EventBus.getDefault().postSticky(CheckedEvent(false, 1, personList))
            val intent = Intent(this@TaskDetailsActivity, SelectPersonActivity::class.java)
            intent.putExtra(Constants.OfficeId, "")
            startActivity(intent)
        }

        ll_complete_person.setOnClickListener {
            EventBus.getDefault().postSticky(CheckedEvent(false, 2, personList))
            val intent = Intent(this@TaskDetailsActivity, SelectPersonActivity::class.java)
            intent.putExtra(Constants.OfficeId, "")
            startActivity(intent)
        }

        tv_btn.setOnClickListener {
            // Add creates a new task; every other type submits handling for the loaded id and
            // taskId.
            if (type == HomeItemModule.SECOND_ITEM_TASK_ADD) {
                createTask()
            } else {
                saveTask(id, taskId)
            }
        }

        //选择文件
        cl_upload.setOnClickListener {
            // Any MIME type can be picked; size and suffix are checked afterwards in
            // onActivityResult, which does not look at the request code 1.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(Intent.createChooser(intent, "请选择文件"), 1)
        }

        cl_result_complete.setOnClickListener {
            // Each toggle acts only when the state actually changes. Complete hides the
            // extra-recipient row. Continue shows it, and saveTask then requires at least one
            // recipient.
            if (!hasCompleteTask) {
                hasCompleteTask = true
                iv_result_complete.visibility = View.VISIBLE
                cl_result_complete.setBackgroundColor(ContextCompat.getColor(cl_result_complete.context, R.color.color_dcebff))

                iv_result_continue.visibility = View.GONE
                cl_result_continue.setBackgroundColor(ContextCompat.getColor(cl_result_continue.context, R.color.color_f7f5f6))

                ll_complete_person.visibility = View.GONE
            }
        }

        cl_result_continue.setOnClickListener {
            if (hasCompleteTask) {
                hasCompleteTask = false
                iv_result_complete.visibility = View.GONE
                cl_result_complete.setBackgroundColor(ContextCompat.getColor(cl_result_complete.context, R.color.color_f7f5f6))

                iv_result_continue.visibility = View.VISIBLE
                cl_result_continue.setBackgroundColor(ContextCompat.getColor(cl_result_continue.context, R.color.color_dcebff))

                ll_complete_person.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 展示不同的view
     */
    private fun initTaskView(type: Int) {
        // The per-type settings below run first, then the shared block for non-add types overrides
        // title, button text and visibility.
        when (type) {
            HomeItemModule.SECOND_ITEM_TASK_ADD -> {
                tv_full_title.text = "新建任务"
                tv_btn.text = "创建任务"
                ll_add_task_title.visibility = View.VISIBLE
                show_title.visibility = View.GONE
                readFinishLayout.visibility = View.GONE

                result_list.visibility = View.GONE
                result_recyclerView.visibility = View.GONE
                result.visibility = View.GONE
                et_result.visibility = View.GONE
                ll_person.visibility = View.VISIBLE
            }
            HomeItemModule.SECOND_ITEM_TASK_DONE, HomeItemModule.SECOND_ITEM_TASK_MANAGE -> {
                tv_btn.visibility = View.GONE
                cl_upload.visibility = View.GONE
            }
            HomeItemModule.SECOND_ITEM_TASK_TODO -> {
                // With description "2" the result input is hidden, so saveTask sends an empty
                // handle and may add readShowType instead.
                if (description == "2") {
                    result.visibility = View.GONE
                    et_result.visibility = View.GONE
                    readFinishLayout.visibility = View.VISIBLE
                } else {
                    result.visibility = View.VISIBLE
                    et_result.visibility = View.VISIBLE
                }
                tv_btn.visibility = View.VISIBLE
                cl_upload.visibility = View.VISIBLE
            }
            else -> {
            }
        }

        //除新建任务外都加载任务详情
        if (type != HomeItemModule.SECOND_ITEM_TASK_ADD) {
            // Non-add types load details from the server, show read-only header fields and lock
            // the content field against editing.
            getTaskDatails(id, taskId)

            ll_add_task_title.visibility = View.GONE
            show_title.visibility = View.VISIBLE
            task_top_tetails.visibility = View.VISIBLE
            ll_person.visibility = View.GONE

            result_list.visibility = View.VISIBLE
            result_recyclerView.visibility = View.VISIBLE

            tv_full_title.text = "办理任务"
            tv_btn.text = "确 定"
            et_content.isFocusable = false
            et_content.isFocusableInTouchMode = false
        }
    }

    /**
     * 创建任务
     */
    private fun createTask() {
        // Recipients are checked before title and content; a null from checkBlank ends the method
        // without sending.
        if (personList.isEmpty()) {
            ToastUtils.show("请选择任务接收人")
            return
        }
        val title = et_task_title.checkBlank("请输入任务标题") ?: return
        val content = et_content.checkBlank("请输入具体任务内容") ?: return

        // Recipient ids are joined with commas and no trailing comma: ids a, b, c give "a,b,c",
        // and a single id a gives "a".
        val readShowPerson = StringBuffer()
        personList?.forEachIndexed { index, listBean ->
            if (index == personList.size - 1) {
                readShowPerson.append(listBean.id)
            } else {
                readShowPerson.append(listBean.id + ",")
            }
        }
        //禁用保存按钮, 开启loading 加载
        tv_btn.isEnabled = false
        // The button stays disabled and the loading view shown until an error or a non-1 code; on
        // success the activity finishes.
        loadingView.visibility = View.VISIBLE

        val params = com.lzy.okhttputils.model.HttpParams().run {
            put("fileTitle", title)
            put("content", content)
            put("readShowPerson", readShowPerson.toString())
            // The "files" key is added only when at least one attachment exists.
            addFileList(this)
            this
        }

        ZCOkHttpUtils.BasePost(this, UrlUtil.TaskManageAdd, params, object : StringResultCallBack() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                tv_btn.isEnabled = true
                loadingView.visibility = View.GONE
            }
            override fun onStringResult(sResult: String?) {
                val result = GsonUtil.GsonToBean(sResult, BaseResponse::class.java)
                // Only code 1 counts as success; any other code just re-enables the button, with
                // no message shown.
                if (result.code == 1) {
                    Toast.makeText(this@TaskDetailsActivity, "创建成功", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    tv_btn.isEnabled = true
                    loadingView.visibility = View.GONE
                }
            }
        })
    }

    /**
     * 获取任务详情
     */
    private fun getTaskDatails(id: String, taskId: String) {
        val params = com.lzy.okhttputils.model.HttpParams().run {
            put("id", id)
            // Done and manage send an empty taskId; other types send the one from the intent.
            if (type == HomeItemModule.SECOND_ITEM_TASK_DONE || type == HomeItemModule.SECOND_ITEM_TASK_MANAGE) {
                put("taskId", "")
            } else {
                put("taskId", taskId)
            }
            this
        }

        ZCOkHttpUtils.BaseGet(this, UrlUtil.TaskManageDetilas, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String?) {
                val result = GsonUtil.GsonToBean(sResult, TaskManageDetailsResponse::class.java)
                // With a non-1 code or null data the views keep their initial texts and empty
                // lists.
                if (result.code == 1) {
                    result.data?.let {
                        fillView(it)
                    }
                }
            }
        })
    }

    /**
     * fill数据
     */
    private fun fillView(details: TaskDetailsModel) {
        show_title.text = details.fileTitle
        show_person.text = "发布人：" + details.userName
        show_date.text = "发布日期：" + details.createDate
        show_taskid.text = "任务编号：" + details.serialNumber

        et_content.text = Editable.Factory.getInstance().newEditable(details.content)

        // Attachments arrive as one "|"-separated string; blank segments are skipped, so
        // "a.pdf||b.png" gives two items.
        if (!details.files.isBlank()) {
            val filesArray = details.files.split("|")
            filesArray.forEach {
                if (!it.isBlank())
                    fileAdapter.mDataList.add(it)
            }
            fileAdapter.notifyDataSetChanged()
            changeFileList()
        }

        // The comment header and list are hidden when there are no comments, which overrides the
        // visibility set in initTaskView.
        if (details.common.isEmpty()) {
            result_recyclerView.visibility = View.GONE
            result_list.visibility = View.GONE
        } else {
            result_recyclerView.visibility = View.VISIBLE
            result_list.visibility = View.VISIBLE
            commonAdapter.mDataList.addAll(details.common)
            commonAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 提交办理任务
     */
    private fun saveTask(id: String, taskId: String) {
        // A result text is required only while et_result is visible; otherwise handle is sent as
        // "".
        val handle: String = if (et_result.visibility == View.VISIBLE) {
            et_result.checkBlank("请输入办理结果") ?: return
        } else {
            ""
        }
        if (ll_person.visibility == View.VISIBLE && personList.isNullOrEmpty()) {
            ToastUtils.show("请选择任务接收人")
            return
        }
        // In continue mode at least one recipient must be chosen before submitting.
        if (ll_complete_person.visibility == View.VISIBLE && personList.isNullOrEmpty()) {
            ToastUtils.show("请选择任务接收人")
            return
        }
        val readShowPerson = StringBuffer()
        personList?.forEachIndexed { index, listBean ->
            if (index == personList.size - 1) {
                readShowPerson.append(listBean.id)
            } else {
                readShowPerson.append(listBean.id + ",")
            }
        }
        //禁用保存按钮, 开启loading 加载
        tv_btn.isEnabled = false
        loadingView.visibility = View.VISIBLE

        val params = com.lzy.okhttputils.model.HttpParams().run {
            put("description", description)

            // readShowType and readShowPerson are sent only in the read-finish layout;
            // readShowPerson goes only with readShowType 0.
            if (readFinishLayout.visibility == View.VISIBLE) {
                if (hasCompleteTask) {
                    put("readShowType", 1)
                } else {
                    put("readShowType", 0)
                    put("readShowPerson", readShowPerson.toString())
                }
            }

            put("handle", handle)
            put("id", id)
            put("taskId", taskId)
            addFileList(this)
            this
        }
        ZCOkHttpUtils.BasePost(this, UrlUtil.TaskManageSaveAudit, params, object : StringResultCallBack() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                tv_btn.isEnabled = true
                loadingView.visibility = View.GONE
            }
            override fun onStringResult(sResult: String?) {
                val result = GsonUtil.GsonToBean(sResult, BaseResponse::class.java)
                // Same handling as in createTask: code 1 finishes, anything else restores the
                // button and hides loading.
                if (result.code == 1) {
                    Toast.makeText(this@TaskDetailsActivity, "办理成功", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    tv_btn.isEnabled = true
                    loadingView.visibility = View.GONE
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or null data is ignored. The request code is not checked, so any result
        // that comes back OK is treated as a file pick.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val filePath: String = FileUtils.getFilePath(this, data.data)
            // The limit is 1024 * 1024 * 30 = 31,457,280 bytes, and only the listed suffixes pass.
            if (FileUtils.isUploadFile(filePath, 1024 * 1024 * 30/*文件大小*/, "doc,docx,pdf,jpg,png,xls,xlsx"/*文件格式*/)) {
                LogUtil.e("文件路径 ： $filePath")
                uploadFile(filePath)
                LogUtil.e("文件大小 ： " + FileUtils.toFileSize(FileUtils.getFileSize(File(filePath))))
            } else {
                ToastUtils.show("文件大小或格式不正确")
            }
        }
    }

    private fun uploadFile(filePath: String) {
        // The progress bar is hidden again on error and on any server reply, whether it succeeds
        // or not.
        roundProgressBar.visibility = View.VISIBLE
        ZCOkHttpUtils.POSTFileUpload(this, filePath, object : StringResultCallBack() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                roundProgressBar.visibility = View.GONE
                ToastUtils.show("上传失败");
            }

            override fun onStringResult(sResult: String?) {
                roundProgressBar.visibility = View.GONE
                val result = GsonUtil.GsonToBean(sResult, TaskUploadResponse::class.java)
                if (result.code == 1) {
                    ToastUtils.show("上传成功")
                    // Only code 1 adds the returned path; other codes hide the bar without any
                    // message.
                    addFilePath(result.data?.filepath, true)
                }
            }

        //上传百分比
            override fun upProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
                // progress is a fraction turned into a whole percent by truncation, for example
                // 0.375 gives 37 and "37%".
                val percent = (progress * 100).toInt()
                roundProgressBar.setCurrentProgress(percent)
                roundProgressBar.setCenterTextString(percent.toString() + "%")
            }
        })
    }

    /**
     * 添加文件路径
     */
    private fun addFilePath(filePath: String?, add: Boolean) {
        // A null path changes nothing in the list, but the upload label is still refreshed.
        filePath?.let {
            if (add) {
                fileAdapter.data.add(it)
            } else {
                // remove drops only the first entry equal to the path, so a duplicate path stays
                // once.
                fileAdapter.data.remove(it)
            }
            fileAdapter.notifyDataSetChanged()
        }

        changeFileList()
    }

    private fun addFileList(params: com.lzy.okhttputils.model.HttpParams) {
        // Attachments are joined with "|" to match the split in fillView: ["a", "b"] gives "a|b",
        // and a single item is sent without a separator.
        if (!fileAdapter.data.isNullOrEmpty()) {
            val stringBuffer = StringBuffer()
            fileAdapter.data.forEachIndexed { index, item ->
                if (index == fileAdapter.data.size - 1) {
                    stringBuffer.append(item)
                } else {
                    stringBuffer.append("$item|")
                }
            }
            params.put("files", stringBuffer.toString())
        }
    }

    private fun changeFileList() {
        // The label reads "click to upload" when the list is empty and "continue uploading"
        // otherwise.
        if (fileAdapter.data.isNullOrEmpty()) {
            tv_upload.text = "点击上传"
        } else {
            tv_upload.text = "继续上传"
        }
    }

    private fun showDeleteFile(filePath: String) {
        // Cancel only dismisses the dialog; confirm also removes the path and refreshes the label.
        DialogUtil.showMessagePositiveDialog(this, "提示",
            "确定要删除吗？", "取消", "确定", QMUIDialogAction.ActionListener { dialog, index ->
                dialog.dismiss()
            },
            QMUIDialogAction.ActionListener { dialog, index ->
                dialog.dismiss()
                addFilePath(filePath, false)
            })
    }

    @Subscribe
    fun onContactsEvent(contactsEvent: ContactsEvent) {
        // Other event types are ignored. Names are joined with "/", for example A, B gives "A/B",
        // and type 1 fills tv_person while any other accepted type fills tv_complete_person.
        if (contactsEvent.type == 1 || contactsEvent.type == 2) {
            personList = contactsEvent.list
            val names = StringBuffer()
            personList?.forEachIndexed { index, listBean ->
                if (index == personList.size - 1) {
                    names.append(listBean.name)
                } else {
                    names.append(listBean.name + "/")
                }
            }
            if (contactsEvent.type == 1) {
                tv_person.text = names.toString()
            } else {
                tv_complete_person.text = names.toString()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_task_manage_add
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is paired with the register call in initData, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }
}
