// Stand-in for the application server: removes a pooled JDBC data source.
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.l.M;

public class JDBCRemovePooledDataSourceCommandImpl extends JDBCRemoveCommand implements M {

    public JDBCRemovePooledDataSourceCommandImpl() {
        super("removePooledDataSource");
    }

    public void setResourceName(String name) {
        this.name = name;
    }
}
