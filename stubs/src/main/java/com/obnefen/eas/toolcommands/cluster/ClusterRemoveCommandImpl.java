// Stand-in for the application server: removes a cluster from the domain.
package com.obnefen.eas.toolcommands.cluster;

import com.obnefen.eas.api.l.ClusterRemoveCommand;
import com.obnefen.eas.api.l.t;

public class ClusterRemoveCommandImpl extends ClusterCommand implements t, ClusterRemoveCommand {

    public void execute() throws Exception {
        invoke("J2EEDomain", null, "removeCluster", clusterName);
    }
}
