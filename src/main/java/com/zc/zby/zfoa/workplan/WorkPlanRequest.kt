package com.zc.zby.zfoa.workplan

/**
 * JSON body of workPlan/add and workPlan/edit; unset fields are left out.
 */
class WorkPlanRequest {
    var id: String? = null
    var beginTime: String? = null
    var endTime: String? = null
    var planContent: String? = null
    var completion: String? = null
}
