/*
 * Leaf node for one mail configuration, labelled with its name. Its link defaults to the mail
 * configuration edit page unless a link was set on the node.
 */
package com.obnefen.eas.management3.treemodel.mail;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class MailConfigurationTreeNode extends LeafManagementTreeNode
{
	public MailConfigurationTreeNode(String domainName, String serverName, String name, ManagementTreeNode parent)
	{
		super(domainName, serverName, name, parent);
		setText(name);
	}

	@Override
	public String getLink()
	{
		if(super.getLink()==null)
		{
			return "mailconfiguration.do?newState=edit";
		}
		else
		{
			return super.getLink();
		}
	}
}
