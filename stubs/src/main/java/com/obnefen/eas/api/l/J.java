// Stand-in for the application server: command interface for the JDBC create data source command (implemented by JDBCCreateDataSourceCommandImpl).
package com.obnefen.eas.api.l;

public interface J
{
    void setServerName(String serverName);

    void setManagementEJB(javax.management.j2ee.Management managementEJB);

    void setManagementCommandLog(com.obnefen.eas.util.a log);

    void setResourceName(String resourceName);

    void setDescription(String description);

    void setCmpTypeMapping(String cmpTypeMapping);

    void setDriverClassname(String driverClassname);

    void setJndiName(String jndiName);

    void setDriverProperties(java.util.Properties driverProperties);

    void setConnectUrl(String connectUrl);

    void setDatabasePassword(String databasePassword);

    void setDatabaseUsername(String databaseUsername);

    void setIdleTimeout(String idleTimeout);

    void setMaxConnections(String maxConnections);

    void setPreparedStatementCacheSize(String preparedStatementCacheSize);

    void setTimeToLive(String timeToLive);

    boolean validate();

    void execute() throws Exception;
}
