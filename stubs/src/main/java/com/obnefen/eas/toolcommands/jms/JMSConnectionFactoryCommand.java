// Stand-in for the application server: the settings the JMS connection factory commands take.
package com.obnefen.eas.toolcommands.jms;

import com.obnefen.eas.toolcommands.AbstractCommand;

public abstract class JMSConnectionFactoryCommand extends AbstractCommand
{
    protected String factoryName;
    protected String clientID;
    protected String factoryPassword;
    protected String factoryUserName;
    protected String jndiName;
    protected String kind;
    protected String description;

    public void setFactoryName(String factoryName) { this.factoryName = factoryName; }
    public void setClientID(String clientID) { this.clientID = clientID; }
    public void setFactoryPassword(String factoryPassword) { this.factoryPassword = factoryPassword; }
    public void setFactoryUserName(String factoryUserName) { this.factoryUserName = factoryUserName; }
    public void setJndiName(String jndiName) { this.jndiName = jndiName; }
    public void setKind(String kind) { this.kind = kind; }
    public void setDescription(String description) { this.description = description; }

    public boolean validate()
    {
        return !isEmpty(factoryName);
    }
}
