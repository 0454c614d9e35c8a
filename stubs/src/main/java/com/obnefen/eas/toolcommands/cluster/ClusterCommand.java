// Stand-in for the application server: what the cluster commands share; a cluster belongs to the domain, not to a server.
package com.obnefen.eas.toolcommands.cluster;

import com.obnefen.eas.toolcommands.AbstractCommand;

public abstract class ClusterCommand extends AbstractCommand {

    protected String clusterName;
    protected String systemName;
    protected String description;
    protected Integer replicationLevel;

    /** The domain's managed objects are named without a server, whatever server the caller names. */
    public void setServerName(String serverName) {
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReplicationLevel(Integer replicationLevel) {
        this.replicationLevel = replicationLevel;
    }

    public boolean validate() {
        return !isEmpty(clusterName);
    }
}
