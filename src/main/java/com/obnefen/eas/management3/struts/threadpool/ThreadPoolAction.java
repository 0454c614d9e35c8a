package com.obnefen.eas.management3.struts.threadpool;

import com.obnefen.eas.api.l.Jb;
import com.obnefen.eas.api.l.Kb;
import com.obnefen.eas.api.l.Lb;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.ThreadPool;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.threadpool.ThreadPoolTreeNode;
import com.obnefen.eas.management3.treemodel.threadpool.ThreadPoolsTreeNode;
import com.obnefen.eas.toolcommands.threadpool.ThreadPoolChangeCommandImpl;
import com.obnefen.eas.toolcommands.threadpool.ThreadPoolCreateCommandImpl;
import com.obnefen.eas.toolcommands.threadpool.ThreadPoolRemoveCommandImpl;
import com.obnefen.eas.util.a;

import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Definition of the ThreadPoolAction class extending ManagementAction
 * 
 */
public class ThreadPoolAction extends ManagementAction {

	/**
	 * Properties for a log4j category
	 */
	static final Category log = Category.getInstance(ThreadPoolAction.class);

	/**
	 * Retrieves all existing ThreadPool names prior to displaying the page.
	 */
	public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		ThreadPoolForm threadPoolForm = (ThreadPoolForm) form;
		threadPoolForm.init();

		// The domain comes from the session, while the server comes from the selected tree node.
		String domainName = (String) request.getSession().getAttribute("domainName");
		String serverName = this.findManagementTreeNode(request).getServerName();

		// Sets a list of all existing ThreadPool names to validate;
		threadPoolForm.setExistingNames(this.getManagementFacade().getThreadPoolNames(domainName, serverName));

		return mapping.findForward("success");
	}

	/**
	 * Loads the selected thread pool, if any, into the form.
	 */
	@Override
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		super.init(mapping, form, request, response);

		ThreadPoolForm threadPoolForm = (ThreadPoolForm) form;
		threadPoolForm.init();

		// If this is an existing node, find it using the session node id.
		ThreadPoolTreeNode mtn = (ThreadPoolTreeNode) this.findManagementTreeNode(request);
		ManagementFacade facade = this.getManagementFacade();

		if (mtn != null) {
			// We have an existing object to display in the form.
			ThreadPool threadPool = facade.getThreadPool(mtn.getDomainName(), mtn.getServerName(), mtn.getName());

			// Only name, description and maximum thread count are copied into the form.
			threadPoolForm.setName(threadPool.getName());
			threadPoolForm.setDescription(threadPool.getDescription());
			threadPoolForm.setMaxThreadCount(threadPool.getMaxThreadCount());
		}

		return mapping.findForward("success");
	}

	/**
	 * Saves the changed thread pool.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		ThreadPoolForm threadPoolForm = (ThreadPoolForm) form;

		// If something is not validated, then do not execute...
		if (!validate(threadPoolForm, mapping, request))
			return new ActionForward(mapping.getInput());

		Management managementEJB = this.getManagementEJB();

		// We are on an existing node.
		ThreadPoolTreeNode mtn = (ThreadPoolTreeNode) this.findManagementTreeNode(request);

		// Create the command object in a concrete impl.
		Jb threadPoolChangeCommand = new ThreadPoolChangeCommandImpl();
		threadPoolChangeCommand.setServerName(mtn.getServerName());
		threadPoolChangeCommand.setManagementEJB(managementEJB);
		threadPoolChangeCommand.setManagementCommandLog(new a(log));

		// Setting the properties.
		threadPoolChangeCommand.setName(threadPoolForm.getName());
		threadPoolChangeCommand.setMaxThreadCount(threadPoolForm.getMaxThreadCount());

		// Validate the command
		if (threadPoolChangeCommand.validate()) {
			try {
				// Execute the command.
				threadPoolChangeCommand.execute();
			}
			catch (Exception e) {
				// The stack trace is printed before the exception is wrapped; the other actions in
				// this class only wrap it.
				e.printStackTrace();
				throw new JMXCommunicationException("Error while trying to save ThreadPool", e);
			}
		}
		else {
			throw new JMXCommandValidationException(
					"ChangeThreadPoolCommand not valid while trying to save ThreadPool");
		}

		return mapping.findForward("save");
	}

	/**
	 * Default method label in struts-config.
	 * 
	 * Simply forwards to the jsp.
	 */
	public ActionForward threadpool(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Everything is handled by the JSP page.
		return mapping.findForward("success");
	}

	/**
	 * Delegates to the statistics method.
	 */
	public ActionForward threadpoolstatistics(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return this.statistics(mapping, form, request, response);
	}

	/**
	 * The method for getting statistics.
	 */
	public ActionForward statistics(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		ThreadPoolForm threadPoolForm = (ThreadPoolForm) form;

		String domainName = (String) request.getSession().getAttribute("domainName");

		ThreadPoolTreeNode threadPoolTreeNode = (ThreadPoolTreeNode) this.findManagementTreeNode(request);

		// Notice we are using the SERVERname here.
		List threadpoolStatistics =
			this.getStatisticsFacade().getThreadpoolStatistics(domainName, threadPoolTreeNode.getServerName(),
					threadPoolForm.getName());

		// With no statistics the producer is set to null, so a chart from an earlier request is
		// not shown again.
		if (threadpoolStatistics != null) {
			threadPoolForm.setThreadPoolDatasetProducer(new ThreadPoolDatasetProducer(threadpoolStatistics));
		}
		else {
			threadPoolForm.setThreadPoolDatasetProducer(null);
		}

		return mapping.findForward("success");
	}

	/**
	 * Creates a new thread pool.
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		ThreadPoolForm threadPoolForm = (ThreadPoolForm) form;

		// If something is not validated, then do not execute...
		if (!validate(threadPoolForm, mapping, request))
			return new ActionForward(mapping.getInput());

		// Retrieving the serverName of the current node.
		String serverName = ((ThreadPoolsTreeNode) this.findManagementTreeNode(request)).getServerName();

		Management managementEJB = this.getManagementEJB();

		// Create the command object in a concrete impl.
		Kb threadPoolCreateCommand = new ThreadPoolCreateCommandImpl();
		threadPoolCreateCommand.setServerName(serverName);
		threadPoolCreateCommand.setManagementEJB(managementEJB);
		threadPoolCreateCommand.setManagementCommandLog(new a(log));

		// Setting the properties.
		threadPoolCreateCommand.setName(threadPoolForm.getName());
		threadPoolCreateCommand.setDescription(threadPoolForm.getDescription());
		threadPoolCreateCommand.setMaxThreadCount(threadPoolForm.getMaxThreadCount());

		// Validate the command
		if (threadPoolCreateCommand.validate()) {
			try {
				// Execute the command.
				threadPoolCreateCommand.execute();
			}
			catch (Exception e) {
				throw new JMXCommunicationException("Error while trying to create ThreadPool", e);
			}
		}
		else {
			throw new JMXCommandValidationException(
					"ThreadPoolCreateCommand not valid while trying to create ThreadPool");
		}

		return mapping.findForward("create");
	}

	/**
	 * Removes the thread pool named in the form.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		ThreadPoolForm threadPoolForm = (ThreadPoolForm) form;

		Management managementEJB = this.getManagementEJB();

		// Retrieving the serverName of the current node.
		String serverName = this.findManagementTreeNode(request).getServerName();

		// Create the command object in a concrete impl.
		Lb threadPoolRemoveCommand = new ThreadPoolRemoveCommandImpl();
		threadPoolRemoveCommand.setServerName(serverName);
		threadPoolRemoveCommand.setManagementEJB(managementEJB);
		threadPoolRemoveCommand.setManagementCommandLog(new a(log));

		// Setting the property.
		threadPoolRemoveCommand.setName(threadPoolForm.getName());

		// Validate the command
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
					"TheradPoolRemoveCommand not valid while trying to remove TheadPool");
		}

		return mapping.findForward("delete");
	}
}
