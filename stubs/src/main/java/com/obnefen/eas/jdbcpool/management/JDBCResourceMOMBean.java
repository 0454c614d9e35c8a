// Stand-in for the application server: management interface of the JDBC resource (data sources, pooled data sources, drivers, CMP type mappings).
package com.obnefen.eas.jdbcpool.management;

public interface JDBCResourceMOMBean
{
    String[] getJdbcDataSourceNames();

    String[] getJdbcPooledDataSourceNames();

    String[] getJdbcDriverNames();

    String[] getCMPTypeMappingNames();

    void scanForJdbcDrivers();

    void createDataSource(String name, String jndiName, String description, String cmpTypeMapping, String driverClass,
            java.util.Properties properties, java.util.Properties loaderProperties);

    void removeDataSource(String name);

    void createPooledDataSource(String name, String dataSourceJndiName, String description, String jndiName,
            String maxPoolSize, String connectionTestInterval, String connectionTestStatement);

    void removePooledDataSource(String name);

    void createCMPTypeMapping(String name, String description, String typeMap);

    void removeCMPTypeMapping(String name);
}
