package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.api.l.P;
import com.obnefen.eas.api.l.Q;
import com.obnefen.eas.api.l.S;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.JMSDestination;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSDestinationTreeNode;
import com.obnefen.eas.toolcommands.jms.JMSChangeDestinationCommandImpl;
import com.obnefen.eas.toolcommands.jms.JMSCreateDestinationCommandImpl;
import com.obnefen.eas.toolcommands.jms.JMSRemoveDestinationCommandImpl;
import com.obnefen.eas.util.a;

import java.util.HashSet;
import java.util.Set;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles showing, creating, changing and deleting one JMS destination, including its error
 * destination and retransmit settings.
 */
public class JMSDestinationAction extends ManagementAction
{
	/**
	 * Logger for this class.
	 */
	static final Category log = Category.getInstance(JMSDestinationAction.class);

	public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		JMSDestinationForm myForm = (JMSDestinationForm) form;

		myForm.init();

		String domainName = (String) request.getSession().getAttribute("domainName");
		String serverName = findManagementTreeNode(request).getServerName();
		ManagementFacade facade = getManagementFacade();
		// On create nothing is excluded, so every existing destination name counts as taken.
		myForm.setExistingNames(facade.getJMSDestinationNames(domainName, serverName, new HashSet<String>()));
		
		// For a new destination every existing destination can be offered as its error
		// destination.
		setData(myForm, facade, domainName, serverName, null);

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
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{

		super.init(mapping, form, request, response);

		JMSDestinationForm myForm = (JMSDestinationForm) form;
		String domainName = null;
		String serverName = null;

		myForm.init();

		// try to get Destination
		JMSDestinationTreeNode destinationNode = (JMSDestinationTreeNode) findManagementTreeNode(request);
		ManagementFacade facade = getManagementFacade();

		if (destinationNode != null)
		{
			JMSDestination jmsDestination = facade.getJMSDestination(destinationNode.getDomainName(), destinationNode.getServerName(), destinationNode.getName());

			myForm.setName(jmsDestination.getName());
			myForm.setDescription(jmsDestination.getDescription());
			myForm.setJndiName(jmsDestination.getJndiName());
			myForm.setErrorDestination(jmsDestination.getErrorDestination());
			// A negative stored maxRetransmit means unlimited, and its absolute value is kept as
			// the number to show. For example, -5 is shown as 5 with the unlimited box ticked, and
			// 5 is shown as 5 with the box unticked.
			if (jmsDestination.getMaxRetransmit() < 0)
			{
				myForm.setMaxRetransmit(-jmsDestination.getMaxRetransmit());
				myForm.setUnlimitedMaxRetransmit(true);
			} else
			{
				myForm.setMaxRetransmit(jmsDestination.getMaxRetransmit());
				myForm.setUnlimitedMaxRetransmit(false);
			}
			myForm.setRetransmitDelay(jmsDestination.getRetransmitDelay());
			myForm.setType(jmsDestination.getType());
			domainName = destinationNode.getDomainName();
			serverName = destinationNode.getServerName();
		}

		// The destination's own name is excluded so that it is not offered as its own error
		// destination.
		Set nameExlusionSet = new HashSet<String>();
		nameExlusionSet.add(myForm.getName());
		setData(myForm, facade, domainName, serverName, nameExlusionSet);

		return mapping.findForward("success");
	}

	/**
	 * Fills the list of error destinations the form can offer: every destination name of the
	 * server except those in nameExclusionSet.
	 */
	private void setData(JMSDestinationForm myForm, ManagementFacade facade, String domainName, String serverName, Set nameExclusionSet)
	{
		Set errorDestinations = new java.util.TreeSet(java.util.Arrays.asList(facade.getJMSDestinationNames(domainName, serverName, nameExclusionSet)));
		myForm.setErrorDestinations(errorDestinations);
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
	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		JMSDestinationForm myForm = (JMSDestinationForm) form;

		if (!validate(myForm, mapping, request)) return new ActionForward(mapping.getInput());

		// call MBean
		Management mgt = getManagementEJB();
		ManagementTreeNode node = findManagementTreeNode(request);

		P changeDestinationCommand = new JMSChangeDestinationCommandImpl();
		changeDestinationCommand.setServerName(node.getServerName());
		changeDestinationCommand.setManagementEJB(mgt);
		changeDestinationCommand.setManagementCommandLog(new a(log));

		changeDestinationCommand.setDestinationName(myForm.getName());
		changeDestinationCommand.setDescription(myForm.getDescription());
		changeDestinationCommand.setErrorDestination(myForm.getErrorDestination());
		changeDestinationCommand.setJndiName(myForm.getJndiName());
		// As with factories, change passes the form type unchanged, while create maps it.
		changeDestinationCommand.setKind(myForm.getType());
		int maxRetransmit;
		// This is the reverse of the mapping in init. When the unlimited box is ticked the count
		// is sent negated, so 5 becomes -5. A count of 0 stays 0 either way, so with the box
		// ticked the unlimited flag is lost.
		if (myForm.isUnlimitedMaxRetransmit())
			maxRetransmit = -myForm.getMaxRetransmit();
		else
			maxRetransmit = myForm.getMaxRetransmit();
		changeDestinationCommand.setMaxRetransmit(maxRetransmit);
		changeDestinationCommand.setRetransmitDelay(myForm.getRetransmitDelay());
		if (changeDestinationCommand.validate())
		{
			try
			{
				changeDestinationCommand.execute();
			} catch (Exception e)
			{
				throw new JMXCommunicationException("Error while trying to save JMS Destination", e);
			}
		} else
		{
			throw new JMXCommandValidationException("JMSChangeDestinationCommand not valid while trying to save JMS Destination");
		}

		return mapping.findForward("save");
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

		JMSDestinationForm myForm = (JMSDestinationForm) form;

		if (!validate(myForm, mapping, request))
			return new ActionForward(mapping.getInput());

		// call MBean
		Management mgt = getManagementEJB();
		ManagementTreeNode node = findManagementTreeNode(request);

		Q createDestinationCommand = new JMSCreateDestinationCommandImpl();
		createDestinationCommand.setServerName(node.getServerName());
		createDestinationCommand.setManagementEJB(mgt);
		createDestinationCommand.setManagementCommandLog(new a(log));

		createDestinationCommand.setDestinationName(myForm.getName());
		createDestinationCommand.setDescription(myForm.getDescription());
		createDestinationCommand.setErrorDestination(myForm.getErrorDestination());
		createDestinationCommand.setJndiName(myForm.getJndiName());

		// only one of "Queue" or "Topic"!
		String type = myForm.getType();		
		// Only the exact string "javax.jms.Queue" gives "Queue"; any other value, including null,
		// creates a Topic.
		if ("javax.jms.Queue".equals(type))
			createDestinationCommand.setKind("Queue");
		else
			createDestinationCommand.setKind("Topic");
		
		// Same sign convention as in save: a negative value means unlimited retransmits.
		int maxRetransmit;
		if (myForm.isUnlimitedMaxRetransmit())
			maxRetransmit = -myForm.getMaxRetransmit();
		else
			maxRetransmit = myForm.getMaxRetransmit();
		createDestinationCommand.setMaxRetransmit(maxRetransmit);
		createDestinationCommand.setRetransmitDelay(myForm.getRetransmitDelay());
		if (createDestinationCommand.validate())
		{
			try
			{
				createDestinationCommand.execute();
			} catch (Exception e)
			{
				throw new JMXCommunicationException("Error while trying to create JMS Destination", e);
			}
		} else
		{
			throw new JMXCommandValidationException("JMSCreateDestinationCommand not valid while trying to create JMS Destination");
		}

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

		JMSDestinationForm myForm = (JMSDestinationForm) form;

		// call MBean
		Management mgt = getManagementEJB();
		ManagementTreeNode node = findManagementTreeNode(request);

		S removeDestinationCommand = new JMSRemoveDestinationCommandImpl();
		removeDestinationCommand.setServerName(node.getServerName());
		removeDestinationCommand.setManagementEJB(mgt);
		removeDestinationCommand.setManagementCommandLog(new a(log));

		// Only the destination name from the form identifies what is removed, on the server of the
		// selected node.
		removeDestinationCommand.setDestinationName(myForm.getName());

		if (removeDestinationCommand.validate())
		{
			try
			{
				removeDestinationCommand.execute();
			} catch (Exception e)
			{
				throw new JMXCommunicationException("Error while trying to remove JMS Destination", e);
			}

			return mapping.findForward("delete");
		} else
		{
			throw new JMXCommandValidationException("JMSRemoveDestinationCommand not valid while trying to remove JMS Destination");
		}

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
	public ActionForward typeChanged(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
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
	public ActionForward maxRetransmitChanged(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		return mapping.findForward("success");
	}
}
