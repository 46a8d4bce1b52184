/*
 * Shows a paged, searchable task list in one of three modes, chosen by the HomeItemModule type
 * passed in the intent. initViews reads that mode and builds the row adapter. initToolBar and
 * initData then set the title, header, column labels and search listeners from the same mode.
 * onResume, the search controls and the list's load listener all call getDataList, which posts the
 * page number and title keyword and turns the response into rows through transformDataList. In
 * manage mode each row offers a delete that is confirmed in a dialog, sent by deleteTask, and
 * followed by a reload of page 1.
 */
package com.zc.zby.zfoa.taskmanage

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.lzy.okhttputils.model.HttpParams
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.DialogUtil
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.LogUtil
import com.zc.zby.zfoa.Utils.UrlUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.kotlin.RecycleViewDivider
import com.zc.zby.zfoa.model.HomeItemModule
import com.zc.zby.zfoa.model.TaskListItemBean
import com.zc.zby.zfoa.workplan.BaseResponse
import com.solbevo.sdk.view.recyclerview.RefreshRecyclerView
import com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter

import kotlinx.android.synthetic.main.activity_task_manage_list.*

class TaskListActivity : BaseActivity() {


    // Assigned in initViews. Every other method reads these lateinit fields, so reading one before
    // initViews runs throws.
    lateinit var mRefreshRecyclerView: RefreshRecyclerView<TaskListItemBean>
    lateinit var mAdapter: CommonAdapter<TaskListItemBean>
    lateinit var mHomeModel: HomeItemModule

    // The id goes in the query string and the params are empty. Only a response code of 1 gives
    // feedback and a reload. Any other code leaves the list unchanged without a message.
    private fun deleteTask(id: String) {
        ZCOkHttpUtils.BaseDelete(this, UrlUtil.TaskManageDelete + "?id=" + id, HttpParams(), object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                val response = GsonUtil.GsonToBean(sResult, BaseResponse::class.java)
                if (response.code == 1) {
                    Toast.makeText(this@TaskListActivity, "删除成功", Toast.LENGTH_SHORT).show()
                    // Reloads from page 1 with the current keyword, so the deleted row disappears
                    // and paging starts over.
                    getDataList(1, et_keyword.text.toString())
                }

            }
        })

    }


    // Builds the request for one page and replaces the list's data with the converted rows.
    private fun getDataList(page: Int, titleKey: String) {
        var url = ""
        // If the type matches none of the three branches, url stays empty and the post is sent to
        // it.
        when (mHomeModel.type) {
            HomeItemModule.SECOND_ITEM_TASK_TODO -> {
                url = UrlUtil.TaskManageListTodo
            }
            HomeItemModule.SECOND_ITEM_TASK_DONE -> {
                url = UrlUtil.TaskManageListDone
            }
            HomeItemModule.SECOND_ITEM_TASK_MANAGE -> {
                url = UrlUtil.TaskManageListManage
            }
        }
        val params = HttpParams()
        params.put(Constants.PageNo, page)
        params.put(Constants.FileTitle, titleKey)
        ZCOkHttpUtils.BasePost(this, url, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                LogUtil.e(sResult)
                val response = GsonUtil.GsonToBean(sResult, TaskManageListResponse::class.java)
                if (response.data != null) {
                    mRefreshRecyclerView.setDataList(transformDataList(response.data!!.list))
                    // Marks the end of paging once the pages seen so far cover the total. For
                    // example, pageNo 2 with pageSize 10 gives 20: a count of 20 stops further
                    // loads, and a count of 25 allows one more.
                    if ((response.data!!.pageNo * response.data!!.pageSize) >= response.data!!.count) {
                        mRefreshRecyclerView.mRefreshLayout.setNoMoreData(true)
                    } else {
                        mRefreshRecyclerView.mRefreshLayout.setNoMoreData(false)
                    }
                } else {
                    // A missing data object clears the list rather than keeping the old rows.
                    mRefreshRecyclerView.setDataList(null)
                }
            }
        })
    }

    // The first action only closes the dialog. The second closes it and then starts the delete
    // request.
    fun showDeleteTask(id: String) {
        DialogUtil.showMessagePositiveDialog(this, "提示", "确定要删除该任务吗？", "取消", "确定", QMUIDialogAction.ActionListener { dialog, index ->
            dialog.dismiss()
        }, QMUIDialogAction.ActionListener { dialog, index ->
            dialog.dismiss()
            deleteTask(id)
        })
    }


    // Returns null, not an empty list, for null or empty input, which setDataList receives the
    // same way as a missing response.
    private fun transformDataList(list: List<TaskManageModel>?): List<TaskListItemBean>? {
        if (list.isNullOrEmpty()) return null
        val itemList = mutableListOf<TaskListItemBean>()
        for ((index, bean) in list.withIndex()) {

            // In manage mode every item maps straight from its own fields, so the output has one
            // row per input item.
            if (mHomeModel.type == HomeItemModule.SECOND_ITEM_TASK_MANAGE) {
                // Keeps the text before the first space of createDate, so "A B" becomes "A".
                val cDate=bean.createDate.split(" ".toRegex()).toTypedArray()
				itemList.add(

                    TaskListItemBean(
                        bean.id,
                        bean.taskId,
                        bean.fileTitle,
                        bean.description,
                        bean.userName,cDate[0])
                )
            } else {
                // items without a task record are skipped
                bean.taskManage?.run {
                    // In other modes the row takes its id, title, user name and date from the
                    // nested taskManage record. bean.id is passed as the second constructor
                    // argument, and the description comes from the outer item.
                    val cDate=createDate
						.split(" ".toRegex()).toTypedArray()
                    itemList.add(

                        TaskListItemBean(this.id,bean.id, this.fileTitle,bean.description, this.userName,cDate[0])
                    )
                }

            }
        }
        return itemList
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_task_manage_list
    }


    // The standard toolbar is hidden and the custom header title is set by mode. Like every mode
    // check here, it reads mHomeModel.
    override fun initToolBar() {

        toolbar.visibility = View.GONE
        et_keyword.hint = "请输入任务标题"
        when (mHomeModel.type) {
            HomeItemModule.SECOND_ITEM_TASK_TODO -> {
                tv_full_title.text = "待办任务"
            }
            HomeItemModule.SECOND_ITEM_TASK_DONE -> {
                tv_full_title.text = "已办任务"
            }
            HomeItemModule.SECOND_ITEM_TASK_MANAGE -> {
                tv_full_title.text = "任务管理"
            }
        }
    }

    // Makes the status bar translucent, so the header is drawn underneath it.
    override fun initData() {
        cl_top_main.run {
            val statusBarColor = ContextCompat.getColor(
                this@TaskListActivity,
                R.color.transparent
            )
            QMUIStatusBarHelper.translucent(
                this@TaskListActivity.window,
                statusBarColor
            ) // 需要让状态栏高了沉浸到状态栏支持一个statusBarColor的参数，可能透明或者其他颜色
            val clLp = this.layoutParams
            // Header height is the status bar height plus 44dp. The matching top padding keeps the
            // header's content below the status bar.
            clLp.height = QMUIStatusBarHelper.getStatusbarHeight(this@TaskListActivity.applicationContext) +
                    QMUIDisplayHelper.dp2px(this@TaskListActivity, 44)
            this.layoutParams = clLp
            this.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(this@TaskListActivity.applicationContext), 0, 0)
        }

        // These labels name the two right-hand columns. They must stay in step with what the
        // adapter binds into tv_status and iv_date.
        if (mHomeModel.type == HomeItemModule.SECOND_ITEM_TASK_MANAGE) {
            tv_label_status.text = "发布日期"
            tv_label_audio.text = "操作"
        } else {
            tv_label_status.text = "发布人"
            tv_label_audio.text = "发布日期"
        }

        // Reloads page 1 on the keyboard's search action or an Enter key event and consumes the
        // event. Other actions pass through.
        et_keyword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                getDataList(1, et_keyword.text.toString())
                true
            } else {
                false
            }
        }
        iv_search.setOnClickListener {
            getDataList(1, et_keyword.text.toString())
        }


    }

    // Reads the mode and builds the adapter. This must happen before any code touches mHomeModel
    // or mRefreshRecyclerView.
    override fun initViews(savedInstanceState: Bundle?) {
        iv_full_left.setOnClickListener {
            finish()
        }

        mHomeModel = intent.getSerializableExtra(Constants.BUNDILE_KEY_DATA) as HomeItemModule
        if (mHomeModel == null) {
            finish()
            return
        }

        mRefreshRecyclerView = findViewById(R.id.refresh_recyclerView)
        mAdapter = CommonAdapter.Builder<TaskListItemBean>()
            .setLayoutId(R.layout.item_reply_todo)
            .addBindView { holder, position, itemData ->
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = itemData.title

                // Manage mode shows the date in the middle column and turns the last column into a
                // delete trigger for the row's id. Other modes show the person and the date.
                if (mHomeModel.type == HomeItemModule.SECOND_ITEM_TASK_MANAGE) {
                    holder.itemView.findViewById<TextView>(R.id.tv_status).text =
                        itemData.createDate
                    holder.itemView.findViewById<TextView>(R.id.iv_date).text = "删除"
                    holder.itemView.findViewById<TextView>(R.id.iv_date).setOnClickListener {
                        showDeleteTask(itemData.id)
                    }
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_status).text =
                        itemData.preson
                    holder.itemView.findViewById<TextView>(R.id.iv_date).text =
                        itemData.createDate

                }


            }
            .addItemListener { _, position, data ->
                val intent = Intent(this, TaskDetailsActivity::class.java)
                // The details screen gets the row's id, taskId and description, plus the mode.
                intent.putExtra(Constants.Id, data.id)
                intent.putExtra(Constants.TaskId, data.taskId)
                intent.putExtra(Constants.Description, data.description)
                intent.putExtra(Constants.Type, mHomeModel.type)
                startActivity(intent)
            }
            .create()
        mRefreshRecyclerView.run {
            setEmptySrc(R.mipmap.empty_icon)
            mRecyclerView.addItemDecoration(
                RecycleViewDivider(
                    this@TaskListActivity,
                    LinearLayoutManager.HORIZONTAL,
                    2,
                    ContextCompat.getColor(this@TaskListActivity, R.color.colorLine)
                )
            )
            setAdapter(mAdapter)
            // Paging requests from the list pass their page number through, together with the
            // current keyword.
            onLoadListener { page ->
                getDataList(page, et_keyword.text.toString())
            }

        }


    }

    // Each time the screen returns to the foreground, page 1 is reloaded. This also covers coming
    // back from the details screen.
    override fun onResume() {
        super.onResume()
        getDataList(1, et_keyword.text.toString())
    }
}
