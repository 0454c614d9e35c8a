// Stand-in for the application server: changes a mail configuration's settings.
package com.obnefen.eas.toolcommands.mail;

import com.obnefen.eas.api.l.MailChangeConfigurationCommand;

public class MailChangeConfigurationCommandImpl extends MailConfigurationCommand implements MailChangeConfigurationCommand
{
    public void execute() throws Exception
    {
        setAttribute("MailConf", name, "JndiName", jndiName);
        setAttribute("MailConf", name, "MailHost", mailHost);
        setAttribute("MailConf", name, "MailUser", mailUser);
        setAttribute("MailConf", name, "MailFrom", mailFrom);
        setAttribute("MailConf", name, "Description", description);
    }
}
