// Stand-in for the application server: command interface for the cluster create command (implemented by ClusterCreateCommandImpl).
package com.obnefen.eas.api.l;

public interface ClusterCreateCommand
{
    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setClusterName(String clusterName);

    void setSystemName(String systemName);

    void setDescription(String description);

    void setReplicationLevel(Integer replicationLevel);

    boolean validate();

    void execute() throws Exception;
}
