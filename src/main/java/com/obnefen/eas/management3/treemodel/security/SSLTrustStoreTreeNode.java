/*
 * Leaf node for one SSL trust store, labelled with its name. Its link points to the trust store
 * edit page unless the node carries its own link.
 */
package com.obnefen.eas.management3.treemodel.security;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class SSLTrustStoreTreeNode extends LeafManagementTreeNode
{
	public SSLTrustStoreTreeNode(String domainName, String serverName, String name, ManagementTreeNode parent)
	{
		super(domainName, serverName, name, parent);
		setText(name);
	}

	@Override
	public String getLink()
	{
		if(super.getLink()==null)
		{
			return "ssltruststore.do?newState=edit";
		}
		else
		{
			return super.getLink();
		}
	}
}
