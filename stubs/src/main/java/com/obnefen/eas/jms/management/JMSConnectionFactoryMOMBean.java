// Stand-in for the application server: management interface of one JMS connection factory.
package com.obnefen.eas.jms.management;

public interface JMSConnectionFactoryMOMBean
{
    String getClientID();

    void setClientID(String clientID);

    String getDescription();

    void setDescription(String description);

    String getPassword();

    void setPassword(String password);

    String getUserName();

    void setUserName(String userName);

    String getType();

    void setType(String kind);

    String getJndiName();

    void setJndiName(String jndiName);
}
