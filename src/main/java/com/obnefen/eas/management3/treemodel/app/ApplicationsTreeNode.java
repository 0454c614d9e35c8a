/*
 * Category node that lists one application leaf for each entry the facade returns for its domain
 * and server.
 */
package com.obnefen.eas.management3.treemodel.app;

import com.obnefen.eas.api.applicationrepository.ApplicationRepositoryEntry;
import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class ApplicationsTreeNode extends AbstractManagementTreeNode {

  public ApplicationsTreeNode(String domainName,String serverName,ManagementTreeNode parent) {
    super(domainName,serverName,parent);
  }

  public String getText() {
    if(super.getText() == null) {
        return "Applications";
    }
    return super.getText();
  }

  public String getLink() {
    if(super.getLink() == null) {
      return "applications.do";
    }
    return super.getLink();
  }


  /**
   * Drops the old children first, then rebuilds them from the facade. An exception is only
   * printed: if the lookup fails, the node keeps no children and getChildren returns an empty
   * list.
   */
  public void addChildren() {
    try {
      removeAllChildren();
      ApplicationRepositoryEntry[] names = getManagementFacade().getApplicationNames(getDomainName(),getServerName());
      for (int i=0; i<names.length; i++) {
        addChild(new ApplicationTreeNode(getDomainName(), getServerName(), names[i], this));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
