// Stand-in for the application server: management interface of the mail resource (mail configurations).
package com.obnefen.eas.mail;

public interface MailResourceMOMBean
{
    String[] getMailConfNames();

    void createMailConf(String name, String jndiName, String mailHost, String mailUser, String mailFrom,
            String description) throws Exception;

    void removeMailConf(String name) throws Exception;
}
