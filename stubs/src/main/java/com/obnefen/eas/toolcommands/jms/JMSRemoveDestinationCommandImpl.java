// Stand-in for the application server: removes a JMS destination from the server.
package com.obnefen.eas.toolcommands.jms;

import com.obnefen.eas.api.l.JMSRemoveDestinationCommand;
import com.obnefen.eas.api.l.S;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class JMSRemoveDestinationCommandImpl extends AbstractCommand implements S, JMSRemoveDestinationCommand
{
    private String destinationName;

    public void setDestinationName(String destinationName)
    {
        this.destinationName = destinationName;
    }

    public boolean validate()
    {
        return !isEmpty(destinationName);
    }

    public void execute() throws Exception
    {
        invoke("JMSResource", null, "removeDestination", destinationName);
    }
}
