/*
 * Leaf node for a server's transaction manager page. Its link falls back to jta.do whenever the
 * base node holds no link of its own.
 */
package com.obnefen.eas.management3.treemodel.jta;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Tree node for a server's transaction manager settings.
 */
public class JTATreeNode extends LeafManagementTreeNode {

  public JTATreeNode(String domainName, String serverName, ManagementTreeNode parent) {
    // "JTA" is both the shown text and the end of the node id. TreeTest checks that no toggle link
    // carries that id.
    super(domainName, serverName, "JTA", parent);
  }

  public String getLink() {
    if(super.getLink() == null) {
      return "jta.do";
    }
    return super.getLink();
  }

}
