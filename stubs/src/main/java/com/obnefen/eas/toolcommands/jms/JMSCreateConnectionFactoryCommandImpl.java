// Stand-in for the application server: creates a JMS connection factory ("Queue" or "Topic") on the server.
package com.obnefen.eas.toolcommands.jms;

import com.obnefen.eas.api.l.O;

public class JMSCreateConnectionFactoryCommandImpl extends JMSConnectionFactoryCommand implements O
{
    public boolean validate()
    {
        return super.validate() && !isEmpty(kind);
    }

    public void execute() throws Exception
    {
        invoke("JMSResource", null, "createConnectionFactory", factoryName, kind, clientID, factoryUserName,
                factoryPassword, jndiName, description);
    }
}
