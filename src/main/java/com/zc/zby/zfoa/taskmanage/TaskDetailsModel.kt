/*
 * Holds a task's detail record as parsed from a server response: title, content, files, serial
 * number and author, plus a list of Common entries, each a comment left on the task by a user with
 * its time and task number.
 */
package com.zc.zby.zfoa.taskmanage

import java.util.ArrayList

class TaskDetailsModel {
    var id: String = ""

    var createDate: String = ""

    var fileTitle: String = ""

    var content: String = ""

    var files: String = ""

    var description: String = ""

    var serialNumber: String = ""

    var userName: String = ""

    var common: List<Common> = ArrayList()


    inner class Common {
        var id: String = ""

        var procId: String = ""

        var userId: String = ""

        var comment: String = ""

        var createTime: Long = 0

        var taskNo: String = ""

        var userName: String = ""

        var no: String = ""

        var isNewRecord: Boolean = false
    }
}
