// Stand-in for the application server: command interface for the system remove command (implemented by SystemRemoveCommandImpl).
package com.obnefen.eas.api.l;

public interface Eb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setSystemName(String systemName);

    void setDomainName(String domainName);

    boolean validate();

    void execute() throws Exception;
}
