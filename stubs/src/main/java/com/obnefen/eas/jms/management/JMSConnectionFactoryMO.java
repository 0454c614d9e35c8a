// Stand-in for the application server: one JMS connection factory's configuration.
package com.obnefen.eas.jms.management;

public class JMSConnectionFactoryMO implements JMSConnectionFactoryMOMBean
{
    private String clientID;
    private String description;
    private String password;
    private String userName;
    private String type;
    private String jndiName;

    public String getClientID() { return clientID; }
    public void setClientID(String clientID) { this.clientID = clientID; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getType() { return type; }
    public void setType(String kind) { this.type = JMSResourceMO.typeOf(kind, "ConnectionFactory"); }
    public String getJndiName() { return jndiName; }
    public void setJndiName(String jndiName) { this.jndiName = jndiName; }
}
