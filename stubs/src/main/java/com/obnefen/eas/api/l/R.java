// Stand-in for the application server: command interface for the JMS remove connection factory command (implemented by JMSRemoveConnectionFactoryCommandImpl).
package com.obnefen.eas.api.l;

public interface R
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setFactoryName(String factoryName);

    boolean validate();

    void execute() throws Exception;
}
