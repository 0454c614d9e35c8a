package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.api.l.N;
import com.obnefen.eas.api.l.O;
import com.obnefen.eas.api.l.R;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.JMSConnectionFactory;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSConnectionFactoryTreeNode;
import com.obnefen.eas.toolcommands.jms.JMSChangeConnectionFactoryCommandImpl;
import com.obnefen.eas.toolcommands.jms.JMSCreateConnectionFactoryCommandImpl;
import com.obnefen.eas.toolcommands.jms.JMSRemoveConnectionFactoryCommandImpl;
import com.obnefen.eas.util.a;
import com.obnefen.eas.util.w;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles showing, creating, changing and deleting one JMS connection factory on the server of the
 * selected tree node.
 */
public class JMSConnectionFactoryAction extends ManagementAction
{
	/**
	 * Logger for this class.
	 */
	static final Category log = Category.getInstance(JMSConnectionFactoryAction.class);

	public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		JMSConnectionFactoryForm myForm = (JMSConnectionFactoryForm) form;

		myForm.init();

		// On create the selected node is the parent, and only its server name is used. The domain
		// comes from the session, not from the node.
		ManagementTreeNode parentNode = findManagementTreeNode(request);
		String domainName = (String) request.getSession().getAttribute("domainName");

		// The names already in use are handed to the form, presumably so that validation can
		// reject a duplicate name.
		myForm.setExistingNames(getManagementFacade().getJMSConnectionFactorieNames(domainName, parentNode.getServerName()));
		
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
		JMSConnectionFactoryForm myForm = (JMSConnectionFactoryForm) form;

		myForm.init();

		// try to get ConnectionFactory
		JMSConnectionFactoryTreeNode factoryNode = (JMSConnectionFactoryTreeNode) findManagementTreeNode(request);
		ManagementFacade facade = getManagementFacade();

		if (factoryNode != null)
		{
			JMSConnectionFactory jmsConnectionFactory = facade.getJMSConnectionFactory(factoryNode.getDomainName(), factoryNode.getServerName(), factoryNode.getName());
			myForm.setName(jmsConnectionFactory.getName());

			myForm.setDescription(jmsConnectionFactory.getDescription());
			myForm.setJndiName(jmsConnectionFactory.getJndiName());
			myForm.setClientID(jmsConnectionFactory.getClientID());
			// The stored password is never placed in the form as it is, only in masked form.
			myForm.setPassword(w.maskPassword(jmsConnectionFactory.getPassword()));			
			myForm.setUserName(jmsConnectionFactory.getUserName());
			myForm.setType(jmsConnectionFactory.getType());

		}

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
	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{

		JMSConnectionFactoryForm myForm = (JMSConnectionFactoryForm) form;
		
		// If form validation fails, the user is sent back to the input page and no command is
		// built.
		if (!validate(myForm, mapping, request))
			return new ActionForward(mapping.getInput());


		Management mgt = getManagementEJB();
		ManagementTreeNode node = findManagementTreeNode(request);

		N changeConnectionFactoryCommand = new JMSChangeConnectionFactoryCommandImpl();
		changeConnectionFactoryCommand.setServerName(node.getServerName());
		changeConnectionFactoryCommand.setManagementEJB(mgt);
		changeConnectionFactoryCommand.setManagementCommandLog(new a(log));

		changeConnectionFactoryCommand.setFactoryName(myForm.getName());
		changeConnectionFactoryCommand.setClientID(myForm.getClientID());
		String pass = myForm.getPassword();
		// A value that is still the mask means the user left the password alone, so no password is
		// set on the change command. Only a newly typed password is sent, and it is masked again
		// before the page is shown.
		if(!w.isMaskedPassword(pass))
		{
			changeConnectionFactoryCommand.setFactoryPassword(pass);
			myForm.setPassword(w.maskPassword(pass));
		}

		changeConnectionFactoryCommand.setFactoryUserName(myForm.getUserName());
		changeConnectionFactoryCommand.setJndiName(myForm.getJndiName());
		// Here the form type is passed on unchanged, whereas create maps it to "Queue" or "Topic".
		changeConnectionFactoryCommand.setKind(myForm.getType());
		changeConnectionFactoryCommand.setDescription(myForm.getDescription());

		if (changeConnectionFactoryCommand.validate())
		{
			try
			{
				changeConnectionFactoryCommand.execute();
			} catch (Exception e)
			{
				// Any failure while executing is wrapped, so the caller sees a
				// JMXCommunicationException whatever the cause.
				throw new JMXCommunicationException("Error while trying to save JMS ConnectionFactory", e);
			}
		} else
		{
			throw new JMXCommandValidationException("JMSChangeConnectionFactoryCommand not valid while trying to save JMS ConnectionFactory");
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

		JMSConnectionFactoryForm myForm = (JMSConnectionFactoryForm) form;

		if (!validate(myForm, mapping, request))
			return new ActionForward(mapping.getInput());


		Management mgt = getManagementEJB();
		ManagementTreeNode node = findManagementTreeNode(request);

		O createConnectionFactoryCommand = new JMSCreateConnectionFactoryCommandImpl();
		createConnectionFactoryCommand.setServerName(node.getServerName());
		createConnectionFactoryCommand.setManagementEJB(mgt);
		createConnectionFactoryCommand.setManagementCommandLog(new a(log));

		createConnectionFactoryCommand.setFactoryName(myForm.getName());
		createConnectionFactoryCommand.setClientID(myForm.getClientID());
		// On create the password is sent exactly as typed; no mask check is made.
		createConnectionFactoryCommand.setFactoryPassword(myForm.getPassword());
		createConnectionFactoryCommand.setFactoryUserName(myForm.getUserName());
		createConnectionFactoryCommand.setJndiName(myForm.getJndiName());
		createConnectionFactoryCommand.setDescription(myForm.getDescription());

		// only one of "Queue" or "Topic"!
		String type = myForm.getType();		
		// Only the exact class name "javax.jms.QueueConnectionFactory" gives "Queue". Every other
		// value, including null, produces a Topic factory.
		if ("javax.jms.QueueConnectionFactory".equals(type))
			createConnectionFactoryCommand.setKind("Queue");
		else
			createConnectionFactoryCommand.setKind("Topic");
		
		if (createConnectionFactoryCommand.validate())
		{
			try
			{
				createConnectionFactoryCommand.execute();
			} catch (Exception e)
			{
				throw new JMXCommunicationException("Error while trying to create JMS ConnectionFactory", e);
			}
		} else
		{
			throw new JMXCommandValidationException("JMSCreateConnectionFactoryCommand not valid while trying to create JMS ConnectionFactory");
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

		JMSConnectionFactoryForm myForm = (JMSConnectionFactoryForm) form;

		// call MBean
		Management mgt = getManagementEJB();
		ManagementTreeNode node = findManagementTreeNode(request);

		R removeConnectionFactoryCommand = new JMSRemoveConnectionFactoryCommandImpl();
		removeConnectionFactoryCommand.setServerName(node.getServerName());
		removeConnectionFactoryCommand.setManagementEJB(mgt);
		removeConnectionFactoryCommand.setManagementCommandLog(new a(log));

		// Only the factory name from the form identifies what is removed, on the server of the
		// selected node.
		removeConnectionFactoryCommand.setFactoryName(myForm.getName());

		if (removeConnectionFactoryCommand.validate())
		{
			try
			{
				removeConnectionFactoryCommand.execute();
			} catch (Exception e)
			{
				throw new JMXCommunicationException("Error while trying to remove JMS ConnectionFactory", e);
			}

			return mapping.findForward("delete");
		} else
		{
			throw new JMXCommandValidationException("JMSRemoveConnectionFactoryCommand not valid while trying to remove JMS ConnectionFactory");
		}

	}
}
