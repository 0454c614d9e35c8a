/*
 * Container node for a server's security realms, shown as "Realms" unless text was set.
 * addChildren rebuilds the children as one SecurityRealmTreeNode per name from the management
 * facade.
 */
package com.obnefen.eas.management3.treemodel.security;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class SecurityRealmsTreeNode extends AbstractManagementTreeNode
{
	public SecurityRealmsTreeNode(String domainName, String serverName, ManagementTreeNode parent)
	{
		super(domainName, serverName, parent);
	}

	public String getText()
	{
		if(super.getText()==null)
			return "Realms";
		else
			return super.getText();
	}

	public String getLink()
	{
		if(super.getLink()==null)
		{
			return "securityrealms.do";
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
			
			String[] securityRealmNames = getManagementFacade().getSecurityRealmNames(getDomainName(), getServerName());
			// A null array from the facade is not checked. The resulting NullPointerException is
			// caught and printed, leaving no children since the old ones were cleared first.
			for (int i = 0; i < securityRealmNames.length; i++)
			{
				addChild(new SecurityRealmTreeNode(getDomainName(), getServerName(), securityRealmNames[i], this));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
