// Stand-in for the application server: management interface of one cluster.
package com.obnefen.eas.domainmanager.kernlet;

public interface ClusterMOMBean
{
    String getSystemContainerName();

    void setSystemContainerName(String systemContainerName);

    String getDescription();

    void setDescription(String description);

    int getReplicationLevel();

    void setReplicationLevel(int replicationLevel);

    String[] getClusterMemberNames();
}
