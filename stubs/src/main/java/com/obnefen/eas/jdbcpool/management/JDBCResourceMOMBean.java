// Stand-in for the application server: management interface of the JDBC resource (data sources, pooled data sources, drivers, CMP type mappings).
package com.obnefen.eas.jdbcpool.management;

public interface JDBCResourceMOMBean
{
    String[] getJdbcDataSourceNames();

    String[] getJdbcPooledDataSourceNames();

    String[] getJdbcDriverNames();

    String[] getCMPTypeMappingNames();

    void scanForJdbcDrivers();
}
