// Stand-in for the application server: command interface for the archive change command (implemented by ArchiveChangeCommandImpl).
package com.obnefen.eas.api.l;

public interface c
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setAppName(String appName);

    void setVersion(String version);

    void setSystemName(String systemName);

    void setActivation(boolean activation);

    void setRestart(boolean restart);

    void setProperties(java.util.Properties properties);

    boolean validate();

    void execute() throws Exception;
}
