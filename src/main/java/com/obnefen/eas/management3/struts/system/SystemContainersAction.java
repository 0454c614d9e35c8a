package com.obnefen.eas.management3.struts.system;

import com.obnefen.eas.api.l.Eb;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.SystemContainer;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.system.SystemContainerTreeNode;
import com.obnefen.eas.management3.treemodel.system.SystemContainersTreeNode;
import com.obnefen.eas.toolcommands.system.SystemRemoveCommandImpl;
import com.obnefen.eas.util.a;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action display/manipulate a container of system.xml:s - which makes up an
 * EAS application.
 * 
 */
public class SystemContainersAction extends ManagementAction {

	static final Category log = Category.getInstance(SystemContainersAction.class);

	@Override
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		super.init(mapping, form, request, response);

		SystemContainersForm systemContainersForm = (SystemContainersForm) form;
		systemContainersForm.init();

		ManagementTreeNode mtn = this.findManagementTreeNode(request);

		// When the selected node is not the containers node itself, falls back to the containers
		// node and stores its id as the last visited node, so later requests resolve to it.
		if (!(mtn instanceof SystemContainersTreeNode)) {
			mtn = this.getSystemContainersTreeNode(request);
			selectNode(request, mtn);
		}

		// Children must be loaded before they are read below, otherwise the table could be empty.
		mtn.addChildren();

		// Get the facade.
		ManagementFacade facade = this.getManagementFacade();

		// Get all the system containers on the server.
		List<SystemContainer> containers = new ArrayList<SystemContainer>();

		// Add the facade data object to the containers.
		for (SystemContainerTreeNode container : (Collection<SystemContainerTreeNode>) mtn.getChildren()) {

			// Get the system container object.
			SystemContainer systemContainer = facade.getSystemContainer(container.getDomainName(), container.getServerName(),
					container.getName());

			// Link the container to the tree node
			systemContainer.setLink(this.calculateNodeLink(container));

			// Add the object to the list of containers
			containers.add(systemContainer);
		}

		// Make a custom-written table.
		TableList dataList = new TableList("name");
		// The element order set here is the index order that delete() uses to pair each checkbox
		// with its container.
		dataList.setElements(containers);

		// Send it off.
		systemContainersForm.setList(dataList);

		return mapping.findForward("success");
	}

	/**
	 * Default method label in struts-config.
	 * 
	 * Simply forwards to create.
	 * 
	 * @see #create(ActionMapping, ActionForm, HttpServletRequest,
	 *      HttpServletResponse)
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Everything is handled by the JSP page.

		return mapping.findForward("create");
	}

	/**
	 * Executes the SystemRemoveCommandImpl for the selected System Container.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		SystemContainersForm systemContainersForm = (SystemContainersForm) form;
		TableList list = systemContainersForm.getList();

		Management managementEJB = this.getManagementEJB();

		// Retrieving the serverName of the current node.
		String serverName = this.findManagementTreeNode(request).getServerName();

		// Create the command object in a concrete impl.
		Eb systemRemoveCommand = new SystemRemoveCommandImpl();
		// One command object is reused for every selected container; only the system name changes
		// between runs.
		systemRemoveCommand.setServerName(serverName);
		systemRemoveCommand.setManagementEJB(managementEJB);
		systemRemoveCommand.setManagementCommandLog(new a(log));

		// Create and add all SystemContainer deleted to this list.
		// This has to be done to .remove each element after processing them all.
		List tobeRemovedList = new ArrayList();

		// Delete flags arrive as strings; anything other than "true", ignoring case, including
		// null, means not selected.
		for (int i = 0; i < list.getDeleteElement().size(); i++) {
			Boolean deleteFlag = new Boolean((String) list.getDeleteElement().get(i));
			if (deleteFlag.booleanValue()) {
				SystemContainer systemContainer = (SystemContainer) list.getElement(i);
				tobeRemovedList.add(systemContainer);

				// Setting system name and validate the command
				systemRemoveCommand.setSystemName(systemContainer.getName());
				// The first failure, in validation or execution, throws out of the loop;
				// containers removed before it stay removed on the server, but none of them is
				// taken off the table.
				if (systemRemoveCommand.validate()) {
					try {
						// Execute the command.
						systemRemoveCommand.execute();
					}
					catch (Exception e) {
						throw new JMXCommunicationException("Error while trying to remove System Container", e);
					}

				}
				else {
					throw new JMXCommandValidationException(
							"SystemRemoveCommand not valid while trying to remove System Container");
				}
			}
		}

		// Removes all the checked System Containers from the table.
		// As the list is iterated through, they can only be removed now.
		for (SystemContainer systemContainer : (List<SystemContainer>) tobeRemovedList) {
			// Rows are taken off only after the loop, because removing them during it would shift
			// the indexes the delete flags refer to.
			list.remove(systemContainer);
		}

		// Resets all checkboxes being "checked" with an X mark.
		resetDeleteList(list, systemContainersForm);

		return mapping.findForward("delete");
	}
}
