// Stand-in for the application server: removes a mail configuration from the server.
package com.obnefen.eas.toolcommands.mail;

import com.obnefen.eas.api.l.MailRemoveConfigurationCommand;

public class MailRemoveConfigurationCommandImpl extends MailConfigurationCommand implements MailRemoveConfigurationCommand
{
    public void execute() throws Exception
    {
        invoke("MailResource", null, "removeMailConf", name);
    }
}
