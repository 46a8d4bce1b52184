/*
 * Base for the header fields; each subclass passes one VIEW_TYPE constant, and the shared fields
 * hold the save key, saved value, required flag and visibility.
 */
package com.zc.zby.zfoa.model

open class DocumentTopBase(viewType: Int, id: Int, hasLinkage: Boolean) {
    companion object {
        const val VIEW_TYPE_DATE = 1
        const val VIEW_TYPE_PULL = 2
        const val VIEW_TYPE_SELECT = 3

    }
    var relationId: Int = 0
    var isRequired: Boolean = true //是否必填
    var requestKey: String = ""  //保存用的key
    var requestValue: String = "" //保存数据
    var hasShow = true  //是否显示

}
