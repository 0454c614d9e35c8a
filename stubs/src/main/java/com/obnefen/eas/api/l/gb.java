// Stand-in for the application server: command interface for the realm change command (implemented by RealmChangeCommandImpl).
package com.obnefen.eas.api.l;

public interface gb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setRealmName(String realmName);

    void setRealmClass(String realmClass);

    void setDescription(String description);

    void setExtraPrefs(String extraPrefs);

    boolean validate();

    void execute() throws Exception;
}
