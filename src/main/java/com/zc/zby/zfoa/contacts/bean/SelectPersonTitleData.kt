/*
 * Holds one title entry with a name, an id and an expand flag.
 */
package com.zc.zby.zfoa.contacts.bean

data class SelectPersonTitleData(val name:String,var isExpand:Boolean,val id:String){

}
