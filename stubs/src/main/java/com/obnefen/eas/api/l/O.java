// Stand-in for the application server: command interface for the JMS create connection factory command (implemented by JMSCreateConnectionFactoryCommandImpl).
package com.obnefen.eas.api.l;

public interface O
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setFactoryName(String factoryName);

    void setClientID(String clientID);

    void setFactoryPassword(String factoryPassword);

    void setFactoryUserName(String factoryUserName);

    void setJndiName(String jndiName);

    void setDescription(String description);

    void setKind(String kind);

    boolean validate();

    void execute() throws Exception;
}
