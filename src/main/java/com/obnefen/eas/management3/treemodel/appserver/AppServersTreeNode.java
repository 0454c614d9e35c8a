/*
 * Top category node of a domain that lists one application server node for each name the facade
 * returns, in sorted order.
 */
package com.obnefen.eas.management3.treemodel.appserver;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

import java.util.Arrays;

public class AppServersTreeNode extends AbstractManagementTreeNode {

  public AppServersTreeNode(String domainName,String serverName,ManagementTreeNode parent) {
    super(domainName,serverName,parent);
  }

  public String getText() {
    if(super.getText() == null) {
        return "Application Servers";
    }
    return super.getText();
  }

  public String getLink() {
    if(super.getLink() == null) {
      return "appservers.do";
    }
    return super.getLink();
  }

  /**
   * The ID leaves out both server name and label, so every instance in one domain has the same ID,
   * for example "d1AppServersTreeNode".
   */
  public String getNodeID() {
    String className = this.getClass().getName();
    String[] name = className.split("\\.");
    return getDomainName() + name[name.length - 1];
  }

  public void addChildren() {
    try {
      removeAllChildren();

      String[] names = getManagementFacade().getAppServerNames(getDomainName(),getServerName());

      // Sorts in natural String order, which is case-sensitive, so "B" comes before "a".
      Arrays.sort(names);
      for (int i=0; i<names.length; i++) {
        // Each child takes the listed name as its own server name, while this node's server name
        // is used only in the facade query.
        addChild(new AppServerTreeNode(getDomainName(),names[i],this));
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }


}
