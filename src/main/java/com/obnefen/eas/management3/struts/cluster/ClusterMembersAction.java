/*
 * Lists the application servers that belong to one cluster and removes the servers the user ticks.
 * init expands the selected cluster-members tree node and looks up each child server through the
 * management facade. It attaches each server's tree link and stores the servers, as a table keyed
 * by name, in the form together with the cluster name. delete reads the tick marks back from that
 * same table and runs one removal command per ticked server. It then drops those servers from the
 * table and resets the tick marks.
 */
package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.api.l.Eb;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.AppServer;
import com.obnefen.eas.management3.datamodel.Cluster;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.appserver.AppServerTreeNode;
import com.obnefen.eas.management3.treemodel.cluster.ClusterMembersTreeNode;
import com.obnefen.eas.toolcommands.system.SystemRemoveCommandImpl;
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

public class ClusterMembersAction extends ManagementAction {
	final static Category log = Category.getInstance(com.obnefen.eas.management3.struts.cluster.ClusterMembersAction.class);
	
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		super.init(mapping, form, request, response);

		ClusterMembersForm clusterMembersForm = (ClusterMembersForm) form;
		clusterMembersForm.init();

		ClusterMembersTreeNode clusterMembersTreeNode = (ClusterMembersTreeNode) findManagementTreeNode(request);
		// The children are filled in here so the loop below has the server nodes to read.
		clusterMembersTreeNode.addChildren();

		ManagementFacade mf = getManagementFacade();

		List<AppServer> listOfAppservers = new ArrayList<AppServer>();
		for (AppServerTreeNode appServerTreeNode : (Collection<AppServerTreeNode>) clusterMembersTreeNode
				.getChildren()) {
			AppServer appServer = mf.getAppServer(appServerTreeNode.getDomainName(), appServerTreeNode.getServerName());
			// The link lets each table row point back at its server node in the tree.
			appServer.setLink(calculateNodeLink(appServerTreeNode));
			listOfAppservers.add(appServer);
		}
		// The table is keyed by the name property, and delete later reads rows back from this same
		// table by index.
		TableList tl = new TableList("name");
		tl.setElements(listOfAppservers);
		clusterMembersForm.setList(tl);
		clusterMembersForm.setClusterName(clusterMembersTreeNode.getClusterName());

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
		ClusterMembersForm clusterMembersForm = (ClusterMembersForm) form;
		TableList tableList = clusterMembersForm.getList();
		Management mgmtEJB = getManagementEJB();
		ManagementFacade mf = getManagementFacade();

		Eb removeCommand;
		ClusterMembersTreeNode clusterMembersTreeNode = (ClusterMembersTreeNode) findManagementTreeNode(request);
		// The cluster is looked up only to get its system name for the removal command.
		Cluster cluster = mf.getCluster(clusterMembersTreeNode.getDomainName(), clusterMembersTreeNode.getServerName(), 
								clusterMembersTreeNode.getClusterName());

		// One command object is reused for every ticked server, and only the server name changes
		// between runs, so the server name set from the tree node is replaced before the first
		// execute.
		removeCommand = new SystemRemoveCommandImpl();
		removeCommand.setManagementEJB(mgmtEJB);
		removeCommand.setDomainName(clusterMembersTreeNode.getDomainName());
		removeCommand.setServerName(clusterMembersTreeNode.getServerName());
		removeCommand.setSystemName(cluster.getSystemName());
		removeCommand.setManagementCommandLog(new a(log));

		List<AppServer> list = new ArrayList<AppServer>();

		// Delete flags are strings that run parallel to the table rows, so flag i belongs to
		// element i. new Boolean(String) is true only for "true" in any case, so flags
		// ["true","false","true"] select rows 0 and 2.
		for (int i = 0; i < tableList.getDeleteElement().size(); i++) {
			if (new Boolean((String) tableList.getDeleteElement().get(i))
					.booleanValue()) {
				AppServer appServer = (AppServer) tableList.getElement(i);
				list.add(appServer);

				removeCommand.setServerName(appServer.getName());
				// A failed validation or execution ends the whole request at once. Servers removed
				// earlier in the loop stay in the table because the cleanup below is not reached.
				if (!removeCommand.validate()) {
					throw new JMXCommandValidationException("ClusterRemoveCommand not valid while trying to remove cluster member");
				}
				
				try {
					removeCommand.execute();
				} catch (Exception e) {
					throw new JMXCommunicationException("Error while trying to remove cluster member", e);
				}
			}
		}

		// Rows are taken out only after the loop, so removing them cannot shift the indexes the
		// loop pairs with the flags.
		Iterator<AppServer> appServerIterator = list.iterator();
		while (appServerIterator.hasNext()) {
			tableList.remove(appServerIterator.next());
		}

		resetDeleteList(tableList, clusterMembersForm);

		return mapping.findForward("delete");
	}
}
