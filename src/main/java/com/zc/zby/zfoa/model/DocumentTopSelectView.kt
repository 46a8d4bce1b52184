/*
 * Person-selection header field with linkage off by default, holding the same picker settings as
 * DocumentAuditorModel.
 */
package com.zc.zby.zfoa.model

import com.zc.zby.zfoa.Utils.Constants

class DocumentTopSelectView(id: Int,hasLinkage: Boolean = false) : DocumentTopBase(VIEW_TYPE_SELECT,id,hasLinkage) {
    /**
     * Runs after the base constructor, replacing its empty requestKey default.
     */
    init {
        requestKey = Constants.ReadShowPerson
    }
    var isFixed = false
    var selectPersonTitle:String = "选择常务主任" //标题
    var isSingleSelected:Boolean = true //是否单选
    var officeId:String = ""   //当前登陆人的officeId
}
