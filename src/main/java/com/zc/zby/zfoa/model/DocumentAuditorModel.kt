/*
 * Mutable settings for a person-picking step; every field has a default, so callers change only
 * what differs after construction.
 */
package com.zc.zby.zfoa.model

import com.zc.zby.zfoa.Utils.Constants

class DocumentAuditorModel {
    var isFixed = false
    var selectPersonShowType: Int = 0


    var selectPersonTitle: String = "选择常务主任" //标题
    var isRequired: Boolean = true //是否必填
    var isSingleSelected: Boolean = true //是否单选
    var officeId: String = ""   //当前登陆人的officeId
    var requestSelectPerson: String = Constants.ReadShowPerson //提交的字段
}
