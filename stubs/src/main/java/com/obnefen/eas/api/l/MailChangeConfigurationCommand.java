// Stand-in for the application server: command interface for the mail change configuration command (implemented by MailChangeConfigurationCommandImpl).
package com.obnefen.eas.api.l;

public interface MailChangeConfigurationCommand
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setName(String name);

    void setMailFrom(String mailFrom);

    void setDescription(String description);

    void setJndiName(String jndiName);

    void setMailHost(String mailHost);

    void setMailUser(String mailUser);

    boolean validate();

    void execute() throws Exception;
}
