/*
 * Leaf node for a server's embedded database page. Its link falls back to the embeddeddb.do action
 * whenever the base node holds no link of its own.
 */
package com.obnefen.eas.management3.treemodel.embeddeddb;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Tree node for a server's embedded database settings.
 */
public class EmbeddedDBTreeNode extends LeafManagementTreeNode {

  public EmbeddedDBTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
    // The fixed text "Embedded DB" also ends this node's id, which is why the tests build it as
    // EmbeddedDBTreeNodeEmbedded DB, with the space.
    super(domainName, serverName, "Embedded DB", parent);
  }

  public String getLink() {
    if(super.getLink() == null) {
      return "embeddeddb.do";
    }
    return super.getLink();
  }

}
