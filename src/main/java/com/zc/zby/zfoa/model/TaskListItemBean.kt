/*
 * Task list row; only id and taskId lack empty-string defaults.
 */
package com.zc.zby.zfoa.model

data class TaskListItemBean(
    var id: String,
    var taskId: String,
    var title: String = "",
    var description: String = "",
    var preson: String = "",
    var createDate: String = ""
)
