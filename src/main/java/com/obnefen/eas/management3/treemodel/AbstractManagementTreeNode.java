/*
 * Base for nodes of a management tree, each tied to a domain and server name, with a label, a link
 * and lazily built children. All instances share a static map from node ID to node. addChild and
 * setChildren register children in that map and removeAllChildren unregisters them, so
 * findNodeFromID can reach any registered node from any other node. Opening a non-leaf node
 * through nodeChanged calls addChildren, which subclasses use to rebuild their children, often
 * through the management facade that getManagementFacade looks up once and then keeps for all
 * nodes.
 */
package com.obnefen.eas.management3.treemodel;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.facade.ManagementFacadeHome;
import com.obnefen.ttl.tree.TreeNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public abstract class AbstractManagementTreeNode implements ManagementTreeNode{

  protected String text;
  protected String link;
  protected String serverName;
  protected String domainName;
  protected Collection children;
  protected ManagementTreeNode parent;

  /**
   * Shared by every node instance and keyed by getNodeID() values, so a child whose ID equals an
   * earlier one replaces that entry.
   */
  protected static Map nodeMap       = Collections.synchronizedMap(new HashMap());
  /**
   * Filled by the first getManagementFacade call that succeeds and reused by every node after
   * that.
   */
  protected static ManagementFacade facade;

  boolean open;
  boolean leaf;

  public AbstractManagementTreeNode(String domainName,String serverName,ManagementTreeNode parent) {
    this.parent = parent;
    this.domainName = domainName;
    this.serverName = serverName;
  }

  public String getDomainName() {
    return domainName;
  }

  public String getServerName() {
    return serverName;
  }

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }



  /**
   * Joins domain, server, simple class name and label. For domain "d1", server "s1" and an
   * ApplicationsTreeNode with its default text, this gives "d1s1ApplicationsTreeNodeApplications".
   */
  public String getNodeID() {
    String className = this.getClass().getName();
    String[] name = className.split("\\.");

    return getDomainName() + getServerName() + name[name.length - 1] + getText();
  }



  /**
   * Only the direct children are removed from the shared map. Entries for their own descendants
   * stay until a node with the same ID replaces them.
   */
  public void removeAllChildren() {
    if(children != null)  {
      for (Iterator iterator = children.iterator(); iterator.hasNext();) {
        ManagementTreeNode node = (ManagementTreeNode) iterator.next();
        nodeMap.remove(node.getNodeID());
      }
      children = null;
    }
  }


  public void addChild(TreeNode node) {
    if(children == null) {
      children = new ArrayList();
    }
    children.add(node);
    nodeMap.put(node.getNodeID(), node);
  }

  public void setChildren(Collection children) {
    removeAllChildren();
    for (Iterator iterator = children.iterator(); iterator.hasNext();) {
      ManagementTreeNode node = (ManagementTreeNode) iterator.next();
      nodeMap.put(node.getNodeID(), node);
    }
    this.children = children;
  }


  public Collection getChildren() {
    if(children == null) {
      children = new ArrayList();
    }
    return children;
  }

  public ManagementTreeNode findNodeFromID(String nodeID) {
    return (ManagementTreeNode) nodeMap.get(nodeID);
  }

  protected ManagementFacade getManagementFacade() throws Exception {
    if(facade == null) {
      Context initialContext = new InitialContext();
      Object objRef = initialContext.lookup("java:comp/env/ejb/ManagementFacade");
      ManagementFacadeHome home = (ManagementFacadeHome) PortableRemoteObject.narrow(objRef, ManagementFacadeHome.class);
      facade = home.create();
    }
    return facade;
  }



  public ManagementTreeNode getParent() {
    return parent;
  }

  public boolean isOpen() {
    return open;
  }

  public void setOpen(boolean open) {
    this.open = open;
  }

  public boolean isLeaf() {
    if(this instanceof LeafManagementTreeNode) {
       return true;
    }
    return false;
  }

  /**
   * Closing a node does nothing, so its children stay attached until the next opening rebuilds
   * them.
   */
  public void nodeChanged(boolean open) {
    if(isLeaf()) return;

    if(open) {
      addChildren();
    }
  }
}
