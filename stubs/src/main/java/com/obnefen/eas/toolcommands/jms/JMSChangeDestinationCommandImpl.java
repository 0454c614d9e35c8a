// Stand-in for the application server: changes a JMS destination's settings.
package com.obnefen.eas.toolcommands.jms;

import com.obnefen.eas.api.l.P;

public class JMSChangeDestinationCommandImpl extends JMSDestinationCommand implements P
{
    public void execute() throws Exception
    {
        String type = "JMSDestination";
        if (kind != null)
        {
            setAttribute(type, destinationName, "Type", kind);
        }
        setAttribute(type, destinationName, "ErrorDestination", errorDestination);
        setAttribute(type, destinationName, "MaxRetransmit", Integer.valueOf(maxRetransmit));
        setAttribute(type, destinationName, "RetransmitDelay", retransmitDelay);
        setAttribute(type, destinationName, "JndiName", jndiName);
        setAttribute(type, destinationName, "Description", description);
    }
}
