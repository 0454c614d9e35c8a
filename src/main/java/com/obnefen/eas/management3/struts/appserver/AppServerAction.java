/*
 * Struts dispatch actions for one application server. initCreate resets the form for a new entry.
 * init fills the form from the selected tree node through the management facade, with one JavaVM
 * entry per JVM child and the fields of the AppServer record. stop sends a stop command through
 * the management EJB, using the server name the form already holds, such as the one init set.
 */
package com.obnefen.eas.management3.struts.appserver;

import com.obnefen.eas.api.l.ServerStopCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.AppServer;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.appserver.AppServerTreeNode;
import com.obnefen.eas.management3.treemodel.appserver.JVMTreeNode;
import com.obnefen.eas.toolcommands.server.ServerStopCommandImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AppServerAction extends ManagementAction {
	final static Category log = Category.getInstance(AppServerAction.class);

	public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		AppServerForm appServerForm = (AppServerForm) form;
		// Resets the form only; no tree or facade lookup is done for the create page.
		appServerForm.init();
		return mapping.findForward("success");
	}

	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		super.init(mapping, form, request, response);
		
		AppServerForm appServerForm = (AppServerForm) form;
		appServerForm.init();

		// Find the appServerTN Node
		
		AppServerTreeNode appServerTN = (AppServerTreeNode) findManagementTreeNode(request);
		
		// When the request resolves no selected node, fall back to the app-server node that
		// getAppServerTreeNode supplies for the request.
		if(appServerTN == null){
        		appServerTN = (AppServerTreeNode) getAppServerTreeNode(request);
		}


		// Find the facade so that the complete data model for the
		// AppServerTreeNode can be retrived.

		appServerTN.addChildren();
		ManagementFacade mf = getManagementFacade();

		// Get the list of jvms
		List javaVMs = new ArrayList();
		// The children are read after addChildren above has run. Only JVMTreeNode children
		// contribute, each turned into a JavaVM looked up by domain, server and JVM name.
		Iterator iter = appServerTN.getChildren().iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			if (o instanceof JVMTreeNode) {
				JVMTreeNode jvmTN = (JVMTreeNode) o;
				javaVMs.add(mf.getJavaVM(jvmTN.getDomainName(), jvmTN.getServerName(), jvmTN.getName()));
			}
		}
		appServerForm.setVmsList(javaVMs);

		String domainName = appServerTN.getDomainName();
		String serverName = appServerTN.getServerName();
		// The domain and server names come from the tree node; the other form fields come from the
		// facade's AppServer record.
		AppServer appServer = mf.getAppServer(domainName, serverName);

		appServerForm.setHostname(appServer.getHostName());
		appServerForm.setDomainName(domainName);
		appServerForm.setServerName(serverName);
		appServerForm.setVersion(appServer.getVersion());
		appServerForm.setDomainDir(appServer.getDomainDir());
		appServerForm.setDevelMode(appServer.getDevelopmentMode());
		appServerForm.setDebugMode(appServer.getDebugMode());
		
		return mapping.findForward("success");
	}

	public ActionForward stop(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		AppServerForm appServerForm = (AppServerForm) form;

		Management m = getManagementEJB();

		ServerStopCommand ssc = new ServerStopCommandImpl();

		ssc.setServerName(appServerForm.getServerName());
		ssc.setManagementEJB(m);
		ssc.setManagementCommandLog(new com.obnefen.eas.util.Log4jCommandLog(log));

		// A false validate throws JMXCommandValidationException, and the command is never
		// executed.
		if (!ssc.validate()) {
			throw new JMXCommandValidationException("ServerStopCommand not valid while trying to stop server");
		}

		// Any exception from execute is rethrown as JMXCommunicationException with the original as
		// its cause.
		try {
			ssc.execute();
		} catch (Exception e) {
			throw new JMXCommunicationException("Error while trying to stop server", e);
		}

		return mapping.findForward("success");
	}
}
