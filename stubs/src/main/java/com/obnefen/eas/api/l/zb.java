// Stand-in for the application server: command interface that removes a certificate from an SSL key store (implemented by eas.toolcommands.a.d).
package com.obnefen.eas.api.l;

public interface zb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setName(String name);

    void setKeyStoreName(String keyStoreName);

    void setKeyStorePassword(String keyStorePassword);

    boolean validate();

    void execute() throws Exception;
}
