// Stand-in for the application server: command interface for the change JTA command (implemented by ChangeJTACommandImpl).
package com.obnefen.eas.api.l;

public interface JTAChangeCommand
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setTmName(String tmName);

    void setGlobalBind(boolean globalBind);

    void setDefaultTransactionTimeout(String defaultTransactionTimeout);

    boolean validate();

    void execute() throws Exception;
}
