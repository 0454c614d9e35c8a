// Stand-in for the application server: management interface of one pooled JDBC data source.
package com.obnefen.eas.jdbcpool.management;

public interface JDBCPooledDataSourceMOMBean
{
    String getDataSourceJndiName() throws java.rmi.RemoteException;

    String getDescription() throws java.rmi.RemoteException;

    String getJndiName() throws java.rmi.RemoteException;

    String getMaxPoolSize() throws java.rmi.RemoteException;

    String getConnectionTestInterval() throws java.rmi.RemoteException;

    String getConnectionTestStatement() throws java.rmi.RemoteException;

    Object getStats();

    void change(String dataSourceJndiName, String description, String jndiName, String maxPoolSize,
            String connectionTestInterval, String connectionTestStatement);
}
