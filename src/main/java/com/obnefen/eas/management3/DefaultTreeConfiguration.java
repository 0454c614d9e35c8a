/*
 * Builds the navigation trees for the management tool from the current domain and server names,
 * which come from Util. Each child node receives its parent both as a constructor argument and
 * through addChild.
 */
package com.obnefen.eas.management3;

import com.obnefen.eas.management3.treemodel.RootManagementTreeNode;
import com.obnefen.eas.management3.treemodel.appserver.AppServerTreeNode;
import com.obnefen.eas.management3.treemodel.appserver.AppServersTreeNode;
import com.obnefen.eas.management3.treemodel.cluster.ClustersTreeNode;
import com.obnefen.eas.util.Util;
import com.obnefen.ttl.tree.TreeNode;

public class DefaultTreeConfiguration
{

	/**
	 * Produces root, then a clusters node, then an app servers node holding one app server node
	 * for this server.
	 */
	public static TreeNode getDomainTreeConfiguration()
	{
		RootManagementTreeNode root = null;

		try
		{
			String domainName = Util.getDomainName();
			String serverName = Util.getServerName();

			root = new RootManagementTreeNode(domainName, serverName);
			root.setText("Root node");

			root.addChild(new ClustersTreeNode(domainName, serverName, root));
			AppServersTreeNode appServersTreeNode = new AppServersTreeNode(domainName, serverName, root);
			root.addChild(appServersTreeNode);
			AppServerTreeNode appServerTreeNode = new AppServerTreeNode(domainName, serverName, appServersTreeNode);
			appServersTreeNode.addChild(appServerTreeNode);
		}
		catch (Exception ex)
		{
			// A failure leaves root null if it happens before construction; otherwise root keeps
			// whatever children were already added.
			ex.printStackTrace();
		}

		return root;
	}

	/**
	 * Produces a root with just one app server node directly under it.
	 */
	public static TreeNode getDefaultTreeConfiguration()
	{
		RootManagementTreeNode root = null;

		try
		{
			String domainName = Util.getDomainName();
			String serverName = Util.getServerName();

			root = new RootManagementTreeNode(domainName, serverName);
			root.setText("Root node");

			root.addChild(new AppServerTreeNode(domainName, serverName, root));

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return root;
	}
}
