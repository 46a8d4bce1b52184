/*
 * Carries a task detail record as a server response; data stays null when the payload has none.
 */
package com.zc.zby.zfoa.taskmanage

import com.zc.zby.zfoa.workplan.BaseResponse

import java.io.Serializable

class TaskManageDetailsResponse : BaseResponse(), Serializable {
    var data: TaskDetailsModel? = null

}
