/*
 * Struts actions for adding an application server to a cluster. initCreate offers the app servers
 * that are not yet members of the selected cluster. create makes the chosen one a member by
 * creating on it a system container with the cluster's system name. The cluster is read through
 * the management facade, and the container is created through the management EJB.
 */
package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.api.l.SystemCreateCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.Cluster;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.cluster.ClusterMembersTreeNode;
import com.obnefen.eas.toolcommands.system.SystemCreateCommandImpl;
import com.obnefen.eas.util.Util;

import java.util.Arrays;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ClusterMemberAction extends ManagementAction {
	final static Category log = Category.getInstance(ClusterMemberAction.class);

	public ActionForward initCreate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ClusterMemberForm clusterMemberForm = (ClusterMemberForm) form;
		clusterMemberForm.init();

		ManagementFacade mf = getManagementFacade();

		ClusterMembersTreeNode clusterMembersTN = (ClusterMembersTreeNode) findManagementTreeNode(request);
		String domainName = clusterMembersTN.getDomainName();
		// The server name comes from Util, while the domain and cluster names come from the tree
		// node.
		String serverName = Util.getServerName();
		String clusterName = clusterMembersTN.getClusterName();

		String[] availableApps, allApps, members;
		allApps = mf.getAppServerNames(domainName, serverName); // all
		members = mf.getClusterMemberNames(domainName, serverName, clusterName); // members

		// Sized as all app servers minus current members, e.g. 5 servers with 2 members give 3
		// slots. The loop below fills them in order with the names that match no member.
		availableApps = new String[allApps.length - members.length];

		// Fill in available appservers
		for (int i = 0, ind = 0; i < allApps.length; i++) {
			boolean available = true;

			for (int j = 0; j < members.length; j++) {
				if (allApps[i].equals(members[j])) {
					available = false;
					break;
				}
			}

			if (available)
				availableApps[ind++] = allApps[i];
		}

		// Set available appservers
		clusterMemberForm.setAvailableAppServerNames(availableApps);
		
		// Sorting after the hand-off still reorders what the form holds, because the form stores
		// this same array. The alphabetically first name becomes the default; with no names,
		// appServerName is left unchanged.
		if (availableApps.length > 0) {
			Arrays.sort(availableApps);
			clusterMemberForm.setAppServerName(availableApps[0]);
		}

		clusterMemberForm.setClusterName(clusterName);

		return mapping.findForward("success");

	}

	public ActionForward appServerChanged(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Only redisplays the page; nothing is read or changed.
		return mapping.findForward("success");
	}
	
	public ActionForward create(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ClusterMemberForm clusterMemberForm = (ClusterMemberForm) form;

		Management m = getManagementEJB();
		ManagementFacade mf = getManagementFacade();

		// The cluster is looked up with Util's domain and server names and the cluster name the
		// form carried from initCreate.
		Cluster cluster = mf.getCluster(Util.getDomainName(), Util.getServerName(), clusterMemberForm.getClusterName());

		SystemCreateCommand scc = new SystemCreateCommandImpl();
		scc.setServerName(clusterMemberForm.getAppServerName());
		scc.setManagementEJB(m);
		scc.setManagementCommandLog(new com.obnefen.eas.util.Log4jCommandLog(log));

		String systemName = cluster.getSystemName();

		scc.setSystemName(systemName);
		// Builds e.g. "System sys1 is associated with the c1 cluster" from the cluster's system
		// name and cluster name.
		scc.setDescription(new StringBuffer("System ").append(systemName).append(" is associated with the ").append(
				cluster.getName()).append(" cluster").toString());

		if (!scc.validate()) {
			throw new JMXCommandValidationException("SystenCreateCommand not valid while trying to create System Container");
		}

		try {
			// The stack trace is printed before the failure is rethrown as
			// JMXCommunicationException with the original as its cause.
			scc.execute();
		} catch (Exception e) {
			e.printStackTrace();
			throw new JMXCommunicationException("Error while trying to create System Container", e);
		}

		return mapping.findForward("create");

	}

}
