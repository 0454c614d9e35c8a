package com.obnefen.eas.management3.treemodel;

/**
 * Base for grouping nodes whose children are added from outside; opening the node keeps them.
 */
public class DefaultManagementTreeNode extends AbstractManagementTreeNode {

  public DefaultManagementTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
    super(domainName, serverName, parent);
  }

  /**
   * Adds nothing, so opening the node leaves the children added from outside as they are.
   */
  public void addChildren() {
  }
}
