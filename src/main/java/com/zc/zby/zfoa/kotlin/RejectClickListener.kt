/*
 * Click handler for the reject button of DocumentDetailsActivity. Clicks are first throttled
 * through the ViewClickDelay state that other listeners share. A click that passes is then dropped
 * if activity.checkLock() returns true. Otherwise an EditDialogFragment opens, with a title and
 * subtitle built from the bt_bohui button's current text. Its positive callback requires non-empty
 * input, then dismisses the dialog and submits the text via activity.fileOption with Constants.No,
 * the counterpart of ApproveOpinionListener's Constants.Yes.
 */
package com.zc.zby.zfoa.kotlin

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.TipDialogUtil
import com.zc.zby.zfoa.dialog.EditDialogFragment
import com.zc.zby.zfoa.kotlin.ext.ViewClickDelay

class RejectClickListener(private val clickView: View, private val activity: DocumentDetailsActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Ignore repeated clicks on the same view within SPACE_TIME
        if (clickView.hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = clickView.hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            // The timestamp is stored before the lock check, so a click blocked by the lock still
            // opens a throttle window for this view.
            if (activity.checkLock()) return
            // Both mType cases open the same dialog and submit Constants.No.
            if (activity.mType == Constants.Office) {

                val fragment = EditDialogFragment.newInstance()
                val bundle = Bundle()
                // The label is read when the click happens, so the title and subtitle follow
                // whatever text bt_bohui shows at that moment.
                bundle.putString(Constants.Title, activity.findViewById<TextView>(R.id.bt_bohui).text.toString() + "意见")
                bundle.putString(Constants.SubTitle, "请输入" + activity.findViewById<TextView>(R.id.bt_bohui).text.toString() + "意见")
                fragment.arguments = bundle
                fragment.show(activity.supportFragmentManager)
                // The listener is attached after show(). On confirm it closes the dialog only for
                // non-empty input; otherwise it shows a tip and keeps the dialog open for
                // correction.
                fragment.onPositiveListener(object : EditDialogFragment.OnPositiveListener {
                    override fun onPositive(flag: String?) {
                        if (!TextUtils.isEmpty(flag)) {
                            fragment?.dismiss()
                            activity.fileOption(activity.documentViewModel,flag!!,Constants.No)
                        } else {
                            TipDialogUtil.showTipDialog(activity, "请填写内容")
                        }

                    }
                })
            } else {
                val fragment = EditDialogFragment.newInstance()
                val bundle = Bundle()
                bundle.putString(Constants.Title, activity.findViewById<TextView>(R.id.bt_bohui).text.toString() + "意见")
                bundle.putString(Constants.SubTitle, "请输入" + activity.findViewById<TextView>(R.id.bt_bohui).text.toString() + "意见")
                fragment.arguments = bundle
                fragment.show(activity.supportFragmentManager)
                fragment.onPositiveListener(object : EditDialogFragment.OnPositiveListener {
                    override fun onPositive(flag: String?) {
                        if (!TextUtils.isEmpty(flag)) {
                            fragment?.dismiss()
                            activity.fileOption(activity.documentViewModel,flag!!,Constants.No)
                        } else {
                            TipDialogUtil.showTipDialog(activity, "请填写内容")
                        }

                    }
                })
            }

        } else {
            // For the same view, with lastClickTime 1000 and a SPACE_TIME of 500, a click at 1500
            // is ignored (difference 500 ≤ 500) while a click at 1501 proceeds.
            if (System.currentTimeMillis() - ViewClickDelay.lastClickTime <= ViewClickDelay.SPACE_TIME) {
                return
            }
            // Only accepted clicks move the window, so steady fast tapping is measured from the
            // last accepted click, not from the last tap.
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            if (activity.checkLock()) return
            if (activity.mType == Constants.Office) {
                val fragment = EditDialogFragment.newInstance()
                val bundle = Bundle()
                bundle.putString(Constants.Title, activity.findViewById<TextView>(R.id.bt_bohui).text.toString() + "意见")
                bundle.putString(Constants.SubTitle, "请输入" + activity.findViewById<TextView>(R.id.bt_bohui).text.toString() + "意见")
                fragment.arguments = bundle
                fragment.show(activity.supportFragmentManager)
                fragment.onPositiveListener(object : EditDialogFragment.OnPositiveListener {
                    override fun onPositive(flag: String?) {
                        if (!TextUtils.isEmpty(flag)) {
                            fragment?.dismiss()
                            activity.fileOption(activity.documentViewModel,flag!!,Constants.No)
                        } else {
                            TipDialogUtil.showTipDialog(activity, "请填写内容")
                        }

                    }
                })
            } else {
                val fragment = EditDialogFragment.newInstance()
                val bundle = Bundle()
                bundle.putString(Constants.Title, activity.findViewById<TextView>(R.id.bt_bohui).text.toString() + "意见")
                bundle.putString(Constants.SubTitle, "请输入" + activity.findViewById<TextView>(R.id.bt_bohui).text.toString() + "意见")
                fragment.arguments = bundle
                fragment.show(activity.supportFragmentManager)
                fragment.onPositiveListener(object : EditDialogFragment.OnPositiveListener {
                    override fun onPositive(flag: String?) {
                        if (!TextUtils.isEmpty(flag)) {
                            fragment?.dismiss()
                            // The typed opinion is submitted together with the activity's current
                            // documentViewModel, read at confirm time rather than at click time.
                            activity.fileOption(activity.documentViewModel,flag!!,Constants.No)
                        } else {
                            TipDialogUtil.showTipDialog(activity, "请填写内容")
                        }

                    }
                })

            }
        }
    }
}
