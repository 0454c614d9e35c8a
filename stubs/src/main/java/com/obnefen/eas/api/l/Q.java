// Stand-in for the application server: command interface for the JMS create destination command (implemented by JMSCreateDestinationCommandImpl).
package com.obnefen.eas.api.l;

public interface Q
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setDestinationName(String destinationName);

    void setDescription(String description);

    void setErrorDestination(String errorDestination);

    void setJndiName(String jndiName);

    void setKind(String kind);

    void setMaxRetransmit(int maxRetransmit);

    void setRetransmitDelay(String retransmitDelay);

    boolean validate();

    void execute() throws Exception;
}
