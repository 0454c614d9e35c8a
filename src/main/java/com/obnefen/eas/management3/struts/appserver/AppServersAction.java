/*
 * Struts actions for the application-server list page: init lists every app server under the
 * app-servers tree node, and create only forwards to the create page. init makes sure the
 * app-servers node is the one in use and expands it. For each child it then looks up the AppServer
 * record through the facade and attaches that child node's link. The resulting list goes to the
 * form as a TableList.
 */
package com.obnefen.eas.management3.struts.appserver;

import com.obnefen.eas.management3.datamodel.AppServer;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.appserver.AppServerTreeNode;
import com.obnefen.eas.management3.treemodel.appserver.AppServersTreeNode;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AppServersAction extends ManagementAction {

	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		super.init(mapping, form, request, response);

		AppServersForm appServersForm = (AppServersForm) form;
		appServersForm.init();
		

		// Find the appServers Node
		ManagementTreeNode mtn = findManagementTreeNode(request);				
		// A null or different node fails instanceof, so the app-servers node is used instead and
		// selected, keeping the tree selection in step with the page shown.
		if (!(mtn instanceof AppServersTreeNode)) {
			mtn = getAppServersTreeNode(request);
			selectNode(request, mtn);
		}
		

		// Find the facade so that the complete data model for the
		// AppServersTreeNode can be retrived.
		
		mtn.addChildren();
		ManagementFacade mf = getManagementFacade();

		// Add the link to the appserver-node for each item in the list.
		List list = new ArrayList();
		// The raw double cast assumes every child of this node is an AppServerTreeNode; any other
		// child type fails with ClassCastException inside the loop.
		for (AppServerTreeNode appServerTN : (Collection<AppServerTreeNode>) (Collection) mtn.getChildren()) {
			AppServer appServer = mf.getAppServer(appServerTN.getDomainName(), appServerTN.getServerName());
			appServer.setLink(calculateNodeLink(appServerTN));
			list.add(appServer);
		}

		TableList tl = new TableList("name");
		tl.setElements(list);

		appServersForm.setList(tl);

		return mapping.findForward("success");
		
	}
	

	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return mapping.findForward("create");

	}
	

}
