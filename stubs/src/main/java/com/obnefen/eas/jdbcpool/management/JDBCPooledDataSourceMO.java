// Stand-in for the application server: one pooled data source; keeps a small pool of connections opened through its data source's driver.
package com.obnefen.eas.jdbcpool.management;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class JDBCPooledDataSourceMO implements JDBCPooledDataSourceMOMBean {

    private final JDBCResourceMO resource;
    private final List<Connection> free = new ArrayList<Connection>();
    private String dataSourceJndiName;
    private String description;
    private String jndiName;
    private String maxPoolSize;
    private String connectionTestInterval;
    private String connectionTestStatement;

    JDBCPooledDataSourceMO(JDBCResourceMO resource) {
        this.resource = resource;
    }

    public String getDataSourceJndiName() {
        return dataSourceJndiName;
    }

    public String getDescription() {
        return description;
    }

    public String getJndiName() {
        return jndiName;
    }

    public String getMaxPoolSize() {
        return maxPoolSize;
    }

    public String getConnectionTestInterval() {
        return connectionTestInterval;
    }

    public String getConnectionTestStatement() {
        return connectionTestStatement;
    }

    /** The pool's counts; an empty pool first opens its one standing connection. */
    public synchronized Object getStats() {
        if (free.isEmpty()) {
            try {
                free.add(resource.connect(dataSourceJndiName));
            } catch (Exception e) {
                // the data source cannot be reached: the pool stays empty
            }
        }
        return new a(0, free.size(), max()); // nothing in the server borrows from the pool yet
    }

    private int max() {
        try {
            return Integer.parseInt(maxPoolSize.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public synchronized void change(String dataSourceJndiName, String description, String jndiName, String maxPoolSize,
            String connectionTestInterval, String connectionTestStatement) {
        close();
        this.dataSourceJndiName = dataSourceJndiName;
        this.description = description;
        this.jndiName = jndiName;
        this.maxPoolSize = maxPoolSize;
        this.connectionTestInterval = connectionTestInterval;
        this.connectionTestStatement = connectionTestStatement;
    }

    synchronized void close() {
        for (Connection c : free) {
            try {
                c.close();
            } catch (Exception e) {
                // already gone
            }
        }
        free.clear();
    }
}
