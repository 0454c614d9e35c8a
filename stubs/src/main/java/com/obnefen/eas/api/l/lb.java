// Stand-in for the application server: command interface for the realm remove command (implemented by RealmRemoveCommandImpl).
package com.obnefen.eas.api.l;

public interface lb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setRealmName(String realmName);

    boolean validate();

    void execute() throws Exception;
}
