// Stand-in for the application server: command interface for the realm addmember command (implemented by RealmAddmemberCommandImpl).
package com.obnefen.eas.api.l;

public interface eb
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setRealm(String realm);

    void setGroup(String group);

    void setUser(String user);

    boolean validate();

    void execute() throws Exception;
}
