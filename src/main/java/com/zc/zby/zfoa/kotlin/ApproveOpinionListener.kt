/*
 * Handles the confirm button of an EditDialogFragment. Non-empty text closes the dialog, if one
 * was given, and submits it through the owner's activity with Constants.Yes. Empty text leaves the
 * dialog open and shows a tip.
 */
package com.zc.zby.zfoa.kotlin

import android.text.TextUtils
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.TipDialogUtil
import com.zc.zby.zfoa.dialog.EditDialogFragment

/**
 * Positive-button handler for ApproveOpinionOwner's dialog. It follows the RejectClickListener flow
 * but submits Constants.Yes.
 */
internal class ApproveOpinionListener(private val owner : ApproveOpinionOwner,private val editDialogFragment: EditDialogFragment?) : EditDialogFragment.OnPositiveListener{

    override fun onPositive(flag: String?) {
        if (!TextUtils.isEmpty(flag)) {
            editDialogFragment?.dismiss()
            owner.activity.fileOption(owner.activity.documentViewModel, flag!!, Constants.Yes)
        } else {
            TipDialogUtil.showTipDialog(owner.activity, "请填写内容")
        }

    }
}
