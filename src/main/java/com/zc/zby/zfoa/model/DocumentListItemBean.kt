/*
 * One list row as six non-null strings, compared field by field as a data class.
 */
package com.zc.zby.zfoa.model

data class DocumentListItemBean  (
        var id: String,
        var taskId: String,
        var description:String,
        var title: String,
        var status:String,
        var createDate:String

)
