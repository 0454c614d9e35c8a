// Stand-in for the application server: command interface that removes an SSL key store or trust store by name (implemented by eas.toolcommands.a.e).
package com.obnefen.eas.api.l;

public interface Ab
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setName(String name);

    boolean validate();

    void execute() throws Exception;
}
