/*
 * Struts actions for a single mail configuration. initCreate resets the form and gives it the
 * configuration names that already exist on the server. init fills the form through the management
 * facade for the selected configuration node. save, create and delete each build one command from
 * the form's values, validate it and run it against the management EJB, using the server name of
 * the currently selected tree node. A failed command validation throws
 * JMXCommandValidationException, and an execute error is wrapped in JMXCommunicationException. So
 * each of these three methods reaches its forward only if the command both validated and ran.
 */
package com.obnefen.eas.management3.struts.mail;

import com.obnefen.eas.api.l.MailChangeConfigurationCommand;
import com.obnefen.eas.api.l.MailCreateConfigurationCommand;
import com.obnefen.eas.api.l.MailRemoveConfigurationCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.MailConfiguration;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.mail.MailConfigurationTreeNode;
import com.obnefen.eas.toolcommands.mail.MailChangeConfigurationCommandImpl;
import com.obnefen.eas.toolcommands.mail.MailCreateConfigurationCommandImpl;
import com.obnefen.eas.toolcommands.mail.MailRemoveConfigurationCommandImpl;
import com.obnefen.eas.util.CategoryCommandLog;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Class MailConfigurationAction
 *
 */
public class MailConfigurationAction extends ManagementAction {

	//~ Static fields/initializers

	/** logger */
	static final Category log = Category.getInstance(MailConfigurationAction.class);

	//~ Methods

	/**
	 * Method initCreate.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward initCreate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
		throws Exception {
		// Unlike init, this method does not call super.init; it only resets the form.
		MailConfigurationForm eform = (MailConfigurationForm)form;
		eform.init();
		ManagementFacade facade = getManagementFacade();
		ManagementTreeNode node = findManagementTreeNode(request);
		// The domain comes from the session attribute "domainName" rather than from the node,
		// while the server comes from the selected node. Both must be present for the lookup.
		eform.setExistingNames(facade.getMailConfigurationNames((String)request.getSession().getAttribute("domainName"), node.getServerName()));
		return mapping.findForward("success");
	}

	/**
	 * Method init. Overwrites ManagementAction.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
		throws Exception {
		super.init(mapping, form, request, response);
		MailConfigurationForm eform = (MailConfigurationForm)form;
		eform.init();

		// If another node type is selected, the cast throws ClassCastException. A null node leaves
		// the form at the values set by eform.init().
		MailConfigurationTreeNode node = (MailConfigurationTreeNode) findManagementTreeNode(request);
		
		ManagementFacade facade = getManagementFacade();
		if (node != null) {
			// The configuration is looked up by the node's domain, server and name.
			MailConfiguration conf = facade.getMailConfiguration(node.getDomainName(), node.getServerName(), node.getName());
			// save sends these same six values back, so the form holds every field that a change
			// command writes.
			eform.setName(conf.getName());
			eform.setDescription(conf.getDescription());
			eform.setJndiName(conf.getJndiName());
			eform.setMailFrom(conf.getMailFrom());
			eform.setMailHost(conf.getMailHost());
			eform.setMailUser(conf.getMailUser());
		}
		
		return mapping.findForward("success");
	}

	/**
	 * Method save.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
		throws Exception {
		MailConfigurationForm eform = (MailConfigurationForm)form;
		// An invalid form returns the user to the input page before any command is built.
		if(!validate(eform, mapping, request))
			return new ActionForward(mapping.getInput());

		Management ejb = getManagementEJB();
		ManagementTreeNode node = findManagementTreeNode(request);
		MailChangeConfigurationCommand command = new MailChangeConfigurationCommandImpl();
		command.setServerName(node.getServerName());
		command.setManagementEJB(ejb);
		command.setManagementCommandLog(new CategoryCommandLog(log));
		// The name sent is the form's value, not the selected node's name.
		command.setName(eform.getName());
		command.setMailFrom(eform.getMailFrom());
		command.setDescription(eform.getDescription());
		command.setJndiName(eform.getJndiName());
		command.setMailHost(eform.getMailHost());
		command.setMailUser(eform.getMailUser());
		// After the form check passes, the command applies its own validation. A failure here
		// throws instead of returning to the input page.
		if (command.validate()){
			try {
				// An exception from execute is wrapped in JMXCommunicationException, and the
				// "save" forward is skipped.
				command.execute();
			} catch (Exception e) { throw new JMXCommunicationException("Error while trying to save mail configuration", e); }
		}else{
			throw new JMXCommandValidationException("MailChangeConfigurationCommand not valid while trying to save mail configuration");
		}
		return mapping.findForward("save");
	}

	/**
	 * Method create.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
		throws Exception {
		MailConfigurationForm eform = (MailConfigurationForm)form;
		// An invalid form goes back to the input page, and nothing is created.
		if(!validate(eform, mapping, request))
			return new ActionForward(mapping.getInput());
		Management ejb = getManagementEJB();
		// The new configuration is created on the server of the currently selected node.
		ManagementTreeNode node = findManagementTreeNode(request);
		MailCreateConfigurationCommand command = new MailCreateConfigurationCommandImpl();
		command.setServerName(node.getServerName());
		command.setManagementEJB(ejb);
		command.setManagementCommandLog(new CategoryCommandLog(log));
		command.setDescription(eform.getDescription());
		command.setJndiName(eform.getJndiName());
		command.setMailFrom(eform.getMailFrom());
		command.setMailHost(eform.getMailHost());
		command.setMailUser(eform.getMailUser());
		// The command gets the same six fields as save, set in a different order.
		command.setName(eform.getName());
		// As in save, a failed command validation throws instead of returning to the input page.
		if (command.validate()){
			try {
				// An execute error becomes JMXCommunicationException, so "create" is reached only
				// on success.
				command.execute();
			} catch (Exception e) { throw new JMXCommunicationException("Error while trying to create mail configuration", e); }
		}else{
			throw new JMXCommandValidationException("MailCreateConfigurationCommand not valid while trying to create mail configuration");
		}
		return mapping.findForward("create");
	}

	/**
	 * Method delete.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
		throws Exception {
		// Unlike save and create, delete does no form validation. It removes the single
		// configuration named in the form.
		MailConfigurationForm eform = (MailConfigurationForm)form;
		Management ejb = getManagementEJB();
		ManagementTreeNode node = findManagementTreeNode(request);
		MailRemoveConfigurationCommand command = new MailRemoveConfigurationCommandImpl();
		command.setServerName(node.getServerName());
		command.setManagementEJB(ejb);
		command.setManagementCommandLog(new CategoryCommandLog(log));
		command.setName(eform.getName());
		// A command that fails validation throws JMXCommandValidationException, and nothing is
		// removed.
		if (command.validate()){
			try {
				// An execute error is wrapped in JMXCommunicationException, so "delete" is reached
				// only after a successful removal.
				command.execute();
			} catch (Exception e) { throw new JMXCommunicationException("Error while trying to remove mail configuration", e); }
		}else{
			throw new JMXCommandValidationException("MailRemoveConfigurationCommand not valid while trying to remove mail configuration");
		}
		return mapping.findForward("delete");
	}
	
}
