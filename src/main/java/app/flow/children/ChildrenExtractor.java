/*
 * Turns a tree node's child items into a list of their values, for use as a children selector. The
 * shared INSTANCE holds no state, so one object serves every caller.
 */
package app.flow.children;

import app.flow.selectors.ConfigurationUpdateBlock;
import app.flow.tree.TreeItem;
import app.flow.tree.TreeNode;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Children selector that maps each child item of a node to its value.
 */
public final class ChildrenExtractor implements ConfigurationUpdateBlock.ChildrenSelector {

    public static final ChildrenExtractor INSTANCE = new ChildrenExtractor();

    @Override
    public Iterable<?> children(Object parent) {
        TreeNode tn = (TreeItem) parent;
        Iterable children = (Iterable) tn.childItems();
        // The list is presized to the child count when childItems is a Collection, and to 10
        // otherwise; for example, 3 children give a capacity of 3.
        ArrayList<Object> out = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(children, 10));
        for (TreeItem item : (Iterable<TreeItem>) children) {
            out.add(item.getValue());
        }
        return out;
    }
}
