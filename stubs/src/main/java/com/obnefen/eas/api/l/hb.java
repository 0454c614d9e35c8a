// Stand-in for the application server: command interface for the realm create command (implemented by RealmCreateCommandImpl).
package com.obnefen.eas.api.l;

public interface hb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setRealmName(String realmName);

    void setRealmClass(String realmClass);

    void setExtraPrefs(String extraPrefs);

    void setDescription(String description);

    boolean validate();

    void execute() throws Exception;
}
