/*
 * One entry in a task list, with its own id, title, progress and description, and an optional
 * nested TaskManage record holding id, date, title and user.
 */
package com.zc.zby.zfoa.taskmanage

import java.io.Serializable

class TaskManageModel : Serializable {
    var taskManage: TaskManage? = null
    var id: String = ""
    var userName: String = ""
    var processNow: String = ""
    var createDate: String = ""
    var fileTitle: String = ""
    var taskId: String = ""
    var description: String = ""

    inner class TaskManage : Serializable {
        var id: String = ""
        var createDate: String = ""
        var fileTitle: String = ""
        var userName: String = ""
    }

    companion object {

        /**
         * A fixed serialVersionUID keeps serialized instances readable while the class stays
         * compatible.
         */
        private const val serialVersionUID = 5990939387657237756L
    }
}
