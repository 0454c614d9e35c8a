/*
 * Leaf node labelled with the name it is given, linking to the ORB page unless another link has
 * been set with setLink.
 */
package com.obnefen.eas.management3.treemodel.corba;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class ORBTreeNode extends LeafManagementTreeNode {

  public ORBTreeNode(String domainName,String serverName,String name,ManagementTreeNode parent) {
    super(domainName,serverName,name,parent);
    setText(name);
  }

  public String getLink() {
    if(super.getLink() == null) {
      return "orb.do";
    }
    return super.getLink();
  }

}
