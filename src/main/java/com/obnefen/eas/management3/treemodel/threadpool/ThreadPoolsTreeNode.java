/*
 * Parent tree node that lists a server's thread pools: it supplies a default text and link when
 * none are set, and rebuilds its children from the management facade, one leaf per pool name.
 */
package com.obnefen.eas.management3.treemodel.threadpool;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class ThreadPoolsTreeNode extends AbstractManagementTreeNode
{
	public ThreadPoolsTreeNode(String domainName, String serverName, ManagementTreeNode parent)
	{
		super(domainName, serverName, parent);
	}

	@Override
	public String getText()
	{
		if (super.getText() == null) return "ThreadPools";

		return super.getText();

	}

	@Override
	public String getLink()
	{
		if (super.getLink() == null) return "threadpools.do";

		return super.getLink();
	}

	@Override
	public void addChildren()
	{
		try
		{
			// Clearing first keeps repeated calls from duplicating leaves.
			removeAllChildren();

			String[] threadPoolNames = getManagementFacade().getThreadPoolNames(getDomainName(), getServerName());

			for (int i = 0; i < threadPoolNames.length; i++)
			{
				addChild(new ThreadPoolTreeNode(getDomainName(), getServerName(), threadPoolNames[i], this));
			}

		}
		catch (Exception e)
		{
			// Failures are only printed, so children removed earlier stay removed.
			e.printStackTrace();
		}
	}
}
