package com.zc.zby.zfoa.workplan

/**
 * One work plan (workPlan/queryById); data stays null when the server sends none.
 */
class WorkPlanDetailsResponse : BaseResponse() {
    var data: WorkPlanModel? = null
}
