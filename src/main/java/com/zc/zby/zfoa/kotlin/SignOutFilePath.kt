/*
 * Bound mutable property reference to the activity's mFilePath. get returns its current value and
 * set stores the value cast to String.
 */
package com.zc.zby.zfoa.kotlin

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SignOutFilePath(activity: DocumentDetailsActivity) : MutablePropertyReference0Impl(activity, DocumentDetailsActivity::class.java, "mFilePath", "getMFilePath()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return ((receiver as DocumentDetailsActivity).mFilePath)
    }

    override fun set(value: Any?) {
        (receiver as DocumentDetailsActivity).mFilePath = value as String
    }
}
