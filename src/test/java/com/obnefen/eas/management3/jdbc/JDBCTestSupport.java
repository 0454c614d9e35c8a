package com.obnefen.eas.management3.jdbc;

import com.obnefen.eas.management3.ConsoleClient;

/** Creates a data source on HSQLDB (with a pool, or alone) the way the data source wizard does. */
class JDBCTestSupport {

    static ConsoleClient dataSourceWizard(String name, String password) throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        c.get("/jdbcdatasources.do", "nodeId", ConsoleClient.nodeId("JDBCDataSourcesTreeNodeDataSources"), "event", "init");
        c.post("/jdbcdatasources.do", "event", "create");
        c.post("/jdbcdatasource.do", "newState", "create", "event", "next", "name", name, "jndiName", "jdbc/" + name,
                "driverClass", "org.hsqldb.jdbc.JDBCDriver", "cmpTypeMapping", "HSQLDB",
                "url", "jdbc:hsqldb:mem:" + name, "username", "SA", "password", password);
        return c;
    }

    static String createBoth(ConsoleClient c, String pool) throws Exception {
        return c.post("/jdbcpooleddatasource.do", "newState", "create", "wizard", "true", "event", "createBoth",
                "name", pool, "poolJndiName", "jdbc/" + pool, "maxPoolSize", "4", "connectionTestInterval", "60");
    }
}
