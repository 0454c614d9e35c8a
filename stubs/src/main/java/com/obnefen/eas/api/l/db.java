// Stand-in for the application server: command interface for the realm addgroup command (implemented by RealmAddgroupCommandImpl).
package com.obnefen.eas.api.l;

public interface db
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setRealm(String realm);

    void setGroup(String group);

    boolean validate();

    void execute() throws Exception;
}
