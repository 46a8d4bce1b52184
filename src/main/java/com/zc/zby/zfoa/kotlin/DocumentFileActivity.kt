/*
 * Shows the attachments of a record as a list, built by splitting a "|"-separated string passed in
 * the starting intent's bundle. initViews reads that string and the list view, then initData
 * builds the row adapter, turns off refresh and load-more, and fills the list once from
 * getDataList. Tapping a row opens images in a large-photo screen and office or PDF files in a web
 * view. The download button saves the file under a folder on external storage, after checking that
 * the decoded name stays inside that folder.
 */
package com.zc.zby.zfoa.kotlin

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.FileUtils
import com.zc.zby.zfoa.Utils.UrlUtil
import com.zc.zby.zfoa.activity.ShowBigPhotoActivity
import com.zc.zby.zfoa.activity.WebViewActivity
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.base.BaseApplication
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.model.DocumentFileModel
import com.solbevo.sdk.tools.LoaddingDialogUtils
import com.solbevo.sdk.tools.ToastUtils
import com.solbevo.sdk.view.recyclerview.RefreshRecyclerView
import com.solbevo.sdk.view.recyclerview.adapter.CommonAdapter
import com.lzy.okhttputils.callback.FileCallback
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import okhttp3.Call
import okhttp3.Response

class DocumentFileActivity : BaseActivity() {

    /**
     * Assigned in initViews; initData uses it, so it must run after initViews.
     */
    lateinit var refreshRecyclerView: RefreshRecyclerView<DocumentFileModel>

    /**
     * Raw attachment paths joined by "|"; left empty when the bundle has no value under the key,
     * which yields no rows.
     */
    var attachmentWord = ""


    override fun initToolBar() {
        toolbarTitle.text = "附件列表"
    }

    override fun getLayoutId(): Int = R.layout.activity_document_file

    override fun initViews(savedInstanceState: Bundle?) {
        val idBundle = intent.getBundleExtra(Constants.IdBundle)
        attachmentWord = idBundle.getString(Constants.AttachmentWord) ?: ""
        refreshRecyclerView = findViewById(R.id.refresh_recyclerView)
    }

    override fun initData() {
        refreshRecyclerView.setEmptySrc(R.mipmap.empty_icon)
        refreshRecyclerView.setEmptyContent("暂无附件")
        val adapter = CommonAdapter.Builder<DocumentFileModel>()
                .setLayoutId(R.layout.item_document_file)
                .addBindView { holder, position, itemData ->
                    holder.itemView.findViewById<TextView>(R.id.tv_name).text = URLDecoder.decode(itemData.name, "UTF-8")

                    // This match is case-sensitive, while the click handler lowercases the suffix,
                    // so "PNG" gets the generic icon here yet still opens as a photo.
                    when (itemData.suffix) {
                        "doc", "docx" -> holder.itemView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.mipmap.resources_word)
                        "jpg", "png" -> holder.itemView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.mipmap.resources_png)
                        "ppt", "pptx" -> holder.itemView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.mipmap.resources_ppt)
                        "xls", "xlsx" -> holder.itemView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.mipmap.resources_excel)
                        "pdf" -> holder.itemView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.mipmap.resources_pdf)
                        "rar", "zip" -> holder.itemView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.mipmap.resources_zip)
                        else -> holder.itemView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.mipmap.resources_not)
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_download).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_download).setOnClickListener {
                        // Passes the relative path and the still-encoded name; downloadWord
                        // decodes the name itself.
                        downloadWord(itemData.word, itemData.name)
                    }
                }
                .addItemListener { view, position, data ->
                    when (data.suffix.toLowerCase()) {
                        "jpg", "png" -> {
                            val arrayList = ArrayList<String>()
                            // The photo screen takes a list, so the single path is wrapped in a
                            // one-element list under the key "photoList".
                            arrayList.add(data.word)
                            val bundle = Bundle()
                            bundle.putStringArrayList("photoList", arrayList)
                            startActivity("photoListBundle", bundle, ShowBigPhotoActivity::class.java)
                        }
                        "doc", "pdf", "ppt", "xls", "docx", "pptx", "xlsx" -> {
                            val bundle = Bundle()
                            // Attachment paths are relative, so the base URL is prefixed before
                            // the web view loads them.
                            bundle.putString(Constants.Url, UrlUtil.BaseUrl + data.word)
                            val intent = Intent(this, WebViewActivity::class.java)
                                    .putExtra(Constants.IdBundle, bundle)
                            startActivity(intent)
                        }
                        else -> {
                            // Every other suffix, including rar and zip, only shows a toast and
                            // opens nothing.
                            ToastUtils.show("暂不支持此格式")
                        }
                    }

                }
                .create()
        refreshRecyclerView.setAdapter(adapter)
        // The list comes from the intent and is fixed, so pull-to-refresh and paging are both
        // turned off.
        refreshRecyclerView.mRefreshLayout.setEnableLoadMore(false)
        refreshRecyclerView.mRefreshLayout.setEnableRefresh(false)
        refreshRecyclerView.setDataList(getDataList())
    }

    private fun getDataList(): List<DocumentFileModel> {
        val documentFileList = mutableListOf<DocumentFileModel>()
        // Guarded because splitting an empty string would give one empty segment rather than none.
        if (attachmentWord.isNotEmpty()) {
            // Each segment is one attachment, e.g. "x|y" gives "x" and "y".
            val split = attachmentWord.split("|")
            split.onEach {
                val fileName = FileUtils.getFileName(it)
                val suffix = FileUtils.getSuffix(fileName)
                // Segments whose file name comes back empty are dropped, so the row count can be
                // lower than the segment count.
                if (fileName.isNotEmpty()) {
                    // Checks whether the name contains "rar" or "zip" anywhere, not only as the
                    // suffix, and whether a file of that name already exists in the download
                    // folder; all other files get false.
                    val isExit = if (fileName.contains("rar") || fileName.contains("zip")) {
                        val rootPath = Environment.getExternalStorageDirectory().toString() + "/" + BaseApplication.configStrategy.getDownloadFolderName()
                        val file = File("$rootPath", fileName)
                        file.exists()
                    } else {
                        false
                    }
                    documentFileList.add(DocumentFileModel(fileName, suffix, it, isExit))
                }
            }
        }
        return documentFileList
    }

    /**
     * @function: 下载文件
     **/
    fun downloadWord(attachmentWord: String?, fileName: String?) {
        // Falls back to the raw name if decoding throws.
        var wordName: String? = fileName
        try {
            wordName = URLDecoder.decode(fileName, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        val downloadFolder = Environment.getExternalStorageDirectory().toString() + "/" + BaseApplication.configStrategy.getDownloadFolderName()
        // Returns early, without showing the dialog, when the decoded name resolves outside the
        // download folder, e.g. "../x". A null name skips the check.
        if (wordName != null && !isInsideFolder(downloadFolder, wordName)) {
            return
        }

        LoaddingDialogUtils.showProgressDialog(this)
        // Saves under the same folder with the decoded name. Each callback below closes the dialog
        // opened just above it.
        ZCOkHttpUtils.PostDownLoadFile(UrlUtil.BaseUrl + attachmentWord, object : FileCallback(Environment.getExternalStorageDirectory().toString() + "/" + BaseApplication.configStrategy.getDownloadFolderName(), wordName) {
            override fun onSuccess(file: File, call: Call, response: Response) {
                LoaddingDialogUtils.dismiss()
                ToastUtils.show("下载目录：" + Environment.getExternalStorageDirectory().toString() + "/" + BaseApplication.configStrategy.getDownloadFolderName())
            }

            override fun downloadProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
                LoaddingDialogUtils.updateProgress(currentSize, totalSize, progress, networkSpeed)
            }

            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                super.onError(call, response, e)
                LoaddingDialogUtils.dismiss()
                ToastUtils.show("下载失败")
            }
        })
    }

    /**
     * Canonical paths resolve ".." and links. Requiring a separator after the base path rejects a
     * sibling such as "/dl2/x" for base "/dl", and also rejects a name that resolves to the folder
     * itself, such as ".".
     */
    private fun isInsideFolder(folder: String, name: String): Boolean {
        val base = File(folder).canonicalFile
        val target = File(base, name).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }
}
