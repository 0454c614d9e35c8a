// Stand-in for the application server: creates a mail configuration on the server.
package com.obnefen.eas.toolcommands.mail;

import com.obnefen.eas.api.l.MailCreateConfigurationCommand;

public class MailCreateConfigurationCommandImpl extends MailConfigurationCommand implements MailCreateConfigurationCommand
{
    public void execute() throws Exception
    {
        invoke("MailResource", null, "createMailConf", name, jndiName, mailHost, mailUser, mailFrom, description);
    }
}
