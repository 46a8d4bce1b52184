package com.zc.zby.zfoa.model

/**
 * 文件说明：首页模块实体类
 */
data class HomeModule (
    var iconId: Int,
    var moduleString: String,
    var isShowUnread: Boolean,
    var num: Int
)
