/*
 * Node for one application server that builds the whole configuration subtree beneath it when it
 * is opened. addChildren first adds one JVM leaf for each name the facade returns, then a fixed
 * set of category nodes in display order. Some categories get their own sub-category children at
 * once, such as JDBC, JMS, Security with SSL below it, and Corba with its ORB leaf. Every node
 * created here gets this node's domain and server names and is registered in the shared node map
 * as it is added.
 */
package com.obnefen.eas.management3.treemodel.appserver;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.corba.ORBTreeNode;
import com.obnefen.eas.management3.treemodel.corba.CorbaTreeNode;
import com.obnefen.eas.management3.treemodel.app.ApplicationsTreeNode;
import com.obnefen.eas.management3.treemodel.embeddeddb.EmbeddedDBTreeNode;
import com.obnefen.eas.management3.treemodel.http.HTTPTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCCMPTypeMappingsTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCDataSourcesTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCPooledDataSourcesTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSConnectionFactoriesTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSDestinationsTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSTreeNode;
import com.obnefen.eas.management3.treemodel.jta.JTATreeNode;
import com.obnefen.eas.management3.treemodel.mail.MailTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLKeyStoresTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLTrustStoresTreeNode;
import com.obnefen.eas.management3.treemodel.security.SecurityRealmsTreeNode;
import com.obnefen.eas.management3.treemodel.security.SecurityTreeNode;
import com.obnefen.eas.management3.treemodel.system.SystemContainersTreeNode;
import com.obnefen.eas.management3.treemodel.threadpool.ThreadPoolsTreeNode;

public class AppServerTreeNode extends AbstractManagementTreeNode {


  public AppServerTreeNode(String domainName, String serverName,ManagementTreeNode parent) {
    super(domainName, serverName, parent);
  }

  /**
   * Uses the server name as the label when no text has been set.
   */
  public String getText() {
    if(super.getText() == null) {
      return serverName;
    }
    return super.getText();
  }

  public String getLink() {
    if(super.getLink() == null) {
      return "appserver.do";
    }
    return super.getLink();
  }

  /**
   * Uses the serverName field rather than getText(), so changing the label with setText leaves the
   * ID unchanged. Domain "d" and server "s1" give "ds1AppServerTreeNodes1".
   */
  public String getNodeID() {
    String className = this.getClass().getName();
    String[] name = className.split("\\.");

    return getDomainName() + getServerName() + name[name.length - 1] + serverName;
  }

  /**
   * Everything runs in one try block, so if the JVM name lookup throws, the exception is printed
   * and none of the fixed category nodes are added.
   */
  public void addChildren() {
    try {
      removeAllChildren();
      String[] names = getManagementFacade().getJVMNames(getDomainName(),getServerName());
      for (int i=0; i<names.length; i++) {
        addChild(new JVMTreeNode(getDomainName(),getServerName(),names[i],this));
      }
      
      // JDBC
      JDBCTreeNode jdbcTreeNode = new JDBCTreeNode(domainName,serverName,this);
      // The category node is added to this node before its own children are added. The ID
      // registered for it depends only on domain, server, class and label, not on its children.
      addChild(jdbcTreeNode);
      jdbcTreeNode.addChild(new JDBCDataSourcesTreeNode(domainName,serverName,jdbcTreeNode));
      jdbcTreeNode.addChild(new JDBCPooledDataSourcesTreeNode(domainName,serverName,jdbcTreeNode));
      jdbcTreeNode.addChild(new JDBCCMPTypeMappingsTreeNode(domainName,serverName,jdbcTreeNode));

      // JMS
      JMSTreeNode jmsTreeNode = new JMSTreeNode(domainName,serverName,this);
      addChild(jmsTreeNode);
      jmsTreeNode.addChild(new JMSConnectionFactoriesTreeNode(domainName,serverName,jmsTreeNode));
      jmsTreeNode.addChild(new JMSDestinationsTreeNode(domainName,serverName,jmsTreeNode));

      // Mail
      addChild(new MailTreeNode(domainName,serverName,this));

      // HTTP
      addChild(new HTTPTreeNode(domainName,serverName,this));

      // Security
      SecurityTreeNode securityTreeNode = new SecurityTreeNode(domainName, serverName, this);
      addChild(securityTreeNode);

      // Security Realms
      securityTreeNode.addChild(new SecurityRealmsTreeNode(domainName, serverName, securityTreeNode));

      // SSL
      SSLTreeNode sslTreeNode = new SSLTreeNode(domainName, serverName, securityTreeNode);
      // The SSL node's parent is the security node, not this server node, and the SSL node is in
      // turn the parent of the key store and trust store nodes.
      securityTreeNode.addChild(sslTreeNode);
      sslTreeNode.addChild(new SSLKeyStoresTreeNode(domainName, serverName, sslTreeNode));
      sslTreeNode.addChild(new SSLTrustStoresTreeNode(domainName, serverName, sslTreeNode));

      // Corba
      CorbaTreeNode corbaTreeNode = new CorbaTreeNode(domainName, serverName, this);
      addChild(corbaTreeNode);
      // The ORB node gets the fixed name "ORB" as both name and label.
      corbaTreeNode.addChild(new ORBTreeNode(domainName, serverName, "ORB", corbaTreeNode));

      // ThreadPools
      addChild(new ThreadPoolsTreeNode(domainName, serverName, this));

      // EmbeddedDB
      addChild(new EmbeddedDBTreeNode(domainName, serverName, this));

      // JTA
      addChild(new JTATreeNode(domainName, serverName, this));

      // Container
      addChild(new SystemContainersTreeNode(domainName,serverName,this));

      // Applications
      addChild(new ApplicationsTreeNode(domainName,serverName,this));

    } catch (Exception e) {
      // Prints and swallows the failure, so opening the node does not throw, and children added
      // before the failure stay attached.
      e.printStackTrace();
    }
  }

}
