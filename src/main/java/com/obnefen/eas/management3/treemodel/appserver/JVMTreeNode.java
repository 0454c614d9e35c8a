/*
 * Leaf node for one JVM of an application server, labelled with the name it is given and linking
 * to the JVM edit page unless another link has been set.
 */
package com.obnefen.eas.management3.treemodel.appserver;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class JVMTreeNode extends LeafManagementTreeNode {

  public JVMTreeNode(String domainName,String serverName,String name,ManagementTreeNode parent) {
    super(domainName,serverName,name,parent);
    setText(name);
  }

  public String getLink() {
    if(super.getLink() == null) {
      return "jvm.do?newState=edit";
    }
    return super.getLink();
  }
}
