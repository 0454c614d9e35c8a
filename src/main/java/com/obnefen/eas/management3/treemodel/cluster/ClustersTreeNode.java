/*
 * Top branch listing every cluster the management facade reports for this domain and server.
 * addChildren makes one ClusterTreeNode per name, and each of those builds its own applications
 * and members subtree when expanded. Text and link fall back to fixed defaults when the superclass
 * has none.
 */
package com.obnefen.eas.management3.treemodel.cluster;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Subtree branch that contains all of the clusters subtrees.
 * See ClusterTreeNode
 */
public class ClustersTreeNode extends AbstractManagementTreeNode {
    public ClustersTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
        super(domainName, serverName, parent);
    }

    public String getText() {
        if (null == super.getText()) {
            return "Clusters";
        } else {
            return super.getText();
        }
    }

    public String getLink() {
        if (null == super.getLink()) {
            return "clusters.do";
        } else {
            return super.getLink();
        }
    }

    public String getNodeID() {
        String x[] = this.getClass().getName().split("\\.");
        // The ID is domain plus simple class name, e.g. "d1ClustersTreeNode"; two such nodes in
        // the same domain would share an ID.
        return getDomainName() + x[x.length - 1];
    }

    public void addChildren() {
        try {
            removeAllChildren();
            // An empty array leaves the branch empty, while a null result throws on the length
            // check and is caught below.
            String[] clusterNames = getManagementFacade().getClusterNames(getDomainName(), getServerName());
            for (int i = 0; i < clusterNames.length; i++) {
                ClusterTreeNode sn = new ClusterTreeNode(getDomainName(), getServerName(), clusterNames[i], this);
                addChild(sn);
            }
        } catch (Exception ex) {
            // On failure the stack trace is printed and any clusters added so far stay as
            // children.
            ex.printStackTrace();
        }
    }
}
