// Stand-in for the application server: management interface of one mail configuration.
package com.obnefen.eas.mail;

public interface MailConfMOMBean
{
    String getDescription();

    String getJndiName();

    String getMailFrom();

    String getMailHost();

    String getMailUser();
}
