/*
 * Represents one named cluster, whose children are a fixed pair: an applications branch and a
 * cluster-members branch. Both children receive the cluster name as their second argument. Display
 * text defaults to the cluster name itself.
 */
package com.obnefen.eas.management3.treemodel.cluster;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.app.ApplicationsTreeNode;

/**
 * Represents a single cluster.
 */
public class ClusterTreeNode extends AbstractManagementTreeNode {
    private final String name;

    public ClusterTreeNode(String domainName, String serverName, String name, ManagementTreeNode parent) {
        super(domainName, serverName, parent);
        this.name = name;
    }

    public String getText() {
        if (null == super.getText()) {
            return name;
        } else {
            return super.getText();
        }
    }

    public String getLink() {
        if (null == super.getLink()) {
            return "cluster.do?newState=edit";
        } else {
            return super.getLink();
        }
    }

    public String getNodeID() {
        String x[] = this.getClass().getName().split("\\.");
        // The ID is domain, then simple class name, then cluster name, e.g. "d1ClusterTreeNodec1"
        // for domain "d1" and cluster "c1".
        return getDomainName() + x[x.length - 1] + name;
    }

    public void addChildren() {
        try {
            // Clearing first means each call leaves exactly the two children below, unless one of
            // the constructors throws.
            removeAllChildren();
            // The cluster name, not the server name from the constructor, is passed as the second
            // argument.
            addChild(new ApplicationsTreeNode(domainName, name, this));
            addChild(new ClusterMembersTreeNode(domainName, name, this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
