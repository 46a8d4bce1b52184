/*
 * Serializable home-screen entry holding a module type code, an icon resource id, a label, an
 * unread badge flag and count, and the Class to open when the entry is chosen. The companion gives
 * the codes for top-level modules and for their second-level list items.
 */
package com.zc.zby.zfoa.model

import java.io.Serializable

class HomeItemModule : Serializable {
    var type = 0
    var iconId = 0
    var moduleString = ""
    var isShowUnread = false
    var num = 0
    var clazz: Class<*>? = null

    /**
     * destinationClass has no default and comes last, so a caller who skips the defaulted
     * isShowUnread or num must use named arguments.
     */
    constructor(type: Int, iconId: Int, moduleString: String, isShowUnread: Boolean = false, num: Int = 0, destinationClass: Class<*>?) {
        this.type = type
        this.iconId = iconId
        this.moduleString = moduleString
        this.isShowUnread = isShowUnread
        this.num = num
        this.clazz = destinationClass
    }

    /**
     * Keeps every default, so type is 0, which equals DOCUMENT_SEND, and clazz is null.
     */
    constructor()

    companion object {
        // Fixed here so serialized instances don't depend on a version computed from the class.
        private const val serialVersionUID = 20180617104400L

        const val DOCUMENT_SEND = 0
        const val DOCUMENT_RECEIVE = 1
        const val TASK_MANAGE = 2
        const val WORK_PLAN = 3
        const val ARCHIVES = 4
        const val OFFICE_SUPPLIES = 5

        // Second-level codes share one numbering across all modules, and the send manage item
        // takes 14.
        const val SECOND_ITEM_SEND_TODO = 0
        const val SECOND_ITEM_SEND_DONE = 1
        const val SECOND_ITEM_SEND_MANAGE = 14

        const val SECOND_ITEM_RECEIVE_TODO = 2
        const val SECOND_ITEM_RECEIVE_DONE = 3

        /** 新增protocol. */
        const val SECOND_ITEM_WORK_PLAN_ADD = 4
        /** 列表protocol. */
        const val SECOND_ITEM_WORK_PLAN_LIST = 5

        /** 新增protocol. */
        const val SECOND_ITEM_TASK_ADD = 6
        /** 待办protocol. */
        const val SECOND_ITEM_TASK_TODO = 7
        /** 办结protocol. */
        const val SECOND_ITEM_TASK_DONE = 8
        /** 任务管理protocol. */
        const val SECOND_ITEM_TASK_MANAGE = 9

        /** 归档申请protocol. */
        const val SECOND_ITEM_ARCHIVES = 10
        /** 归档申请列表protocol. */
        const val SECOND_ITEM_ARCHIVES_APPLY = 11

        /** 办公用品申请 待处理列表protocol. */
        const val SECOND_ITEM_OFFICE_SUPPLIES_TODO = 12
        /** 办公用品申请 办结列表protocol. */
        const val SECOND_ITEM_OFFICE_SUPPLIES_DONE = 13
    }

}
