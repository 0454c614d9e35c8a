// Stand-in for the application server: command interface for the JMS change connection factory command (implemented by JMSChangeConnectionFactoryCommandImpl).
package com.obnefen.eas.api.l;

public interface N
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setFactoryName(String factoryName);

    void setClientID(String clientID);

    void setFactoryPassword(String factoryPassword);

    void setFactoryUserName(String factoryUserName);

    void setJndiName(String jndiName);

    void setKind(String kind);

    void setDescription(String description);

    boolean validate();

    void execute() throws Exception;
}
