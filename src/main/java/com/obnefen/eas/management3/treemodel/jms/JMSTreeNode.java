package com.obnefen.eas.management3.treemodel.jms;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Tree node grouping a server's JMS connection factories and destinations.
 */
public class JMSTreeNode extends AbstractManagementTreeNode {

  public JMSTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
    super(domainName, serverName, parent);
  }

  public String getText() {
    // A text set from outside wins. Otherwise the label is JMS, which also ends the node id, as in
    // domain1server1JMSTreeNodeJMS.
    if(super.getText() == null) {
      return "JMS";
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
