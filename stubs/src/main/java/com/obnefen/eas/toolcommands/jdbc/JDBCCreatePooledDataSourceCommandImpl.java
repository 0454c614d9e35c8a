// Stand-in for the application server: creates a pooled JDBC data source over a data source.
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.l.I;

public class JDBCCreatePooledDataSourceCommandImpl extends JDBCPoolCommand implements I {

    public void execute() throws Exception {
        invoke("JDBCResource", null, "createPooledDataSource", resourceName, dataSourceJndiName, description, jndiName,
                maxPoolSize, connectionTestInterval, connectionTestStatement);
    }
}
