// Stand-in for the application server: command interface for the system stop command (implemented by SystemStopCommandImpl).
package com.obnefen.eas.api.l;

public interface Ib
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setSystemName(String systemName);

    boolean validate();

    void execute() throws Exception;
}
