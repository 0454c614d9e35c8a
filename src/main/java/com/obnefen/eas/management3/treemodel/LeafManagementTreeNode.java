package com.obnefen.eas.management3.treemodel;

/**
 * Base for nodes without children. The name given to the constructor is kept apart from the
 * display text, which starts out as that name.
 */
public class LeafManagementTreeNode extends AbstractManagementTreeNode {

  protected String name;

  public LeafManagementTreeNode(String domainName, String serverName, String name, ManagementTreeNode parent) {
    super(domainName, serverName, parent);
    this.name = name;
    // Only the label starts as the name; a later setText changes the label while getName still
    // answers the constructor's name.
    setText(name);
  }

  public String getName() {
    return name;
  }

  public void addChildren() {
  }
}
