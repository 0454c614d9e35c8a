// Stand-in for the application server: command interface that changes the embedded database (HSQLDB) settings (implemented by eas.toolcommands.c).
package com.obnefen.eas.api.l;

public interface k
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setPort(String port);

    void setEnabled(boolean enabled);

    boolean validate();

    void execute() throws Exception;
}
