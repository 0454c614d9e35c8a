package com.obnefen.eas.management3.treemodel.embeddeddb;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Tree node for a server's embedded database settings.
 */
public class EmbeddedDBTreeNode extends AbstractManagementTreeNode {

  public EmbeddedDBTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
    super(domainName, serverName, parent);
  }

  public String getText() {
    if(super.getText() == null) {
      return "Embedded DB";
    }
    return super.getText();
  }

  public String getLink() {
    if(super.getLink() == null) {
      return "embeddeddb.do";
    }
    return super.getLink();
  }

  /**
   * This node has no children; opening it changes nothing.
   */
  public void addChildren() {
  }

}
