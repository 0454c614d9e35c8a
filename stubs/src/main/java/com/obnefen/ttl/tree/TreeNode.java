// Stand-in for the server's tree tag library: a node of a tree the tree view shows.
package com.obnefen.ttl.tree;

import java.util.Collection;

public interface TreeNode {

    String getNodeID();

    String getText();

    String getLink();

    Collection getChildren();

    boolean isOpen();

    void setOpen(boolean open);

    boolean isLeaf();

    /** Called when the node is opened (true) or closed (false). */
    void nodeChanged(boolean open);
}
