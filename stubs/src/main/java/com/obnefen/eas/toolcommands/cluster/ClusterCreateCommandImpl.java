// Stand-in for the application server: creates a cluster of the domain.
package com.obnefen.eas.toolcommands.cluster;

import com.obnefen.eas.api.l.ClusterCreateCommand;

public class ClusterCreateCommandImpl extends ClusterCommand implements ClusterCreateCommand {

    public void execute() throws Exception {
        invoke("J2EEDomain", null, "createCluster", clusterName, systemName, description,
                Integer.valueOf(replicationLevel == null ? 0 : replicationLevel.intValue()));
    }
}
