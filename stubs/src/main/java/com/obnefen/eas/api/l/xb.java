// Stand-in for the application server: command interface that saves the settings of an SSL key store or trust store (implemented by eas.toolcommands.a.b).
package com.obnefen.eas.api.l;

public interface xb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setDomainName(String domainName);

    void setSSLKeystore(com.obnefen.eas.security.SSLKeyStore keyStore);

    void execute() throws Exception;
}
