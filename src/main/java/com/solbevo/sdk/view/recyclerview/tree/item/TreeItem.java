package com.solbevo.sdk.view.recyclerview.tree.item;

import com.solbevo.sdk.view.recyclerview.ViewHolder;
import com.solbevo.sdk.view.recyclerview.tree.ItemManager;

/**
 * One row of a tree list: it carries its data, names its row layout and binds it. The adapter
 * hands it the manager of the list it is shown in.
 */
public abstract class TreeItem<D> {

    private D data;
    private ItemManager<TreeItem<?>> itemManager;

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder viewHolder);

    /** Called when the row is tapped. */
    public void onClick(ViewHolder viewHolder) {
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public ItemManager<TreeItem<?>> getItemManager() {
        return itemManager;
    }

    public void setItemManager(ItemManager<TreeItem<?>> itemManager) {
        this.itemManager = itemManager;
    }
}
