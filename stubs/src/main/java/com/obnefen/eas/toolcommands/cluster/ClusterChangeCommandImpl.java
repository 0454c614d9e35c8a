// Stand-in for the application server: changes the settings of a cluster of the domain.
package com.obnefen.eas.toolcommands.cluster;

public class ClusterChangeCommandImpl extends ClusterCommand {

    public void execute() throws Exception {
        setAttribute("Cluster", clusterName, "Description", description);
        setAttribute("Cluster", clusterName, "SystemContainerName", systemName);
        setAttribute("Cluster", clusterName, "ReplicationLevel",
                Integer.valueOf(replicationLevel == null ? 0 : replicationLevel.intValue()));
    }
}
