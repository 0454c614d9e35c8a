// Stand-in for the application server: command interface for the JDBC change data source command (implemented by JDBCChangeDataSourceCommandImpl).
package com.obnefen.eas.api.l;

public interface G
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setResourceName(String resourceName);

    void setCmpTypeMapping(String cmpTypeMapping);

    void setDescription(String description);

    void setDriverProperties(java.util.Properties driverProperties);

    void setDataSourceLoaderProperties(java.util.Properties dataSourceLoaderProperties);

    void setJndiName(String jndiName);

    boolean validate();

    void execute() throws Exception;
}
