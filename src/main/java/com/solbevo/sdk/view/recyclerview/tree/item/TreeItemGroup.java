package com.solbevo.sdk.view.recyclerview.tree.item;

import com.solbevo.sdk.view.recyclerview.ViewHolder;
import com.solbevo.sdk.view.recyclerview.tree.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree row that has children. A tap expands it (its children are made anew by initChild and
 * inserted right below it) or collapses it (its children and every expanded descendant are
 * removed).
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {

    private boolean isExpand = false;
    private List<TreeItem<?>> child;

    public boolean isExpand() {
        return isExpand;
    }

    /** The child rows for data; null or empty for a leaf. */
    protected abstract List<TreeItem<?>> initChild(D data);

    @Override
    public void onClick(ViewHolder viewHolder) {
        ItemManager<TreeItem<?>> itemManager = getItemManager();
        if (isExpand) {
            isExpand = false;
            List<TreeItem<?>> shown = new ArrayList<>();
            collectShown(shown);
            if (itemManager != null) {
                itemManager.removeItems(itemManager.getItemPosition(this), shown);
            }
            child = null;
        } else {
            isExpand = true;
            child = initChild(getData());
            if (itemManager != null) {
                itemManager.addItems(itemManager.getItemPosition(this), child);
            }
        }
    }

    private void collectShown(List<TreeItem<?>> out) {
        if (child == null) {
            return;
        }
        for (TreeItem<?> item : child) {
            out.add(item);
            if (item instanceof TreeItemGroup && ((TreeItemGroup<?>) item).isExpand) {
                ((TreeItemGroup<?>) item).collectShown(out);
            }
        }
    }
}
