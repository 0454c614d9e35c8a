// Stand-in for the application server: management interface of one JDBC driver (property info, test connection).
package com.obnefen.eas.jdbcpool.management;

public interface JDBCDriverMOMBean
{
    com.obnefen.eas.api.management.model.DriverPropertyInfo[] getPropertyInfo(String url, java.util.Properties prop);

    boolean isDataSource();

    void testConnection(java.util.Properties props);
}
