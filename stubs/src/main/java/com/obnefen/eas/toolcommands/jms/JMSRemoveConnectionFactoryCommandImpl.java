// Stand-in for the application server: removes a JMS connection factory from the server.
package com.obnefen.eas.toolcommands.jms;

import com.obnefen.eas.api.l.R;
import com.obnefen.eas.toolcommands.AbstractCommand;

public class JMSRemoveConnectionFactoryCommandImpl extends AbstractCommand implements R
{
    private String factoryName;

    public void setFactoryName(String factoryName)
    {
        this.factoryName = factoryName;
    }

    public boolean validate()
    {
        return !isEmpty(factoryName);
    }

    public void execute() throws Exception
    {
        invoke("JMSResource", null, "removeConnectionFactory", factoryName);
    }
}
