/*
 * Extension helpers that read a manifest meta-data value as text, return the cache directory path
 * from FileUtils, and make the status bar translucent while sizing a header view to sit under it.
 */
package com.zc.zby.zfoa.kotlin.ext

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.FileUtils

/**
 * description：AndroidManifest自定义的属性
 */
fun Context.getAppMetaData(key: String): String {
    val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    // With no meta-data bundle the result is ""; a missing key makes get return null, which
    // Kotlin's toString turns into "null".
    return applicationInfo.metaData?.let { it.get(key).toString() } ?: ""
}


/**
 * description：缓存目录的路径
 */
fun Context.getFilePath(): String {
    return FileUtils.getCacheDir(this)
}

/**
 * 设置当前状态栏高度
 */
fun Activity.setStatusBarHeight(view: View) {
    QMUIStatusBarHelper.translucent(window, ContextCompat.getColor(this, R.color.transparent))
    val layoutParams = view.layoutParams

    // The height is the bar height plus 44 dp, e.g. 72 px + 44 dp at density 3 = 72 + 132 = 204
    // px.
    layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(applicationContext) + QMUIDisplayHelper.dp2px(
        this,
        44
    )

    view.layoutParams = layoutParams

    // Top padding equal to the bar height pushes the content below the translucent status bar.
    view.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(applicationContext), 0, 0)
}
