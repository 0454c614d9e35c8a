// Stand-in for the application server: command interface that changes the thread pools of the ORB (implemented by eas.toolcommands.e).
package com.obnefen.eas.api.l;

public interface m
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setThreadPoolName(String threadPoolName);

    void setAcceptorThreadPoolName(String acceptorThreadPoolName);

    boolean validate();

    void execute() throws Exception;
}
