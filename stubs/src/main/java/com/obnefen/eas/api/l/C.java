// Stand-in for the application server: command interface for the HTTP remove endpoint command (implemented by HTTPRemoveEndpointCommandImpl).
package com.obnefen.eas.api.l;

public interface C
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setName(String name);

    boolean validate();

    void execute() throws Exception;
}
