// Stand-in for the application server: command interface for the system create command (implemented by SystemCreateCommandImpl).
package com.obnefen.eas.api.l;

public interface SystemCreateCommand
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setSystemName(String systemName);

    void setDescription(String description);

    boolean validate();

    void execute() throws Exception;
}
