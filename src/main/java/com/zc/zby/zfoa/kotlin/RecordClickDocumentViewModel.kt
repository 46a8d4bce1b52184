/*
 * Property reference bound to a DocumentDetailsActivity, forwarding get and set to its
 * documentViewModel. Every call goes to the live activity field rather than to a snapshot taken at
 * construction.
 */
package com.zc.zby.zfoa.kotlin

import com.zc.zby.zfoa.model.DocumentViewModel
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RecordClickDocumentViewModel(activity: DocumentDetailsActivity) : MutablePropertyReference0Impl(activity, DocumentDetailsActivity::class.java, "documentViewModel", "getDocumentViewModel()Lcom/zc/zby/zfoa/model/DocumentViewModel;", 0) {
    override fun get(): Any? {
        return ((receiver as DocumentDetailsActivity).documentViewModel)
    }

    override fun set(value: Any?) {
        (receiver as DocumentDetailsActivity).documentViewModel = value as DocumentViewModel
    }
}
