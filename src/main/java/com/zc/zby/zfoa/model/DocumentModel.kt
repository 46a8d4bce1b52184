/*
 * Carries a document's task, type, description, title and word attachment from the constructor;
 * the review fields below start null and are filled by assignment.
 */
package com.zc.zby.zfoa.model

/**
 * Not a data class, so equality is by identity.
 */
class DocumentModel(var taskId: String?, var fileType: String?, var description: String?, var fileTitle: String?,var attachmentWord:String?){
    var sponsor:String ?= null  //主办
    var sponsor1:String ?= null //副主任(分管)
    var sponsor2:String ?= null //副主任(主管)
    var sponsor3:String ?= null//主任
    var comment:String ?= null //审核意见
    var procInsId:String ?= null //流程id
    var remarks:String ?= null //备注
    var downLoadPdfPath:String ?= null //附件pdf


}
