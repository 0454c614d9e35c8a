package com.obnefen.eas.management3.treemodel.jdbc;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Tree node grouping a server's data sources, pooled data sources and CMP type mappings.
 */
public class JDBCTreeNode extends AbstractManagementTreeNode {

  public JDBCTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
    super(domainName, serverName, parent);
  }

  public String getText() {
    // A text set from outside wins. The default JDBC also ends the node id, as in
    // domain1server1JDBCTreeNodeJDBC, so renaming it changes that id.
    if(super.getText() == null) {
      return "JDBC";
    }
    return super.getText();
  }

  /**
   * Always null, so this grouping node has no page of its own.
   */
  public String getLink() {
    return null;
  }

  /**
   * The children are added by the app server node, so opening this node keeps them.
   */
  public void addChildren() {
  }

}
