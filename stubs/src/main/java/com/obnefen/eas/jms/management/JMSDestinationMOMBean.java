// Stand-in for the application server: management interface of one JMS destination.
package com.obnefen.eas.jms.management;

public interface JMSDestinationMOMBean
{
    String getErrorDestination();

    String getDescription();

    int getMaxRetransmit();

    String getRetransmitDelay();

    String getType();

    String getJndiName();
}
