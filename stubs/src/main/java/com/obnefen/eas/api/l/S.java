// Stand-in for the application server: command interface for the JMS remove destination command (implemented by JMSRemoveDestinationCommandImpl).
package com.obnefen.eas.api.l;

public interface S
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setDestinationName(String destinationName);

    boolean validate();

    void execute() throws Exception;
}
