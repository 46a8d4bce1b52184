/*
 * Abstract base for one project's settings. Subclasses supply the home module lists, the signing
 * flag, the download folder, the fixed contact node, item click handling and the base URL for an
 * environment type. The base class gives shared defaults: archive tab titles, the archive header
 * map, an empty document transform and a builder for DocumentAuditorModel. The companion holds the
 * environment type constants and a mutable base URL that every strategy shares.
 */
package com.zc.zby.zfoa.config

import android.content.Context
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.model.DocumentAuditorModel
import com.zc.zby.zfoa.model.DocumentViewModel
import com.zc.zby.zfoa.model.HomeItemModule

/**
 * 通过ConfigStrategy来配置默认的文件模块的入口信息等
 */
abstract class ConfigStrategy {

    abstract fun homeModuleList(): List<HomeItemModule>

    abstract fun homeSecondModuleList(parentType: Int): List<HomeItemModule>

    /**
     * 是否开启签名功能
     */
    abstract fun isHqSign(): Boolean

    /**
     * 获取默认下载文件夹名称
     */
    abstract fun getDownloadFolderName(): String

    /**
     * 文件详情页的标题相关返回数据
     */
    var archivesFileReviewTabs = arrayOf(
        "行文列表", "收文列表"
    )

    /**
     * 获取公文的后台固定节点
     */
    abstract fun getFixedContact(): String
    /**
     * 获取当心文件详情的数据的额外转化
     */
    open fun transformDocumentViewModel(any: Any, mType: String): DocumentViewModel {
        // The default ignores both arguments and returns a fresh, empty DocumentViewModel.
        // Subclasses override it to map their own data.
        return DocumentViewModel()
    }


    /**
     * 签名功能：如果需要使用签名功能，则创建DocumentAuditorModel作为后续获取签名列表的参数使用
     * selectPersonShowType 选择人的展示方式
     * requestSelectPerson:String 请求选择人的参数
     * officeId 部门ID
     * isRequired 是否是必须签名
     * isSingleSelected 是否仅只能选择一个人
     * isFixed 是否是必须审批
     */
    fun initSelectAuditor(
        selectPersonShowType: Int = 0,
        selectPersonTitle: String = "选择常务主任",
        requestSelectPerson: String = Constants.ReadShowPerson,
        isRequired: Boolean = true,
        isSingleSelected: Boolean = true,
        isFixed: Boolean = false,
        officeId: String = "",
        zrBool: Boolean = false, defaultDepartmentHead: Boolean = false
    ): DocumentAuditorModel {
        // Each call builds a new model. With no arguments it is a required, single-select,
        // non-fixed picker titled "选择常务主任", with Constants.ReadShowPerson as the request and an
        // empty officeId.
        return DocumentAuditorModel().apply {
            this.selectPersonShowType = selectPersonShowType
            this.selectPersonTitle = selectPersonTitle
            this.requestSelectPerson = requestSelectPerson
            this.isRequired = isRequired
            this.isSingleSelected = isSingleSelected
            this.isFixed = isFixed
            this.officeId = officeId
        }

    }

    abstract fun documentItemClick(context: Context, type: Int, id: String, taskId: String, description: String)

    /**
     * 文件模块的表头标题
     */
    open fun archivesModuleString(): HashMap<Int, String> {
        // Keys 0 to 3 map to header titles. A new map is built on each call, so a caller may
        // change it without affecting other callers.
        return hashMapOf(
            0 to "收文档案列表", 1 to "发文档案列表", 2 to "公文流转档案列表", 3 to "发文成文列表"
        )
    }

    /**
     * environmentType is compared against the TYPE_ constants in the companion, for example
     * TYPE_DEBUG (1).
     */
    abstract fun getBaseHttpUrl(environmentType: Int):String

    companion object{
        const val TYPE_LOCAL  = 0 // 本地
        const val TYPE_DEBUG = 1 //测试
        const val TYPE_RELEASE = 2 //生产
        const val TYPE_CUSTOM = 3 //自定义

        const val DEFAULT_IS_OPEN_SIGN = false

        //默认的环境配置
        const val DEFAULT_ENVIRONMENT_TYPE = TYPE_DEBUG

        @JvmField
        var httpBaseUrl = "http://203.0.113.7:8020/LHOA-1.0.0-SNAPSHOT"
    }


}
