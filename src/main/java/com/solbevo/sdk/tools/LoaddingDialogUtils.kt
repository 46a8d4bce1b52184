/*
 * Holds at most one loading dialog and one progress dialog as shared singleton state, together
 * with the progress dialog's views. Showing a dialog while one of the same kind is stored first
 * calls dismiss, which closes both kinds and drops the stored views. updateProgress only writes to
 * those stored views, so it has an effect only between showProgressDialog and dismiss. Dialogs can
 * be built from any Context but are shown only when it is an Activity that is not finishing.
 */
package com.solbevo.sdk.tools

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.qmuiteam.qmui.widget.QMUIProgressBar
import com.solbevo.sdk.R
import com.solbevo.sdk.view.loadding.AVLoadingIndicatorView

/**
 * 弹窗控制类
 */
object LoaddingDialogUtils {
    private var mLoaddingDialog: AlertDialog? = null
    private var mProgressDialog: AlertDialog? = null
    private var mProgressTv: TextView? = null
    private var mProgressNetworkSpeedTv: TextView? = null
    private var mProgressView: QMUIProgressBar? = null
    private var mProgress = 0

    /**
     * 显示dialog
     * @param context 上下文对象，限定参数为Activity
     * @param content 展示的文字
     */
    @JvmStatic
    fun showLoaddingDialog(context: Context, content: String = "") {
        // Passes an empty indicator name, so no indicator is set on the inflated view.
        showLoaddingDialog(context, content, "")
    }

    /**
     * 显示dialog
     * @param context 上下文对象，限定参数为Activity
     * @param content 展示的文字
     * @param indicatorName 动画名称
     */
    @JvmStatic
    fun showLoaddingDialog(
        context: Context,
        content: String = "",
        indicatorName: String = ""
    ) {
        // This dismiss also closes any open progress dialog and clears its views.
        if (mLoaddingDialog != null) {
            dismiss()
        }
        val builder = AlertDialog.Builder(context, R.style.ProgressDialog)
        mLoaddingDialog = builder.create()
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loadding, null)
        if (indicatorName.isNotBlank()) {
            val avi = dialogView.findViewById<AVLoadingIndicatorView>(R.id.avi)
            avi.setIndicator(indicatorName)
        }
        // Zero spacing lets the custom layout fill the dialog without the default padding.
        mLoaddingDialog!!.setView(dialogView, 0, 0, 0, 0)
        mLoaddingDialog!!.setCanceledOnTouchOutside(false)
        // With a non-Activity or finishing context, the dialog is still created and stored but
        // never shown. Because isShowing is then false, dismiss only drops the reference.
        if (context is Activity && !context.isFinishing) {
            mLoaddingDialog!!.show()
        }
        // Text is set after show on the already displayed view. Blank content leaves the layout's
        // own text in place.
        if (content.isNotBlank()) {
            val tv_loadding_content = dialogView.findViewById<TextView>(R.id.tv_loadding_content)
            tv_loadding_content.text = content
        }
    }

    @JvmStatic
    fun showProgressDialog(context: Context) {
        // Resets the counter used when the total size is unknown.
        mProgress = 0
        if (mProgressDialog != null) {
            dismiss()
        }
        val builder = AlertDialog.Builder(context, R.style.ProgressDialog)
        mProgressDialog = builder.create()
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
        mProgressDialog!!.setView(dialogView, 0, 0, 0, 0)
        mProgressDialog!!.setCanceledOnTouchOutside(false)
        if (context is Activity && !context.isFinishing) {
            mProgressDialog!!.show()
        }
        // Views are looked up even when the dialog was not shown, so later updates still write
        // into them.
        mProgressTv = dialogView.findViewById(R.id.tv_progress)
        mProgressNetworkSpeedTv = dialogView.findViewById(R.id.tv_progress_network_speed)
        mProgressView = dialogView.findViewById(R.id.pb_progress_view)
    }

    @JvmStatic
    fun updateProgress(progress: Int = 0, content: String = "") {
        // Expects a percentage, e.g. 45 shows 45%. Blank content keeps the previous speed text.
        mProgressView?.progress = progress
        mProgressTv?.text = "$progress%"
        if (content.isNotBlank()) {
            mProgressNetworkSpeedTv?.text = content
        }
    }

    @JvmStatic
    fun updateProgress(
        currentSize: Long,
        totalSize: Long,
        progress: Float,
        networkSpeed: Long
    ) {
        // With no positive total, a real percentage cannot be computed, so the shared counter
        // rises by one per call, e.g. the third call shows 3%.
        if (totalSize <= 0) {
            mProgress++
            updateProgress(
                mProgress,
                NumberFormatUtils.bytes2kb(currentSize) + " 当前网速：" + NumberFormatUtils.bytes2kb(
                    networkSpeed
                ) + "/s"
            )
        } else {
            // Treats progress as a fraction: 0.456 * 100 truncates to 45.
            updateProgress(
                (progress * 100).toInt(),
                NumberFormatUtils.bytes2kb(currentSize) + "/" + NumberFormatUtils.bytes2kb(
                    totalSize
                ) + " 当前网速：" + NumberFormatUtils.bytes2kb(
                    networkSpeed
                ) + "/s"
            )
        }
    }

    @JvmStatic
    fun dismiss() {
        mLoaddingDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        mLoaddingDialog = null
        mProgressDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        // Clearing these views keeps later updateProgress calls off the old layout.
        mProgressDialog = null
        mProgressTv = null
        mProgressNetworkSpeedTv = null
        mProgressView = null
    }
}
