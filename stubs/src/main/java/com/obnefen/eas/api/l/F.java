// Stand-in for the application server: command interface for the JDBC create CMP type mapping command (implemented by JDBCCreateCMPTypeMappingCommandImpl).
package com.obnefen.eas.api.l;

public interface F
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setName(String name);

    void setDescription(String description);

    void setTypeMap(String typeMap);

    boolean validate();

    void execute() throws Exception;
}
