// Stand-in for the application server: one mail configuration (JNDI name, mail host, user, sender).
package com.obnefen.eas.mail;

public class MailConfMO implements MailConfMOMBean
{
    private String description;
    private String jndiName;
    private String mailFrom;
    private String mailHost;
    private String mailUser;

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getJndiName() { return jndiName; }
    public void setJndiName(String jndiName) { this.jndiName = jndiName; }
    public String getMailFrom() { return mailFrom; }
    public void setMailFrom(String mailFrom) { this.mailFrom = mailFrom; }
    public String getMailHost() { return mailHost; }
    public void setMailHost(String mailHost) { this.mailHost = mailHost; }
    public String getMailUser() { return mailUser; }
    public void setMailUser(String mailUser) { this.mailUser = mailUser; }
}
