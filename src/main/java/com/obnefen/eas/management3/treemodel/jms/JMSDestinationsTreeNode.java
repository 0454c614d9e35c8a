/*
 * Container node listing a server's JMS destinations. addChildren asks the management facade for
 * destination names and adds one JMSDestinationTreeNode per name. What the facade returns also
 * decides whether getLink yields a link at all.
 */
package com.obnefen.eas.management3.treemodel.jms;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class JMSDestinationsTreeNode extends AbstractManagementTreeNode
{
	/**
	 * Starts true; addChildren sets it from whether the facade answered with names.
	 */
	protected boolean jmsActive = true;
	
	public JMSDestinationsTreeNode(String domainName, String serverName, ManagementTreeNode parent)
	{
		super(domainName, serverName, parent);
	}

	@Override
	public String getText()
	{
		if(super.getText()==null)
			return "Destinations";
		else
			return super.getText();
	}

	public String getLink()
	{
		if(jmsActive)
		{
			if(super.getLink()==null)
			{
				return "jmsdestinations.do";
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

	
	public void addChildren()
	{
		try
		{
			// Clearing first makes each call rebuild the children instead of appending duplicates
			// to an earlier result.
			removeAllChildren();
			
			String[] jmsDestinationNames = getManagementFacade().getJMSDestinationNames(getDomainName(), getServerName(), null);
			// A null array marks JMS unavailable and turns the link off, while an empty array
			// keeps the link but adds no children.
			if(jmsDestinationNames!=null)
			{
				jmsActive = true;
				for (int i = 0; i < jmsDestinationNames.length; i++)
				{
					addChild(new JMSDestinationTreeNode(getDomainName(), getServerName(), jmsDestinationNames[i], this));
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
			// On an exception jmsActive keeps its previous value, and any children added before
			// the failure stay in place.
			e.printStackTrace();
		}
	}
}
