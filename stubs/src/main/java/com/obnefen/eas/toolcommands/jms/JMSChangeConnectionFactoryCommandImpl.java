// Stand-in for the application server: changes a JMS connection factory; a password left unset stays as it is.
package com.obnefen.eas.toolcommands.jms;

import com.obnefen.eas.api.l.N;

public class JMSChangeConnectionFactoryCommandImpl extends JMSConnectionFactoryCommand implements N
{
    public void execute() throws Exception
    {
        String type = "JMSConnectionFactory";
        if (kind != null)
        {
            setAttribute(type, factoryName, "Type", kind);
        }
        setAttribute(type, factoryName, "ClientID", clientID);
        setAttribute(type, factoryName, "UserName", factoryUserName);
        if (factoryPassword != null)
        {
            setAttribute(type, factoryName, "Password", factoryPassword);
        }
        setAttribute(type, factoryName, "JndiName", jndiName);
        setAttribute(type, factoryName, "Description", description);
    }
}
