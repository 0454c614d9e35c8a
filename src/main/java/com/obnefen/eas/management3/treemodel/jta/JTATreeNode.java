package com.obnefen.eas.management3.treemodel.jta;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Tree node for a server's transaction manager settings.
 */
public class JTATreeNode extends AbstractManagementTreeNode {

  public JTATreeNode(String domainName, String serverName, ManagementTreeNode parent) {
    super(domainName, serverName, parent);
  }

  public String getText() {
    if(super.getText() == null) {
      return "JTA";
    }
    return super.getText();
  }

  public String getLink() {
    if(super.getLink() == null) {
      return "jta.do";
    }
    return super.getLink();
  }

  /**
   * This node has no children; opening it changes nothing.
   */
  public void addChildren() {
  }

}
