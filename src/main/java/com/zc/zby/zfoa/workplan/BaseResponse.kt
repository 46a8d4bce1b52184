package com.zc.zby.zfoa.workplan

/**
 * Reply envelope of the task and work-plan calls: code 1 means success, msg tells why not.
 */
open class BaseResponse {
    var code: Int = 0
    var msg: String = ""
}
