// Stand-in for the application server: command interface for the JDBC remove CMP type mapping command (implemented by JDBCRemoveCMPTypeMappingCommandImpl).
package com.obnefen.eas.api.l;

public interface K
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setName(String name);

    boolean validate();

    void execute() throws Exception;
}
