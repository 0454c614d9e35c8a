// Stand-in for the application server: management interface of the mail resource (mail configurations).
package com.obnefen.eas.mail;

public interface MailResourceMOMBean
{
    String[] getMailConfNames();
}
