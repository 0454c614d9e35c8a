// Stand-in for the application server: command interface for the realm adduser command (implemented by RealmAdduserCommandImpl).
package com.obnefen.eas.api.l;

public interface fb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setRealm(String realm);

    void setRealmUser(String realmUser);

    void setRealmPassword(String realmPassword);

    boolean validate();

    void execute() throws Exception;
}
