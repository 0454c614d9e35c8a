/*
 * Builds the tree branch that lists the member servers of one cluster, each shown as an
 * application-server node. The node is created with a null server name and keeps the cluster name
 * in its own field. addChildren asks the management facade for the cluster's member names and
 * rebuilds the child list from them. Text and link fall back to fixed defaults when the superclass
 * has none.
 */
package com.obnefen.eas.management3.treemodel.cluster;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.appserver.AppServerTreeNode;
import com.obnefen.eas.util.Util;

/**
 * A subtree branch that contains all of the members in the cluster.
 */
public class ClusterMembersTreeNode extends AbstractManagementTreeNode {
    private final String clusterName;

    public ClusterMembersTreeNode(String domainName, String clusterName, ManagementTreeNode parent) {
        // The server name is passed as null; the cluster name, held below, is what scopes this
        // branch.
        super(domainName, null, parent);
        this.clusterName = clusterName;
    }

    public String getText() {
        if (null == super.getText()) {
            return "Cluster Members";
        } else {
            return super.getText();
        }
    }

    public String getLink() {
        if (null == super.getLink()) {
            return "clustermembers.do";
        } else {
            return super.getLink();
        }
    }

    public String getNodeID() {
        String x[] = this.getClass().getName().split("\\.");
        // The ID joins domain, cluster name and simple class name, e.g. domain "d1" and cluster
        // "c1" give "d1c1ClusterMembersTreeNode", so member branches of different clusters get
        // different IDs.
        return getDomainName() + clusterName + x[x.length - 1];
    }

    public void addChildren() {
        try {
            // Clearing first makes repeated calls replace the children instead of appending
            // duplicates.
            removeAllChildren();
            //Create a child node for every member in this cluster.
            String[] appServerNames = getManagementFacade().getClusterMemberNames(getDomainName(), Util.getServerName(), clusterName);
            for (int i = 0; i < appServerNames.length; i++) {
                AppServerTreeNode sn = new AppServerTreeNode(getDomainName(), appServerNames[i], this);
                addChild(sn);
            }
        } catch (Exception ex) {
            // A failure is only printed; the branch keeps whatever children were added before the
            // error, possibly none.
            ex.printStackTrace();
        }
    }

    public String getClusterName() {
        return clusterName;
    }
}
