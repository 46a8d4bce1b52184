/*
 * Debounced click handler that asks the activity to save through saveHQFile. The throttle state
 * lives in ViewClickDelay and is shared with other listeners, so only repeated clicks on the same
 * view are suppressed.
 */
package com.zc.zby.zfoa.kotlin

import android.view.View
import com.zc.zby.zfoa.kotlin.ext.ViewClickDelay

class CommitClickListener(private val clickView: View,  private val activity: DocumentDetailsActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Ignore repeated clicks on the same view within SPACE_TIME
        if (clickView.hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = clickView.hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
        } else {
            // A click at exactly SPACE_TIME milliseconds after the last accepted one is still
            // ignored, because the comparison is inclusive.
            if (System.currentTimeMillis() - ViewClickDelay.lastClickTime <= ViewClickDelay.SPACE_TIME) {
                return
            }
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
        }
        activity.saveHQFile()
    }
}
