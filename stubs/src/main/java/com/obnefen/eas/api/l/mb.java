// Stand-in for the application server: command interface for the realm removemember command (implemented by RealmRemovememberCommandImpl).
package com.obnefen.eas.api.l;

public interface mb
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
