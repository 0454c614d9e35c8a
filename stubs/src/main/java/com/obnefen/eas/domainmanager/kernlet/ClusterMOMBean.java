// Stand-in for the application server: management interface of one cluster.
package com.obnefen.eas.domainmanager.kernlet;

public interface ClusterMOMBean
{
    String getSystemContainerName();

    String getDescription();

    int getReplicationLevel();

    String[] getClusterMemberNames();
}
