// Stand-in for the application server: command interface for the system start command (implemented by SystemStartCommandImpl).
package com.obnefen.eas.api.l;

public interface Hb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setSystemName(String systemName);

    boolean validate();

    void execute() throws Exception;
}
