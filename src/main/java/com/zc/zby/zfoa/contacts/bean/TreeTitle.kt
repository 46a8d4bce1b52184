/*
 * Turns a flat list of TreeData into a tree of expandable rows. Every TreeTitle keeps the whole
 * list, and initChild builds a node's children by picking entries whose pId equals that node's id,
 * each wrapped in a new TreeTitle. onBindViewHolder draws the name, a coloured avatar, an arrow
 * and an indent taken from the pIds chain. hasChild starts true and changes only when initChild
 * runs, so the arrow and click behaviour depend on that call having happened. Clicking a leaf
 * opens ContactsListActivity with the node's id.
 */
package com.zc.zby.zfoa.contacts.bean

import android.os.Bundle
import android.content.Intent
import android.view.View

import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.ToolsUtil
import com.zc.zby.zfoa.contacts.activity.ContactsListActivity
import com.solbevo.sdk.tools.UIDisplayHelper
import com.solbevo.sdk.view.recyclerview.ViewHolder
import com.solbevo.sdk.view.recyclerview.tree.item.TreeItem
import com.solbevo.sdk.view.recyclerview.tree.item.TreeItemGroup
import kotlinx.android.synthetic.main.itme_contact_title.view.*

public class TreeTitle(private val list:List<TreeData>) : TreeItemGroup<TreeData>() {
    // True until initChild finds no children for this node.
    var hasChild=true
    override fun onBindViewHolder(viewHolder: ViewHolder){
        var name=data?.name?:""
        viewHolder.itemView.tv_content.text =name
        // Results 1 to 3 pick a background. Any other result leaves the view's existing
        // background.
        when(ToolsUtil.getFirstType(ToolsUtil.getFirstLetter(name))){
            1 ->viewHolder.itemView.tv_avatar.setBackgroundResource(R.drawable.circle_avatar_lightmain)
            2 ->viewHolder.itemView.tv_avatar.setBackgroundResource(R.drawable.circle_avatar_gray)
            3 ->viewHolder.itemView.tv_avatar.setBackgroundResource(R.drawable.circle_avatar_green)
        }
        if(!name.isBlank()){
            // The avatar shows the first character of the name. A blank name leaves the text
            // unset.
            viewHolder.itemView.tv_avatar.text=name.substring(0,1)
        }
        if(hasChild) {
            viewHolder.itemView.iv_arrow.visibility = View.VISIBLE
        }else{
            viewHolder.itemView.iv_arrow.visibility = View.INVISIBLE
        }

        if(isExpand){
            viewHolder.itemView.iv_arrow.setImageResource(R.drawable.icon_arrow_down)
        }else{
            viewHolder.itemView.iv_arrow.setImageResource(R.drawable.icon_arrow_right)
        }
        // Indent the item according to its depth in the parent-id chain
        val size= data?.pIds?.split(",")?.size?:0
        if(size!=0) {
            val padding=(size-2)*50
            val pad= UIDisplayHelper.dp2px(
                viewHolder.itemView.context,
                padding
            )
            viewHolder.itemView.setPadding(pad, 0, 0, 0)
        }
    }

    override fun onClick(viewHolder: ViewHolder) {
        super.onClick(viewHolder)
        // Only leaves open the contact list. Groups just get the superclass click.
        if(!hasChild){
            val bundle= Bundle()
            // The id is empty when data is null.
            bundle.putString(Constants.Id,data?.id?:"")
            val intent=Intent(viewHolder.itemView.context, ContactsListActivity::class.java)
            intent.putExtra(Constants.IdBundle,bundle)
            viewHolder.itemView.context.startActivity(intent)
        }
    }
    override fun initChild(data: TreeData): List<TreeItem<*>>? {
        val itemList = ArrayList<TreeItem<*>>()
        for (child in list){
            // Scans the full list, so children come out in the list's order.
            if(data.id==child.pId){
                val group = TreeTitle(list)
                group.data = child
                itemList.add(group)
            }
        }
        // Also records whether this node has children, for the arrow and for onClick.
        hasChild=itemList.size!=0
        return itemList
    }

    override fun getLayoutId(): Int {
        return R.layout.itme_contact_title
    }
}
