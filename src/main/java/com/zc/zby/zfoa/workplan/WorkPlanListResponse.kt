package com.zc.zby.zfoa.workplan

import java.util.ArrayList

/**
 * One page of work plans (workPlan/list).
 */
class WorkPlanListResponse : BaseResponse() {
    var data: Data? = null

    class Data : BaseListResponse() {
        var list: List<WorkPlanModel> = ArrayList()
    }
}
