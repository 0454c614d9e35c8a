/*
 * Builds the applications list page. init makes sure the applications tree node is selected, has
 * it load its children, and looks up each child's Application through the management facade. Each
 * Application is given a link to its tree node, and the results are placed in a TableList on the
 * form.
 */
package com.obnefen.eas.management3.struts.app;

import com.obnefen.eas.management3.datamodel.Application;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.app.ApplicationTreeNode;
import com.obnefen.eas.management3.treemodel.app.ApplicationsTreeNode;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ApplicationsAction extends ManagementAction {

	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		super.init(mapping, form, request, response);
		ApplicationsForm applicationsForm = (ApplicationsForm) form;
		applicationsForm.init();

		ManagementTreeNode node = findManagementTreeNode(request);
		// When the request points at some other node, the applications node is looked up and
		// selected instead, and the page lists that node's children.
		if (!(node instanceof ApplicationsTreeNode)) {
			node = getApplicationsTreeNode(request);
			selectNode(request, node);
		}
		node.addChildren();
		
		ManagementFacade facade = getManagementFacade();

		List applications = new ArrayList();
		// The children are cast to ApplicationTreeNode, so each child must be of that class.
		for (ApplicationTreeNode applicationNode : (Collection<ApplicationTreeNode>) (Collection) node.getChildren()) {
			Application application = facade.getApplication(applicationNode.getDomainName(), applicationNode.getServerName(), applicationNode.getName());
			application.setLink(calculateNodeLink(applicationNode));
			applications.add(application);
		}
		TableList list = new TableList("displayName");
		list.setElements(applications);
		applicationsForm.setList(list);
		return mapping.findForward("success");
	}

	/**
	 * Only forwards to "create"; no form state is touched.
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		return mapping.findForward("create");
	}

}
