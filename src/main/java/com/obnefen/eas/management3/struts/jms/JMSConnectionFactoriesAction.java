package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.api.l.R;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.JMSConnectionFactory;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSConnectionFactoriesTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSConnectionFactoryTreeNode;
import com.obnefen.eas.toolcommands.jms.JMSRemoveConnectionFactoryCommandImpl;
import com.obnefen.eas.util.a;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Lists the JMS connection factories of one server and deletes those the user has marked in the
 * table.
 */
public class JMSConnectionFactoriesAction extends ManagementAction
{
	/**
	 * Logger for this class.
	 */
	static final Category log = Category.getInstance(JMSConnectionFactoriesAction.class);

	/**
	 * This is the main action called from the Struts framework.
	 * @param mapping The ActionMapping used to select this instance.
	 * @param form The optional ActionForm bean for this request.
	 * @param request The HTTP request we are processing.
	 * @param response The HTTP response we are creating.
	 *
	 * @return the next page
	 * 
	 * @throws Exception if error
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{

		super.init(mapping, form, request, response);

		JMSConnectionFactoriesForm myForm = (JMSConnectionFactoriesForm) form;
		myForm.init();

		// If the selected node is not the factories container (for example a single factory or the
		// server), the container node is looked up instead and remembered in the session under
		// "lastNodeId", so later requests resolve to the same node.
		ManagementTreeNode node = findManagementTreeNode(request);

		if (!(node instanceof JMSConnectionFactoriesTreeNode))
		{
			node = getJMSConnectionFactoriesNode(request);
			selectNode(request, node);
		}

		// Children must be loaded before they are iterated; otherwise the table could be empty or
		// stale.
		node.addChildren();

		ManagementFacade facade = getManagementFacade();

		ArrayList connectionFactories = new ArrayList();

		// Every child is assumed to be a JMSConnectionFactoryTreeNode; any other child type fails
		// here with a ClassCastException.
		for (JMSConnectionFactoryTreeNode jmsConnectionFactoryNode : (Collection<JMSConnectionFactoryTreeNode>) node.getChildren())
		{
			JMSConnectionFactory jmsConnectionFactory = facade.getJMSConnectionFactory(jmsConnectionFactoryNode.getDomainName(), jmsConnectionFactoryNode
					.getServerName(), jmsConnectionFactoryNode.getName());
			// Each row carries the link to its own tree node so the page can navigate to the
			// detail view.
			jmsConnectionFactory.setLink(calculateNodeLink(jmsConnectionFactoryNode));
			connectionFactories.add(jmsConnectionFactory);
		}

		// The table is keyed on the "name" property.
		TableList list = new TableList("name");
		list.setElements(connectionFactories);
		myForm.setList(list);

		return mapping.findForward("success");
	}

	/**
	 * This is the main action called from the Struts framework.
	 * @param mapping The ActionMapping used to select this instance.
	 * @param form The optional ActionForm bean for this request.
	 * @param request The HTTP request we are processing.
	 * @param response The HTTP response we are creating.
	 *
	 * @return the next page
	 * 
	 * @throws Exception if error
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{

		return mapping.findForward("create");
	}

	/**
	 * This is the main action called from the Struts framework.
	 * @param mapping The ActionMapping used to select this instance.
	 * @param form The optional ActionForm bean for this request.
	 * @param request The HTTP request we are processing.
	 * @param response The HTTP response we are creating.
	 *
	 * @return the next page
	 * 
	 * @throws Exception if error
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		JMSConnectionFactoriesForm myForm = (JMSConnectionFactoriesForm) form;

		TableList list = myForm.getList();

		// call MBean
		Management mgt = getManagementEJB();
		String serverName = findManagementTreeNode(request).getServerName();

		R removeFactoryCommand = new JMSRemoveConnectionFactoryCommandImpl();
		removeFactoryCommand.setServerName(serverName);
		removeFactoryCommand.setManagementEJB(mgt);
		removeFactoryCommand.setManagementCommandLog(new a(log));

		ArrayList toBeRemoved = new ArrayList();

		// The delete flags are parallel to the table rows: flag i belongs to list.getElement(i).
		// Each flag is a string, and only one that parses as "true" (case-insensitive) marks a
		// row; null or any other text leaves it in place.
		for (int i = 0; i < list.getDeleteElement().size(); i++)
		{
			// factory is marked for deletion
			if ((new Boolean((String) list.getDeleteElement().get(i))).booleanValue() == true)
			{
				JMSConnectionFactory c = (JMSConnectionFactory) list.getElement(i);
				toBeRemoved.add(c);
				// One command object is reused for every marked factory, with only the factory
				// name changed between executions.
				removeFactoryCommand.setFactoryName(c.getName());

				// On the first validation or execution failure an exception is thrown. Factories
				// removed before that stay removed on the server, but the table is not updated and
				// the delete flags are not reset.
				if (removeFactoryCommand.validate())
				{
					try
					{
						removeFactoryCommand.execute();
					} catch (Exception e)
					{
						throw new JMXCommunicationException("Error while trying to remove JMS ConnectionFactory", e);
					}
				} else
				{

					throw new JMXCommandValidationException("JMSRemoveConnectionFactoryCommand not valid while trying to remove JMS ConnectionFactory");
				}
			}
		}
		// Rows are removed only after the index loop has finished, so removing them cannot shift
		// the indices that the delete flags refer to.
		Iterator i = toBeRemoved.iterator();
		while (i.hasNext())
		{
			JMSConnectionFactory c = (JMSConnectionFactory) i.next();
			list.remove(c);
		}

		resetDeleteList(list, myForm);

		return mapping.findForward("delete");
	}
}
