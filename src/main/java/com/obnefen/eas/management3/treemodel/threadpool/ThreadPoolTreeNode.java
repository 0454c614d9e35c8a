/*
 * Leaf management tree node for one thread pool, labelled with the given text, whose link defaults
 * to the thread pool edit page when none is set.
 */
package com.obnefen.eas.management3.treemodel.threadpool;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class ThreadPoolTreeNode extends LeafManagementTreeNode
{
	public ThreadPoolTreeNode(String domainName, String serverName, String text, ManagementTreeNode parent)
	{
		super(domainName, serverName, text, parent);
		setText(text);
	}

	@Override
	public String getLink()
	{
		if (super.getLink() == null) return "threadpool.do?newState=edit";

		return super.getLink();
	}
}
