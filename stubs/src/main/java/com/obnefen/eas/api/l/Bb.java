// Stand-in for the application server: command interface for the system change command (implemented by SystemChangeCommandImpl).
package com.obnefen.eas.api.l;

public interface Bb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setSystemName(String systemName);

    void setDescription(String description);

    void setAutoRestart(boolean autoRestart);

    void setContainerRunLevel(String containerRunLevel);

    void setMonitoringInterval(String monitoringInterval);

    void setSecurityRealm(String securityRealm);

    void setVolumeInflateStrategy(String volumeInflateStrategy);

    void setKernelContainer(boolean kernelContainer);

    boolean validate();

    void execute() throws Exception;
}
