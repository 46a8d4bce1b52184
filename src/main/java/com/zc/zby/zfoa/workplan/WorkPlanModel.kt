/*
 * Fields are strings that default to empty; office and createBy stay null until set, so readers
 * must check them for null.
 */
package com.zc.zby.zfoa.workplan

/**
 * One work plan (workPlan/list rows and workPlan/queryById).
 */
class WorkPlanModel {
    var id: String = ""
    var office: Office? = null
    var createBy: CreateBy? = null
    var beginTime: String = ""
    var endTime: String = ""
    var createDate: String = ""
    var planContent: String = ""
    var completion: String = ""

    class Office {
        var name: String = ""
    }

    class CreateBy {
        var id: String = ""
        var name: String = ""
    }
}
