// Stand-in for the application server: command interface for the server stop command (implemented by ServerStopCommandImpl).
package com.obnefen.eas.api.l;

public interface ServerStopCommand
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    boolean validate();

    void execute() throws Exception;
}
