// Stand-in for the application server: the settings the mail configuration commands take.
package com.obnefen.eas.toolcommands.mail;

import com.obnefen.eas.toolcommands.AbstractCommand;

public abstract class MailConfigurationCommand extends AbstractCommand
{
    protected String name;
    protected String description;
    protected String jndiName;
    protected String mailFrom;
    protected String mailHost;
    protected String mailUser;

    public void setName(String name) { this.name = name; }
    public void setDescription(String description) { this.description = description; }
    public void setJndiName(String jndiName) { this.jndiName = jndiName; }
    public void setMailFrom(String mailFrom) { this.mailFrom = mailFrom; }
    public void setMailHost(String mailHost) { this.mailHost = mailHost; }
    public void setMailUser(String mailUser) { this.mailUser = mailUser; }

    public boolean validate()
    {
        return !isEmpty(name);
    }
}
