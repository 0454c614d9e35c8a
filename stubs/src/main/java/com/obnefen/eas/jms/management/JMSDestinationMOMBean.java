// Stand-in for the application server: management interface of one JMS destination.
package com.obnefen.eas.jms.management;

public interface JMSDestinationMOMBean
{
    String getErrorDestination();

    void setErrorDestination(String errorDestination);

    String getDescription();

    void setDescription(String description);

    int getMaxRetransmit();

    void setMaxRetransmit(int maxRetransmit);

    String getRetransmitDelay();

    void setRetransmitDelay(String retransmitDelay);

    String getType();

    void setType(String kind);

    String getJndiName();

    void setJndiName(String jndiName);
}
