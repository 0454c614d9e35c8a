// Stand-in for the application server: management interface of the JMS resource (connection factories, destinations).
package com.obnefen.eas.jms.management;

public interface JMSResourceMOMBean
{
    String[] getConnectionFactoryNames();

    String[] getDestinationNames();

    void createConnectionFactory(String name, String kind, String clientID, String userName, String password,
            String jndiName, String description) throws Exception;

    void removeConnectionFactory(String name) throws Exception;

    void createDestination(String name, String kind, String errorDestination, int maxRetransmit,
            String retransmitDelay, String jndiName, String description) throws Exception;

    void removeDestination(String name) throws Exception;
}
