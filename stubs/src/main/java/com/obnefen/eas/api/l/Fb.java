// Stand-in for the application server: command interface for the system restart command (implemented by SystemRestartCommandImpl).
package com.obnefen.eas.api.l;

public interface Fb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setSystemName(String systemName);

    boolean validate();

    void execute() throws Exception;
}
