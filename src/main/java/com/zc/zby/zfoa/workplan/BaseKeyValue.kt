package com.zc.zby.zfoa.workplan

/**
 * An id with its shown name (a department or a person in the work-plan filter).
 */
class BaseKeyValue {
    var id: String = ""
    var name: String = ""
}
