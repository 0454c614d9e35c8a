/*
 * Category node that groups CORBA children under the default label "Corba" when no text has been
 * set.
 */
package com.obnefen.eas.management3.treemodel.corba;

import com.obnefen.eas.management3.treemodel.DefaultManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class CorbaTreeNode extends DefaultManagementTreeNode {

  public CorbaTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
    super(domainName,serverName,parent);
  }

  public String getText() {
    if(super.getText() == null) {
        return "Corba";
    }
    return super.getText();
  }

  /**
   * Always returns null, so a link set through setLink is never returned.
   */
  public String getLink() {
    return null;
  }

}
