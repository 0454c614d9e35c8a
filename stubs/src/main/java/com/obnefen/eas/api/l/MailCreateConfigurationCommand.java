// Stand-in for the application server: command interface for the mail create configuration command (implemented by MailCreateConfigurationCommandImpl).
package com.obnefen.eas.api.l;

public interface MailCreateConfigurationCommand
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setDescription(String description);

    void setJndiName(String jndiName);

    void setMailFrom(String mailFrom);

    void setMailHost(String mailHost);

    void setMailUser(String mailUser);

    void setName(String name);

    boolean validate();

    void execute() throws Exception;
}
