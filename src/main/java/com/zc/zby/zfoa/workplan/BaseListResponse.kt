package com.zc.zby.zfoa.workplan

/**
 * Paging fields of a list page.
 */
open class BaseListResponse {
    var pageNo: Int = 0
    var pageSize: Int = 0
    var count: Int = 0
}
