package com.solbevo.sdk.kotlin.ext

/**
 * 集合相关扩展方法
 */

/**
 * 判断集合有效性
 * @receiver List<T>?
 * @return Boolean
 */
fun <T> List<T>?.isValid(): Boolean = this?.isNotEmpty() ?: false

/**
 * 返回非空的数据集合
 */
fun <T> List<T>?.validData(): List<T> {
    // A null receiver gives an empty list, and null elements are dropped.
    return this?.filterNotNull()?.toList() ?: listOf()
}
