// Stand-in for the application server: management interface of one JDBC data source.
package com.obnefen.eas.jdbcpool.management;

public interface JDBCDataSourceMOMBean
{
    String getJndiName();

    String getCMPTypeMapping();

    String getDescription();

    String getjdbcDriver();

    java.util.Properties getDataSourceProperties();

    java.util.Properties getDataSourceLoaderProperties();

    void change(String jndiName, String description, String cmpTypeMapping, java.util.Properties properties,
            java.util.Properties loaderProperties);
}
