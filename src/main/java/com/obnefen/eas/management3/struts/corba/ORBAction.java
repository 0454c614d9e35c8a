/*
 * Struts actions that show and change one server's ORB settings. init fills an ORBForm with the
 * thread pool and acceptor thread pool names from the facade, plus the pool names available. save
 * sends both names back through a command that gets the server, the management EJB and a log
 * wrapper, then is validated. A failed validation throws JMXCommandValidationException, and an
 * exception from execute is wrapped in JMXCommunicationException.
 */
package com.obnefen.eas.management3.struts.corba;

import com.obnefen.eas.api.l.m;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.ORB;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.corba.ORBTreeNode;
import com.obnefen.eas.toolcommands.e;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ORBAction extends ManagementAction {

	static final Category log = Category.getInstance(ORBAction.class);

	/**
	 * With no tree node selected, the two names stay null, the domain comes from the session and
	 * the pool list is requested with a null server.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		super.init(mapping, form, request, response);
		ORBForm orbForm = (ORBForm) form;
		orbForm.init();
		ManagementTreeNode node = findManagementTreeNode(request);
		ManagementFacade facade = getManagementFacade();
		String domainName = null;
		// The tree node is cast to ORBTreeNode without a type check, so a node of any other class
		// fails here with a ClassCastException; a null node stays null.
		ORBTreeNode orbNode = (ORBTreeNode) node;
		String serverName = node != null ? orbNode.getServerName() : null;
		if (node != null) {
			domainName = orbNode.getDomainName();
			ORB orb = facade.getORB(orbNode.getDomainName(), orbNode.getServerName());
			orbForm.setThreadPoolName(orb.getThreadPoolName());
			orbForm.setAcceptorThreadPoolName(orb.getAcceptorThreadPoolName());
		} else {
			domainName = (String) request.getSession().getAttribute("domainName");
		}
		setData(orbForm, facade, domainName, serverName);
		return mapping.findForward("success");
	}

	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		ORBForm orbForm = (ORBForm) form;
		if (!validate(orbForm, mapping, request)) {
			return new ActionForward(mapping.getInput());
		}
		Management management = getManagementEJB();
		// The server comes from the selected tree node rather than the form, so a node must still
		// be selected: null gives a NullPointerException and another node class a
		// ClassCastException.
		String serverName = ((ORBTreeNode) findManagementTreeNode(request)).getServerName();

		m command = new e();
		command.setServerName(serverName);
		command.setManagementEJB(management);
		command.setManagementCommandLog(new com.obnefen.eas.util.a(log));
		command.setThreadPoolName(orbForm.getThreadPoolName());
		command.setAcceptorThreadPoolName(orbForm.getAcceptorThreadPoolName());
		if (command.validate()) {
			try {
				command.execute();
			} catch (Exception e) {
				throw new JMXCommunicationException("Error while trying to save ORB", e);
			}

		} else {
			throw new JMXCommandValidationException("ChangeORBCommand not valid while trying to save EmbeddedDB");
		}
		return mapping.findForward("save");
	}

	/**
	 * Loads the pool names offered for both selections.
	 */
	private void setData(ORBForm orbForm, ManagementFacade facade, String domainName, String serverName) {
		orbForm.setAvailableThreadPoolNames(facade.getThreadPoolNames(domainName, serverName));
	}
}
