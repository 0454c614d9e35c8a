// Stand-in for the application server: removes a JDBC data source.
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.l.L;

public class JDBCRemoveDataSourceCommandImpl extends JDBCRemoveCommand implements L {

    public JDBCRemoveDataSourceCommandImpl() {
        super("removeDataSource");
    }

    public void setResourceName(String name) {
        this.name = name;
    }
}
