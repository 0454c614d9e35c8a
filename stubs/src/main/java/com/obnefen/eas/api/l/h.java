// Stand-in for the application server: command interface for the archive undeploy command (implemented by ArchiveUndeployCommandImpl).
package com.obnefen.eas.api.l;

public interface h
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setAppName(String appName);

    void setSystemName(String systemName);

    void setAppVersion(String appVersion);

    void setRestart(boolean restart);

    boolean validate();

    void execute() throws Exception;
}
