// Stand-in for the application server: command interface for the cluster remove command (implemented by ClusterRemoveCommandImpl).
package com.obnefen.eas.api.l;

public interface ClusterRemoveCommand
{
    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setClusterName(String clusterName);

    boolean validate();

    void execute() throws Exception;
}
