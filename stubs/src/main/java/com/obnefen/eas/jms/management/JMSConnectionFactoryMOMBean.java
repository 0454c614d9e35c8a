// Stand-in for the application server: management interface of one JMS connection factory.
package com.obnefen.eas.jms.management;

public interface JMSConnectionFactoryMOMBean
{
    String getClientID();

    String getDescription();

    String getPassword();

    String getUserName();

    String getType();

    String getJndiName();
}
