// Stand-in for the application server: changes a pooled JDBC data source.
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.l.H;

public class JDBCChangePooledDataSourceCommandImpl extends JDBCPoolCommand implements H {

    public void execute() throws Exception {
        invoke("JDBCPooledDataSource", resourceName, "change", dataSourceJndiName, description, jndiName, maxPoolSize,
                connectionTestInterval, connectionTestStatement);
    }
}
