/*
 * Container node for a server's system containers, labelled "SystemContainers" by default.
 * addChildren clears the node and adds one SystemContainerTreeNode for each name the management
 * facade reports for the domain and server.
 */
package com.obnefen.eas.management3.treemodel.system;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class SystemContainersTreeNode extends AbstractManagementTreeNode
{
	public SystemContainersTreeNode(String domainName, String serverName, ManagementTreeNode parent)
	{
		super(domainName, serverName, parent);
	}

	public String getText()
	{
		if(super.getText()==null)
			return "SystemContainers";
		else
			return super.getText();
	}

	public String getLink()
	{
		if(super.getLink()==null)
		{
			return "systemcontainers.do";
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
			
			String[] systemContainerNames = getManagementFacade().getSystemContainerNames(getDomainName(), getServerName());
			// A null name array throws NullPointerException here. It is caught and printed, and
			// the node ends with no children, because they were removed before the facade call.
			for (int i = 0; i < systemContainerNames.length; i++)
			{
				addChild(new SystemContainerTreeNode(getDomainName(), getServerName(), systemContainerNames[i], this));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
