/*
 * Holds the settings for a document approval screen: what the pull-down, date and bottom buttons
 * show, comment limits, and a map from pull-down labels to integer keys. getAuditorModel turns a
 * selected label into a key through pullDownValue and looks that key up in auditorList. Both maps
 * must therefore share keys for a choice to pick an auditor.
 */
package com.zc.zby.zfoa.model

class DocumentViewModel {
    companion object {
        //不可见日期
        const val SHOW_TYPE_GONE = 0
        //点击才可见
        const val SHOW_TYPE_CLICK_VISIBLE = 1
        //默认可见
        const val SHOW_TYPE_AUTO_VISIBLE = 2
    }
    var data: DocumentModel? = null
    /** 是否已进行了启流 */
    var hasStartLock = false
    /** 0:隐藏 1:手动改动 2:自动(读取待办) */
    var changeDateShowType = SHOW_TYPE_GONE
    /** 0:隐藏 1:分管副总 2:分管市长 */
    var pullDownFenGuan = 0
    /** 0:隐藏 1:删除线 2:是(灰色不可改) 3:是(默认选中可改) */
    var pullDownShowType = 0
    var topShowType = 0
    val topViewList: MutableList<DocumentTopBase> = mutableListOf()
    var pullDownTitle = "*是否完成阅示："
    var pullDownValue: MutableMap<String, Int> = mutableMapOf()
    var hasAuditorLinkage = true
    //0:下一步审核人，1:流程结束是否完成办结
    val auditorList: MutableMap<Int, DocumentAuditorModel> = mutableMapOf()
    var bottomLeftBtnShow = true
    var bottomLeftBtnText: String = "通过"
    var bottomLeftBtnClickInput = true
    var bottomRightBtnShow = true
    var bottomRightBtnText: String = "驳回"
    /** 驳回后，默认信息 */
    var rejectContent = ""
    var commentMaxLength = 300
    var commentRequired = true
    var commentDefault = ""

    fun getPullDownList(): List<String> {
        val result = ArrayList<String>()
        // Keys come out in insertion order, because mutableMapOf keeps that order.
        for ((key) in pullDownValue) {
            result.add(key)
        }
        return result
    }

    /**
     * With linkage on and options present, the label's value picks the entry: {"是" to 1} with "是"
     * gives auditorList[1], and an unknown label leaves the key at -1. Otherwise the first auditor
     * entry is used, and any miss yields a new empty DocumentAuditorModel.
     */
    fun getAuditorModel(selectValue: String = "", hasAuditorLinkage:Boolean = true): DocumentAuditorModel {
        var result: DocumentAuditorModel? = null
        if (hasAuditorLinkage && pullDownValue.isNotEmpty()) {
            var pullDownKey = -1
            pullDownValue.forEach {
                if (it.key == selectValue) {
                    pullDownKey = it.value
                }
            }
            result = auditorList[pullDownKey]
            if (result != null) {
                return result
            }
        } else for (item in auditorList) {
            return item.value
        }
        if (result == null) {
            result = DocumentAuditorModel()
        }
        return result
    }

    /**
     * An unknown label returns 0, the same as a label mapped to 0.
     */
    fun getPullDownValue(selectValue: String): Int {
        pullDownValue.forEach {
            if (it.key == selectValue) {
                return it.value
            }
        }
        return 0
    }
}
