package app.flow.children;

import app.flow.selectors.ConfigurationUpdateBlock;
import app.flow.tree.NullableTreeNode;

import java.util.Collection;

import kotlin.collections.EmptyList;

/**
 * Children selector that returns the node's children, or an empty list
 * when the node or its children are null.
 */
public final class NullableChildrenSelector implements ConfigurationUpdateBlock.ChildrenSelector {

    @Override
    public Iterable<?> children(Object parent) {
        NullableTreeNode n = (NullableTreeNode) parent;
        Collection<?> result;
        // A null node and a node with null children both give the shared empty list, so callers
        // never receive null.
        if (n != null) {
            result = n.childItems();
        } else {
            result = null;
        }
        if (result == null) {
            return EmptyList.INSTANCE;
        }
        return (Iterable<?>) result;
    }
}
