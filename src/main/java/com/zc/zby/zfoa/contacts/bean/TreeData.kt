/*
 * Holds one tree node with its parent id and parent-id chain.
 */
package com.zc.zby.zfoa.contacts.bean

data class TreeData(val name:String,val pId:String,val id:String,val pIds:String){
}
