/*
 * Handles a click on the document's action button, and does nothing while the activity's checkLock
 * returns true. For the Office type it either submits at once with an empty opinion or asks for an
 * opinion in a dialog and then submits it. For any other type it either switches the screen into
 * comment entry or submits at once. Every step reads or changes fields and views of the activity
 * it was built with, and each submission goes through fileOption with Constants.Yes.
 */
package com.zc.zby.zfoa.kotlin

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.base.BaseApplication
import com.zc.zby.zfoa.dialog.EditDialogFragment

class DocumentActionClickListener(private val activity: DocumentDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // A true result from checkLock ends the click before any submission or view change.
        if (activity.checkLock()) {
            return
        }
        if (activity.mType == Constants.Office) {
            // With mDescription equal to "4" no opinion is asked for, so fileOption gets an empty
            // string.
            if (activity.mDescription == "4") {
                activity.fileOption(activity.documentViewModel, "", Constants.Yes)
            } else {
                val fragment = EditDialogFragment.newInstance()
                val bundle = Bundle()
                // The dialog's title and subtitle reuse the text that bt_tongguo shows, so
                // changing that button's label also changes the dialog wording.
                bundle.putString(Constants.Title, "${activity.findViewById<TextView>(R.id.bt_tongguo).text}意见")
                bundle.putString(Constants.SubTitle, "请输入${activity.findViewById<TextView>(R.id.bt_tongguo).text}意见")
                fragment.arguments = bundle
                fragment.show(activity.supportFragmentManager)
                // The callback receives the entered text, and the dialog is dismissed only after
                // fileOption has been called.
                fragment.onPositiveListener { hint ->
                    activity.fileOption(activity.documentViewModel, hint, Constants.Yes)
                    fragment.dismiss()
                }
            }
        } else {
            // bottomLeftBtnClickInput chooses between showing the comment layout first and
            // submitting straight away.
            if (activity.documentViewModel.bottomLeftBtnClickInput){
                activity.changeTitleView(true)
                activity.findViewById<LinearLayout>(R.id.qianpi_layout).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.button_layout).visibility = View.GONE
                // The handwriting button, its divider and the commit button are shown only when
                // isHqSign is true and commentDefault is blank. Otherwise all three are hidden, so
                // they never keep an earlier visibility.
                if (BaseApplication.configStrategy.isHqSign()&& activity.documentViewModel.commentDefault.isBlank()){
                    activity.findViewById<View>(R.id.line_shouxie).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.bt_shouxie).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_commit).visibility = View.VISIBLE
                }else {
                    activity.findViewById<View>(R.id.line_shouxie).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.bt_shouxie).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.tv_commit).visibility = View.GONE
                }
            }else {
                activity.fileOption(activity.documentViewModel, "", Constants.Yes)
            }
        }
    }

}
