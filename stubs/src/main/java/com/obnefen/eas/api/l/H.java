// Stand-in for the application server: command interface for the JDBC change pooled data source command (implemented by JDBCChangePooledDataSourceCommandImpl).
package com.obnefen.eas.api.l;

public interface H
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setResourceName(String resourceName);

    void setDataSourceJndiName(String dataSourceJndiName);

    void setDescription(String description);

    void setJndiName(String jndiName);

    void setMaxPoolSizeInt(String maxPoolSizeInt);

    void setConnectionTestStatement(String connectionTestStatement);

    void setConnectionTestInterval(String connectionTestInterval);

    boolean validate();

    void execute() throws Exception;
}
