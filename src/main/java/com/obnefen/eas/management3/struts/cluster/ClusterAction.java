/*
 * Struts actions for cluster pages. initCreate and init prepare the form, and both end in setData,
 * which loads the system container names for the given domain and server. save, create and delete
 * turn the form into cluster change, create and remove commands run through the management EJB.
 * Each of the three builds its command with the EJB and a Log4j command log, copies form values,
 * checks the command's validate, then executes. save and create first validate the form; a failed
 * execute is wrapped. Each success goes to its own forward: "save", "create" or "delete".
 */
package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.api.l.ClusterCreateCommand;
import com.obnefen.eas.api.l.ClusterRemoveCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.Cluster;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.cluster.ClusterTreeNode;
import com.obnefen.eas.toolcommands.cluster.ClusterChangeCommandImpl;
import com.obnefen.eas.toolcommands.cluster.ClusterCreateCommandImpl;
import com.obnefen.eas.toolcommands.cluster.ClusterRemoveCommandImpl;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ClusterAction extends ManagementAction {
	final static Category log = Category.getInstance(ClusterAction.class);

	public ActionForward initCreate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ClusterForm clusterForm = (ClusterForm) form;
		clusterForm.init();

		ManagementFacade mf = getManagementFacade();

		// The domain and server for a new cluster come from the session attributes "domainName"
		// and "serverName", not from a tree node.
		HttpSession session = request.getSession();
		String domainName = (String) session.getAttribute("domainName");
		String serverName = (String) session.getAttribute("serverName");

		// The names of clusters that already exist are stored on the form.
		String[] clusterNames = mf.getClusterNames(domainName, serverName);
		clusterForm.setExistingNames(clusterNames);

		setData(clusterForm, mf, domainName, serverName);

		return mapping.findForward("success");
	}

	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		super.init(mapping, form, request, response);

		ClusterForm clusterForm = (ClusterForm) form;
		clusterForm.init();

		ClusterTreeNode clusterTN = (ClusterTreeNode) findManagementTreeNode(request);
		ManagementFacade mf = getManagementFacade();
		// Both stay null when no cluster node is selected, and setData is then called with a null
		// domain and server; the form keeps only what init reset.
		String domainName = null, serverName = null;

		if (clusterTN != null) {
			domainName = clusterTN.getDomainName();
			serverName = clusterTN.getServerName();
			// The cluster is looked up using the node's display text as its name.
			Cluster cluster = mf.getCluster(domainName, serverName, clusterTN
					.getText());

			clusterForm.setName(cluster.getName());
			clusterForm.setDescription(cluster.getDescription());
			clusterForm.setSystemName(cluster.getSystemName());
			clusterForm.setReplicationLevel(cluster.getReplicationLevel());
		}

		setData(clusterForm, mf, domainName, serverName);

		return mapping.findForward("success");
	}

	/**
	 * Sets the common data (data used by initCreate and init) in
	 * the cluster form.
	 * 
	 * @param clusterForm
	 * @param mf
	 * @param domainName
	 * @param serverName
	 */
	private void setData(ClusterForm clusterForm, ManagementFacade mf, String domainName, String serverName) {
		// Only the list of choices is set; the chosen system name is left as the caller set it.
		clusterForm.setAvailableSystemNames(mf.getSystemContainerNames(domainName, serverName));
	}

	/** Update */
	public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ClusterForm clusterForm = (ClusterForm) form;

		// A failed form validation returns to the mapping's input page without building a command.
		if (!validate(clusterForm, mapping, request)) {
			return new ActionForward(mapping.getInput());
		}

		Management m = getManagementEJB();

		ClusterChangeCommandImpl ccc = new ClusterChangeCommandImpl();
		ccc.setManagementEJB(m);
		ccc.setManagementCommandLog(new com.obnefen.eas.util.Log4jCommandLog(
				log));

		ccc.setClusterName(clusterForm.getName());
		ccc.setDescription(clusterForm.getDescription());
		ccc.setSystemName(clusterForm.getSystemName());
		ccc.setReplicationLevel(clusterForm.getReplicationLevel());

		// A failed command validation throws an exception instead of returning to the input page,
		// unlike the form validation above.
		if (!ccc.validate()) {
			throw new JMXCommandValidationException(
					"ClusterChangeCommand not valid while trying to change cluster");
		}

		// Any exception from execute is rethrown as JMXCommunicationException with the original as
		// its cause.
		try {
			ccc.execute();
		} catch (Exception e) {
			throw new JMXCommunicationException(
					"Error while trying to change cluster", e);
		}

		return mapping.findForward("save");
	}

	/** Create */
	public ActionForward create(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ClusterForm clusterForm = (ClusterForm) form;

		if (!validate(clusterForm, mapping, request)) {
			return new ActionForward(mapping.getInput());
		}

		Management m = getManagementEJB();
		ClusterCreateCommand ccc = new ClusterCreateCommandImpl();
		ccc.setManagementEJB(m);
		ccc.setManagementCommandLog(new com.obnefen.eas.util.Log4jCommandLog(
				log));

		ccc.setClusterName(clusterForm.getName());
		ccc.setSystemName(clusterForm.getSystemName());
		ccc.setDescription(clusterForm.getDescription());
		ccc.setReplicationLevel(clusterForm.getReplicationLevel());

		if (!ccc.validate()) {
			throw new JMXCommandValidationException(
					"ClusterCreateCommand not valid while trying to create cluster");
		}

		try {
			ccc.execute();
		} catch (Exception e) {
			throw new JMXCommunicationException(
					"Error while trying to create cluster", e);
		}

		return mapping.findForward("create");
	}

	/** Delete */
	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Delete skips form validation; only the cluster name is read from the form, and it is
		// checked by the command's own validate.
		ClusterForm clusterForm = (ClusterForm) form;

		Management m = getManagementEJB();

		ClusterRemoveCommand crc = new ClusterRemoveCommandImpl();
		crc.setManagementEJB(m);
		crc.setManagementCommandLog(new com.obnefen.eas.util.Log4jCommandLog(
				log));

		crc.setClusterName(clusterForm.getName());

		if (!crc.validate()) {
			throw new JMXCommandValidationException(
					"ClusterRemoveCommand not valid while trying to remove cluster");
		}

		try {
			crc.execute();
		} catch (Exception e) {
			throw new JMXCommunicationException(
					"Error while trying to remove cluster", e);
		}

		return mapping.findForward("delete");
	}

}
