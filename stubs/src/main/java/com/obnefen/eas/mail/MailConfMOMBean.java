// Stand-in for the application server: management interface of one mail configuration.
package com.obnefen.eas.mail;

public interface MailConfMOMBean
{
    String getDescription();

    void setDescription(String description);

    String getJndiName();

    void setJndiName(String jndiName);

    String getMailFrom();

    void setMailFrom(String mailFrom);

    String getMailHost();

    void setMailHost(String mailHost);

    String getMailUser();

    void setMailUser(String mailUser);
}
