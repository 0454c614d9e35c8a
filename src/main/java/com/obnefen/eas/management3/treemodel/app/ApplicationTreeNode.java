/*
 * Leaf node for one deployed application, labelled with the application name and given the
 * concatenated server, system and application names as its name.
 */
package com.obnefen.eas.management3.treemodel.app;

import com.obnefen.eas.api.applicationrepository.ApplicationRepositoryEntry;
import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class ApplicationTreeNode extends LeafManagementTreeNode{

  public ApplicationTreeNode(String domainName, String serverName, ApplicationRepositoryEntry entry, ManagementTreeNode parent) {
    super(domainName, serverName, entry.getServerName() + entry.getSystemName() + entry.getApplicationName(), parent);
    setText(entry.getApplicationName());
  }

  public String getLink() {
    if(super.getLink() == null) {
      return "application.do?newState=edit";
    }
    return super.getLink();
  }

  /**
   * Builds the ID from getName() of the leaf base class instead of the label, after the same
   * domain, server and class-name prefix as the default.
   */
  public String getNodeID() {
    String className = this.getClass().getName();
    String[] name = className.split("\\.");
    return getDomainName() + getServerName() + name[name.length - 1] + getName();
  }
}
