// Stand-in for the application server: command interface for the JDBC create pooled data source command (implemented by JDBCCreatePooledDataSourceCommandImpl).
package com.obnefen.eas.api.l;

public interface I
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setDataSourceJndiName(String dataSourceJndiName);

    void setDescription(String description);

    void setJndiName(String jndiName);

    void setMaxPoolSizeInt(String maxPoolSizeInt);

    void setResourceName(String resourceName);

    void setConnectionTestInterval(String connectionTestInterval);

    void setConnectionTestStatement(String connectionTestStatement);

    boolean validate();

    void execute() throws Exception;
}
