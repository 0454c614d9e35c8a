/*
 * Tree node for a server's mail settings, labelled "Mail" unless text was set. addChildren clears
 * the node and adds one MailConfigurationTreeNode for each name the management facade returns for
 * this domain and server.
 */
package com.obnefen.eas.management3.treemodel.mail;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class MailTreeNode extends AbstractManagementTreeNode
{
	public MailTreeNode(String domainName, String serverName, ManagementTreeNode parent)
	{
		super(domainName, serverName, parent);
	}

	public String getText()
	{
		if(super.getText()==null)
			return "Mail";
		else
			return super.getText();
	}

	public String getLink()
	{
		if(super.getLink()==null)
		{
			return "mail.do";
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
			
			String[] mailConfigurationNames = getManagementFacade().getMailConfigurationNames(getDomainName(), getServerName());
			// There is no null check here. A null name array throws NullPointerException, which
			// the catch prints. The node then has no children, since they were already removed.
			for (int i = 0; i < mailConfigurationNames.length; i++)
			{
				addChild(new MailConfigurationTreeNode(getDomainName(), getServerName(), mailConfigurationNames[i], this));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
