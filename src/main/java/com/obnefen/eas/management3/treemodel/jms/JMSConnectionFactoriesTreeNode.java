package com.obnefen.eas.management3.treemodel.jms;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Tree node grouping the JMS connection factories of one server. It has one child leaf per factory
 * name.
 */
public class JMSConnectionFactoriesTreeNode extends AbstractManagementTreeNode
{
	/**
	 * Starts true; addChildren sets it from whether the facade answered with names.
	 */
	protected boolean jmsActive = true;
	
	public JMSConnectionFactoriesTreeNode(String domainName, String serverName, ManagementTreeNode parent)
	{
		super(domainName, serverName, parent);
	}

	public String getText()
	{
		if(super.getText()==null)
			return "ConnectionFactories";
		else
			return super.getText();
	}

	/**
	 * A link set on the node wins over the default. While JMS is found unavailable, the node has no
	 * link.
	 */
	public String getLink()
	{
		if(jmsActive)
		{
			if(super.getLink()==null)
			{
				return "jmsconnectionfactories.do";
			}
			else
			{
				return super.getLink();
			}
		}
		else
		{
			return null;
		}
	}

	
	@Override
	public void addChildren()
	{
		try
		{
			// Clearing first makes repeated calls rebuild the children instead of appending
			// duplicates.
			removeAllChildren();

			String[] jmsConnectionFactorieNames = getManagementFacade().getJMSConnectionFactorieNames(getDomainName(), getServerName());
			// A null array is treated as JMS being unavailable. An empty array still counts as
			// active and simply adds no children.
			if(jmsConnectionFactorieNames!=null)
			{
				jmsActive = true;
				for (int i = 0; i < jmsConnectionFactorieNames.length; i++)
				{
					addChild(new JMSConnectionFactoryTreeNode(getDomainName(), getServerName(), jmsConnectionFactorieNames[i], this));
				}	
			}
			else
			{
				// no names returned: JMS is not available, so the node gets no link
				jmsActive = false;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
