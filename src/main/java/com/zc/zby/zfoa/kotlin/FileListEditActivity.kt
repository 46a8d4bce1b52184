/*
 * Lets the user change which labels are attached to one file and shows who changed them before.
 * initViews reads the label ids, file id, title and archivesKey from the IdBundle extra, fills
 * selectLabelIdList from the comma-separated ids, and builds two adapters; initData then loads the
 * label dictionary into the checkable list and the change history into the second list. Tapping a
 * row adds or removes its value in selectLabelIdList, and each bind redraws the check mark from
 * that list. Saving joins the list back into a comma string and sends it to the endpoint chosen by
 * archivesKey. The adapters must exist before the initData requests return, because their
 * callbacks write to these lateinit adapters.
 */
package com.zc.zby.zfoa.kotlin

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lzy.okhttputils.model.HttpParams
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.GsonUtil
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils
import com.zc.zby.zfoa.Utils.UrlUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.event.ExamineEvent
import com.zc.zby.zfoa.http.StringResultCallBack
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.model.CommonDateModel
import com.zc.zby.zfoa.model.DictListModel
import com.zc.zby.zfoa.model.LabelListModel
import com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter

import kotlin.properties.Delegates

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

class FileListEditActivity : BaseActivity() {

    lateinit var itemLabel: String
    lateinit var fileId: String
    lateinit var title: String
    /**
     * Reading this before initViews assigns it throws IllegalStateException from the notNull
     * delegate.
     */
    var archivesKey: Int by Delegates.notNull()
    lateinit var mAdapter: CommonAdapter<DictListModel.DataBean>
    lateinit var mNameAdapter: CommonAdapter<LabelListModel.DataBean>
    /**
     * Shared state: row binding reads it to draw check marks, row taps add or remove values, and
     * transformLabelId reads it to build the saved value.
     */
    var selectLabelIdList: MutableList<String> = arrayListOf()

    private fun handleLabel(itemLabel: String) {
        // Empty pieces are skipped, so "3,,5," adds "3" and "5", and an empty itemLabel adds
        // nothing.
        val split = itemLabel.split(",")
        for (s in split) {
            if (s.isNotEmpty()) {
                selectLabelIdList.add(s)
            }
        }
    }

    /**
     * Loads the change history for fileId. On success the "update record" header is shown; on
     * error the header and the history list are both hidden.
     */
    private fun initEdit() {
        val params = HttpParams()
        params.put(Constants.FileId, fileId)
        ZCOkHttpUtils.LabelList(this, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                findViewById<TextView>(R.id.tv_update_record).visibility = View.VISIBLE
                val labelListModel = GsonUtil.GsonToBean(sResult, LabelListModel::class.java)
                mNameAdapter.setData(labelListModel.data)
                mNameAdapter.notifyDataSetChanged()
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                findViewById<TextView>(R.id.tv_update_record).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recycler_view_list).visibility = View.GONE
            }
        })
    }

    /**
     * Loads the dictionary entries of type "recode_apply". Each entry's value is compared with the
     * selected ids to decide its check mark. No onError is overridden here.
     */
    private fun initLable() {
        val params = HttpParams()
        params.put(Constants.Type, "recode_apply")
        ZCOkHttpUtils.DictList(this, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                val dictListModel = GsonUtil.GsonToBean(sResult, DictListModel::class.java)
                mAdapter.setData(dictListModel.data)
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_full_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_save).setOnClickListener { saveLabel() }
    }

    private fun saveLabel() {
        // Only keys 0 (received file) and 1 (sent file) map to save endpoints; other keys save
        // nothing. A missing Action extra reads as 0.
        val url =
                when (archivesKey) {
                    0 -> UrlUtil.SaveReceiveFileLabel
                    1 -> UrlUtil.SaveSendFileLabel
                    else -> ""
                }
        if (url.isBlank()) return
        val params = HttpParams()
        params.put(Constants.Id, fileId)
        params.put(Constants.Label, transformLabelId())
        // The stored name defaults to "" when absent, so toString always yields a string.
        params.put("userName", SharedPreferencesUtils.getParam(this, Constants.Name, "").toString())
        ZCOkHttpUtils.BaseGet(this, url, params, object : StringResultCallBack() {
            override fun onStringResult(sResult: String) {
                val model = GsonUtil.GsonToBean(sResult, CommonDateModel::class.java)
                // Only code 1 counts as success; any other code leaves the screen open and shows
                // nothing.
                if (model.code == 1) {
                    // Listeners for the SaveLabel event can react to the change before this screen
                    // closes.
                    EventBus.getDefault().post(ExamineEvent(Constants.SaveLabel))
                    finish()
                }
            }
        })
    }

    /**
     * Joins the ids with commas and adds no trailing comma, so ["3", "5"] gives "3,5" and an empty
     * list gives "".
     */
    private fun transformLabelId(): String {
        val stringBuffer = StringBuffer()
        selectLabelIdList.forEachIndexed { index, s ->
            if (index == selectLabelIdList.size - 1) {
                stringBuffer.append(s)
            } else {
                stringBuffer.append("$s,")
            }
        }
        return stringBuffer.toString()
    }

    override fun getLayoutId() = R.layout.activity_file_list

    override fun initViews(savedInstanceState: Bundle?) {
        val bundle = intent.getBundleExtra(Constants.IdBundle)
        // A missing string extra becomes "", so the lateinit fields are always set here.
        itemLabel = bundle.getString(Constants.Label) ?: ""
        fileId = bundle.getString(Constants.FileId) ?: ""
        title = bundle.getString(Constants.Title) ?: ""
        archivesKey = bundle.getInt(Constants.Action)

        findViewById<TextView>(R.id.tv_label_title).text = title
        // Done before the adapters are built so the first bind already shows the file's current
        // labels.
        handleLabel(itemLabel)

        initListener()
        findViewById<TextView>(R.id.tv_full_title).text = "编辑标签"

        mAdapter =
                CommonAdapter.Builder<DictListModel.DataBean>()
                        .setLayoutId(R.layout.item_file_review_lable)
                        .addBindView { viewHolder, position, itemData ->
                            viewHolder.itemView.findViewById<TextView>(R.id.tv_lab_name).text =
                                    itemData.label
                            // The mark is recomputed from selectLabelIdList on every bind, so a
                            // recycled row never keeps a stale check.
                            if (selectLabelIdList.contains(itemData.value)) {
                                viewHolder.itemView
                                        .findViewById<ImageView>(R.id.iv_lab_check)
                                        .setImageDrawable(
                                                resources.getDrawable(R.drawable.icon_checked)
                                        )
                            } else {
                                viewHolder.itemView
                                        .findViewById<ImageView>(R.id.iv_lab_check)
                                        .setImageDrawable(
                                                resources.getDrawable(R.drawable.icon_unchecked)
                                        )
                            }
                        }
                        .addItemListener { holder, position, itemData ->
                            if (selectLabelIdList.contains(itemData.value)) {
                                selectLabelIdList.remove(itemData.value)
                            } else {
                                selectLabelIdList.add(itemData.value)
                            }
                            // Rebinds only the tapped row, which redraws its check mark from the
                            // updated list.
                            mAdapter.notifyItemChanged(position)
                        }
                        .create()

        mNameAdapter =
                CommonAdapter.Builder<LabelListModel.DataBean>()
                        .setLayoutId(R.layout.item_file_edit)
                        .addBindView { viewHolder, position, itemData ->
                            if (position == mNameAdapter.itemCount - 1) {
                                viewHolder.itemView.findViewById<View>(R.id.v_line).visibility =
                                        View.GONE
                            } else {
                                viewHolder.itemView.findViewById<View>(R.id.v_line).visibility =
                                        View.VISIBLE
                            }
                            viewHolder.itemView.findViewById<TextView>(R.id.tv_update_people).text =
                                    "修改人员：${itemData.modifyPerson}"
                            viewHolder.itemView.findViewById<TextView>(R.id.tv_update_time).text =
                                    "修改时间：${itemData.updateDate}"
                        }
                        .create()

        // recycler_view holds the selectable labels; recycler_view_list holds the change history.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter

        findViewById<RecyclerView>(R.id.recycler_view_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view_list).adapter = mNameAdapter
    }

    override fun initData() {
        val topView = findViewById<ConstraintLayout>(R.id.cl_top_main)
        QMUIStatusBarHelper.translucent(
                window,
                ContextCompat.getColor(this, R.color.transparent)
        ) //设置透明状态栏
        val clp = topView.layoutParams
        // The bar height is the status bar height plus 44dp. The same status bar height is then
        // used as top padding, so the bar's content sits below the status bar.
        clp.height =
                QMUIStatusBarHelper.getStatusbarHeight(applicationContext) +
                        QMUIDisplayHelper.dp2px(this, 44)
        topView.layoutParams = clp
        topView.setPadding(
                0,
                QMUIStatusBarHelper.getStatusbarHeight(applicationContext),
                0,
                0
        ) //为顶部添加paddingTop
        // The two requests do not depend on each other, and each one fills its own adapter when it
        // returns.
        initLable()
        initEdit()
    }

    override fun initToolBar() {
        // This screen uses its own top bar from the layout (cl_top_main with the back and save
        // views), so the base toolbar is hidden.
        getToolbar().visibility = View.GONE
    }
}
