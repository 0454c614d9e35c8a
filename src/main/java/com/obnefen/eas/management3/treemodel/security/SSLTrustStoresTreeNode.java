/*
 * Container node for a server's SSL trust stores, labelled "TrustStores" by default. Each
 * addChildren call drops the existing children and adds one SSLTrustStoreTreeNode per name the
 * management facade returns.
 */
package com.obnefen.eas.management3.treemodel.security;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class SSLTrustStoresTreeNode extends AbstractManagementTreeNode
{
	public SSLTrustStoresTreeNode(String domainName, String serverName, ManagementTreeNode parent)
	{
		super(domainName, serverName, parent);
	}

	public String getText()
	{
		if(super.getText()==null)
			return "TrustStores";
		else
			return super.getText();
	}

	public String getLink()
	{
		if(super.getLink()==null)
		{
			return "ssltruststores.do";
		}
		else
		{
			return super.getLink();
		}
	}

	
	public void addChildren()
	{
		try
		{
			removeAllChildren();
			
			String[] sslTrustStoreNames = getManagementFacade().getSSLTrustStoreNames(getDomainName(), getServerName());
			// With no null check, a null name array throws here. The catch prints it and leaves
			// the node childless, because the earlier children were already removed.
			for (int i = 0; i < sslTrustStoreNames.length; i++)
			{
				addChild(new SSLTrustStoreTreeNode(getDomainName(), getServerName(), sslTrustStoreNames[i], this));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
