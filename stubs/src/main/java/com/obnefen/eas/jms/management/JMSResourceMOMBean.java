// Stand-in for the application server: management interface of the JMS resource (connection factories, destinations).
package com.obnefen.eas.jms.management;

public interface JMSResourceMOMBean
{
    String[] getConnectionFactoryNames();

    String[] getDestinationNames();
}
