package com.obnefen.eas.management3.treemodel;

/**
 * Root of a management tree. It has no parent and its children are added by the tree
 * configuration.
 */
public class RootManagementTreeNode extends AbstractManagementTreeNode {

  public RootManagementTreeNode(String domainName, String serverName) {
    // The null parent makes this node the top of the tree.
    super(domainName, serverName, null);
    setText("Root node");
  }

  public void addChildren() {
  }
}
