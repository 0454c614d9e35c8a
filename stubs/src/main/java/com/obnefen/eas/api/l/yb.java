// Stand-in for the application server: command interface that creates an SSL key store or trust store (implemented by eas.toolcommands.a.c).
package com.obnefen.eas.api.l;

public interface yb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setName(String name);

    void setPassword(String password);

    void setType(String type);

    void setPath(String path);

    void setLocal(boolean local);

    void setTrustStore(boolean trustStore);

    boolean validate();

    void execute() throws Exception;
}
