// Stand-in for the application server: creates a JMS destination ("Queue" or "Topic") on the server.
package com.obnefen.eas.toolcommands.jms;

import com.obnefen.eas.api.l.Q;

public class JMSCreateDestinationCommandImpl extends JMSDestinationCommand implements Q
{
    public boolean validate()
    {
        return super.validate() && !isEmpty(kind);
    }

    public void execute() throws Exception
    {
        invoke("JMSResource", null, "createDestination", destinationName, kind, errorDestination,
                Integer.valueOf(maxRetransmit), retransmitDelay, jndiName, description);
    }
}
