// Stand-in for the application server: command interface for the system create command (implemented by SystemCreateCommandImpl).
package com.obnefen.eas.api.l;

public interface Cb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setSystemName(String systemName);

    void setDescription(String description);

    void setAutoRestart(boolean autoRestart);

    void setMonitoringInterval(String monitoringInterval);

    void setSecurityRealm(String securityRealm);

    void setVolumeInflateStrategy(String volumeInflateStrategy);

    void setContainerRunLevel(String containerRunLevel);

    boolean validate();

    void execute() throws Exception;
}
