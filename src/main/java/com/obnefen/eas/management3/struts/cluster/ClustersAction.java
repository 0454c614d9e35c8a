/*
 * Lists the clusters on a server and removes the clusters the user ticks. init makes sure the
 * clusters tree node is the selected one and expands it. It looks up each child cluster through
 * the management facade by domain, server and node text, attaches its tree link, and puts the list
 * in the form as a table keyed by name. delete reads the tick marks from that table and runs one
 * removal command per ticked cluster against the selected node's server. It then removes those
 * clusters from the table and resets the tick marks.
 */
package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.api.l.t;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.Cluster;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.cluster.ClusterTreeNode;
import com.obnefen.eas.management3.treemodel.cluster.ClustersTreeNode;
import com.obnefen.eas.toolcommands.cluster.ClusterRemoveCommandImpl;
import com.obnefen.eas.util.a;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ClustersAction extends ManagementAction {
	final static Category log = Category.getInstance(com.obnefen.eas.management3.struts.cluster.ClustersAction.class);
	
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		super.init(mapping, form, request, response);

		ClustersForm clustersForm = (ClustersForm) form;
		clustersForm.init();

		ManagementTreeNode managementTreeNode = findManagementTreeNode(request);
		// When the request points at some other node, the clusters node is fetched and selected
		// instead, so the tree and the table both show the cluster list.
		if (!(managementTreeNode instanceof ClustersTreeNode)) {
			managementTreeNode = getClustersTreeNode(request);
			selectNode(request, managementTreeNode);
		}
		managementTreeNode.addChildren();

		ManagementFacade mf = getManagementFacade();

		List<Cluster> listOfClusters = new ArrayList<Cluster>();
		// The raw Collection cast lets the children be read as ClusterTreeNode. A child of any
		// other type fails with a ClassCastException inside the loop.
		for (ClusterTreeNode clusterTreeNode : (Collection<ClusterTreeNode>) (Collection) managementTreeNode
				.getChildren()) {
			// The node text serves as the cluster name.
			Cluster cluster = mf.getCluster(clusterTreeNode.getDomainName(), clusterTreeNode.getServerName(), clusterTreeNode.getText());
			cluster.setLink(calculateNodeLink(clusterTreeNode));
			listOfClusters.add(cluster);
		}
		
		TableList tl = new TableList("name");
		tl.setElements(listOfClusters);
		clustersForm.setList(tl);

		return mapping.findForward("success");
	}

	public ActionForward create(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return mapping.findForward("create");
	}

	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ClustersForm clustersForm = (ClustersForm) form;
		TableList tableList = clustersForm.getList();
		Management mgmtEJB = getManagementEJB();

		t removeCommand;
		// Every removal runs against the server of the currently selected node, and only the
		// cluster name changes between runs of the one command object.
		String serverName = findManagementTreeNode(request).getServerName();

		removeCommand = new ClusterRemoveCommandImpl();
		removeCommand.setServerName(serverName);
		removeCommand.setManagementEJB(mgmtEJB);
		removeCommand.setManagementCommandLog(new a(log));

		List<Cluster> list = new ArrayList<Cluster>();

		// Flag i belongs to table element i, and only a flag string equal to "true", ignoring
		// case, selects the row.
		for (int i = 0; i < tableList.getDeleteElement().size(); i++) {
			if (new Boolean((String) tableList.getDeleteElement().get(i))
					.booleanValue()) {
				Cluster cluster = (Cluster) tableList.getElement(i);
				list.add(cluster);
				
				removeCommand.setClusterName(cluster.getName());
				// Any failure throws at once. Clusters already removed stay in the table because
				// the cleanup below is skipped.
				if (!removeCommand.validate()) {
					throw new JMXCommandValidationException("ClusterRemoveCommand not valid while trying to remove Cluster");
				}
				
				try {
					removeCommand.execute();
				} catch (Exception e) {
					throw new JMXCommunicationException("Error while trying to remove Cluster", e);
				}
			}
		}

		// Removal waits until the loop ends, so the flag indexes keep matching the rows.
		Iterator<Cluster> clusterIterator = list.iterator();
		while (clusterIterator.hasNext()) {
			tableList.remove(clusterIterator.next());
		}

		resetDeleteList(tableList, clustersForm);

		return mapping.findForward("delete");
	}
}
