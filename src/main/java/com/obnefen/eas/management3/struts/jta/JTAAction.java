/*
 * Struts actions that show and change one server's JTA settings: the transaction manager name, the
 * global-bind flag and the default transaction timeout. init reads these three values through the
 * management facade for the selected JTA tree node and copies them into the form. save checks the
 * form, copies the same three values into a change command and runs that command against the
 * management EJB. Both methods take the server from the selected tree node. enabledChanged changes
 * nothing and forwards to "success".
 */
package com.obnefen.eas.management3.struts.jta;

import com.obnefen.eas.api.l.JTAChangeCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.JTA;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.jta.JTATreeNode;
import com.obnefen.eas.toolcommands.ChangeJTACommandImpl;
import com.obnefen.eas.util.CategoryCommandLog;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Class JTAAction
 *
 */
public class JTAAction extends ManagementAction {

	//~ Static fields/initializers

	/** logger */
	static final Category log = Category.getInstance(JTAAction.class);

	//~ Methods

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
		// The superclass init runs first; the form is then reset and filled.
		super.init(mapping, form, request, response);
		JTAForm eform = (JTAForm)form;
		eform.init();
		// If another kind of node is selected, this cast throws ClassCastException. A null node is
		// allowed and leaves the form at its reset values.
		JTATreeNode node = (JTATreeNode) findManagementTreeNode(request);
		ManagementFacade facade = getManagementFacade();
		if(node != null){
			JTA jta = facade.getJTA(node.getDomainName(), node.getServerName());
			eform.setTmName(jta.getTmName());
			eform.setGlobalBind(jta.isGlobalBind());
			eform.setDefaultTransactionTimeout(jta.getDefaultTransactionTimeout());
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
		JTAForm eform = (JTAForm)form;
		// If form validation fails, the user is sent back to the mapping's input page and no
		// command is built or run.
		if(!validate(eform, mapping, request))
			return new ActionForward(mapping.getInput());
		Management ejb = getManagementEJB();
		// Unlike init, there is no null check here; a JTA node must be selected, or getServerName
		// fails.
		JTATreeNode node = (JTATreeNode) findManagementTreeNode(request);
		JTAChangeCommand command = new ChangeJTACommandImpl();
		command.setServerName(node.getServerName());
		command.setManagementEJB(ejb);
		command.setManagementCommandLog(new CategoryCommandLog(log));
		command.setTmName(eform.getTmName());
		command.setGlobalBind(eform.isGlobalBind());
		command.setDefaultTransactionTimeout(eform.getDefaultTransactionTimeout());
		// This is a second check, done by the command itself. Unlike a failed form check, a
		// failure here throws JMXCommandValidationException instead of returning to the input
		// page.
		if (command.validate()){
			try {
				// Any exception from execute is wrapped in JMXCommunicationException, so "save" is
				// reached only after a successful execute.
				command.execute();
			} catch (Exception e) { throw new JMXCommunicationException("Error while trying to save JTA", e); }
		}else{
			throw new JMXCommandValidationException("ChangeJTACommand not valid while trying to save JTA");
		}
		
		return mapping.findForward("save");
	}
	
	/**
	 * Method enabledChanged.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward enabledChanged(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
		throws Exception {
		// Reads and writes nothing and always forwards to "success".
		return mapping.findForward("success");
	}
	
}
