/*
 * Pull-down header field with linkage on by default and its options held in a map.
 */
package com.zc.zby.zfoa.model

class DocumentTopPullView(id: Int,hasLinkage:Boolean = true) : DocumentTopBase(VIEW_TYPE_PULL,id,hasLinkage) {

    var pullDownTitle: String = "*是否完成阅示："
    /**
     * The default LinkedHashMap keeps options in insertion order.
     */
    var pullDownValue: Map<String, Int> = LinkedHashMap()
}
