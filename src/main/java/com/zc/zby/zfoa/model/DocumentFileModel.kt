/*
 * Holds one file's name, suffix, word and downloaded flag; data class equality compares all four.
 */
package com.zc.zby.zfoa.model

data class  DocumentFileModel(var name:String, var suffix:String, var word:String,var hasDownload: Boolean)
