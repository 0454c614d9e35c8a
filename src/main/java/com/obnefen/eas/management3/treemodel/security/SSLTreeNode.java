package com.obnefen.eas.management3.treemodel.security;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Tree node for a server's default SSL settings, grouping its key stores and trust stores.
 */
public class SSLTreeNode extends AbstractManagementTreeNode {

  public SSLTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
    super(domainName, serverName, parent);
  }

  public String getText() {
    // A text set from outside wins and SSL is only the default. Unlike the other groups, this node
    // keeps a page, ssl.do, unless a link is set.
    if(super.getText() == null) {
      return "SSL";
    }
    return super.getText();
  }

  public String getLink() {
    if(super.getLink() == null) {
      return "ssl.do";
    }
    return super.getLink();
  }

  /**
   * The children are added by the app server node, so opening this node keeps them.
   */
  public void addChildren() {
  }

}
