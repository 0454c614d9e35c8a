package com.obnefen.eas.management3.struts.threadpool;

import com.obnefen.eas.api.l.Lb;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.ThreadPool;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.threadpool.ThreadPoolTreeNode;
import com.obnefen.eas.management3.treemodel.threadpool.ThreadPoolsTreeNode;
import com.obnefen.eas.toolcommands.threadpool.ThreadPoolRemoveCommandImpl;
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
 * Container for threadpools.
 * 
 */
public class ThreadPoolsAction extends ManagementAction {

	/**
	 * Properties for a log4j category
	 */
	static final Category log = Category.getInstance(ThreadPoolsAction.class);

	@Override
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		super.init(mapping, form, request, response);

		ThreadPoolsForm threadPoolsForm = (ThreadPoolsForm) form;
		threadPoolsForm.init();

		ManagementTreeNode mtn = this.findManagementTreeNode(request);

		// When a pool node is selected (e.g. after deleting it from its own page), the list falls
		// back to the pools node and remembers it for the list's own events.
		if (!(mtn instanceof ThreadPoolsTreeNode)) {
			mtn = this.getThreadPoolsTreeNode(request);
			selectNode(request, mtn);
		}

		mtn.addChildren();

		// Get the facade.
		ManagementFacade facade = this.getManagementFacade();

		// Get all the thread pools on the server.
		List<ThreadPool> pools = new ArrayList<ThreadPool>();

		// Add the facade data object to the pools.
		for (ThreadPoolTreeNode pool : (Collection<ThreadPoolTreeNode>) mtn.getChildren()) {

			// Get the thread pool object.
			ThreadPool threadPool = facade.getThreadPool(pool.getDomainName(), pool.getServerName(), pool.getName());

			// Link the pool to the tree node
			threadPool.setLink(this.calculateNodeLink(pool));

			// Add the object to the list of pools
			pools.add(threadPool);
		}

		// Make a custom-written table.
		TableList dataList = new TableList("name");
		// The order of this list defines the indexes that delete() matches against the checkbox
		// flags.
		dataList.setElements(pools);

		// Send it off.
		threadPoolsForm.setList(dataList);

		return mapping.findForward("success");
	}

	/**
	 * Default method label in struts-config.
	 * 
	 * Simply forwards to the jsp.
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Everything is handled by the JSP page.

		return mapping.findForward("create");
	}

	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		ThreadPoolsForm threadPoolsForm = (ThreadPoolsForm) form;
		TableList list = threadPoolsForm.getList();

		Management managementEJB = this.getManagementEJB();

		// Retrieving the serverName of the current node.
		String serverName = this.findManagementTreeNode(request).getServerName();

		// Create the command object in a concrete impl.
		Lb threadPoolRemoveCommand = new ThreadPoolRemoveCommandImpl();
		threadPoolRemoveCommand.setServerName(serverName);
		threadPoolRemoveCommand.setManagementEJB(managementEJB);
		threadPoolRemoveCommand.setManagementCommandLog(new a(log));

		// Create and add all ThreadPools deleted to this list.
		// This has to be done to .remove each element after processing them all.
		List tobeRemovedList = new ArrayList();

		// Iterating through all ThreadPools from the overview table
		// and deleting them from the JVM and tobeRemovedList
		for (int i = 0; i < list.getDeleteElement().size(); i++) {
			// A flag counts as checked only if its string equals "true", ignoring case; a null
			// flag counts as not checked.
			Boolean deleteFlag = new Boolean((String) list.getDeleteElement().get(i));
			if (deleteFlag.booleanValue()) {
				ThreadPool threadPool = (ThreadPool) list.getElement(i);
				// Adding deleted ThreadPool to the tobeRemovedList for later
				// deleting it from the overview table.
				tobeRemovedList.add(threadPool);

				// Setting name and validate the command
				threadPoolRemoveCommand.setName(threadPool.getName());
				// A failure throws at once; pools removed earlier in the loop stay removed on the
				// server but remain listed in the table.
				if (threadPoolRemoveCommand.validate()) {
					try {
						// Execute the command.
						threadPoolRemoveCommand.execute();
					}
					catch (Exception e) {
						throw new JMXCommunicationException("Error while trying to remove ThreadPool", e);
					}

				}
				else {
					throw new JMXCommandValidationException(
							"ThreadPoolRemoveCommand not valid while trying to remove ThreadPool");
				}
			}
		}

		// Removes all the checked ThreadPools from the table.
		// As the list is iterated through, they can only be removed now.
		for (ThreadPool threadPool : (List<ThreadPool>) tobeRemovedList) {
			// Table rows are removed only after every command has run, so the indexes used in the
			// loop stay valid.
			list.remove(threadPool);
		}

		// Resets all checkboxes being "checked" with an X mark.
		resetDeleteList(list, threadPoolsForm);

		return mapping.findForward("delete");
	}
}
