/*
 * Server response to a file upload, whose data holds the stored file's path.
 */
package com.zc.zby.zfoa.taskmanage

import com.zc.zby.zfoa.workplan.BaseResponse

class TaskUploadResponse : BaseResponse() {
    var data: Data? = null


    inner class Data {
        var filepath: String? = null
    }
}
