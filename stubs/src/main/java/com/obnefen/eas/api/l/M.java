// Stand-in for the application server: command interface for the JDBC remove pooled data source command (implemented by JDBCRemovePooledDataSourceCommandImpl).
package com.obnefen.eas.api.l;

public interface M
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setResourceName(String resourceName);

    boolean validate();

    void execute() throws Exception;
}
