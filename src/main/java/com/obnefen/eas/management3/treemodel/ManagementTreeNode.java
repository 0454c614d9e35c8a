package com.obnefen.eas.management3.treemodel;

import com.obnefen.ttl.tree.TreeNode;

/**
 * Node of the management tree: knows the domain and server it belongs to, its parent, and how to
 * build its children.
 */
public interface ManagementTreeNode extends TreeNode {

  public String getDomainName();

  public String getServerName();

  /**
   * Null for a RootManagementTreeNode, which passes no parent to its base.
   */
  public ManagementTreeNode getParent();

  public void addChildren();

  public ManagementTreeNode findNodeFromID(String nodeID);
}
