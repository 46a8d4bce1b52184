/*
 * Carries a task list response: data.list holds the entries, and Data also carries the fields of
 * BaseListResponse.
 */
package com.zc.zby.zfoa.taskmanage

import com.zc.zby.zfoa.workplan.BaseListResponse
import com.zc.zby.zfoa.workplan.BaseResponse

import java.io.Serializable
import java.util.ArrayList

class TaskManageListResponse : BaseResponse(), Serializable {
    var data: Data? = null

    inner class Data : BaseListResponse() {
        var list: List<TaskManageModel> = ArrayList()

    }
}
