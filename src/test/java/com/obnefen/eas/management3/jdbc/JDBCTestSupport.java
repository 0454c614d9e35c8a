package com.obnefen.eas.management3.jdbc;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management3.ConsoleClient;

/** Creates a data source on HSQLDB (with a pool, or alone) the way the data source wizard does. */
class JDBCTestSupport {

    /**
     * Both names refer to the server the console runs in, on the console's MBean server.
     */
    static MBeanFactory factory() throws Exception {
        return new MBeanFactory("domain1", "server1", ConsoleClient.mbeanServer());
    }

    /** A new session on a list page (action, tree node suffix), with its create page open. */
    static ConsoleClient createPage(String action, String node) throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        c.get("/" + action + ".do", "nodeId", ConsoleClient.nodeId(node), "event", "init");
        c.post("/" + action + ".do", "event", "create");
        return c;
    }

    /**
     * Posts the first wizard step for an in-memory HSQLDB database named after the data source.
     * The session must finish it with createDataSource or createBoth.
     */
    static ConsoleClient dataSourceWizard(String name, String password) throws Exception {
        ConsoleClient c = createPage("jdbcdatasources", "JDBCDataSourcesTreeNodeDataSources");
        c.post("/jdbcdatasource.do", "newState", "create", "event", "next", "name", name, "jndiName", "jdbc/" + name,
                "driverClass", "org.hsqldb.jdbc.JDBCDriver", "cmpTypeMapping", "HSQLDB",
                "url", "jdbc:hsqldb:mem:" + name, "username", "SA", "password", password);
        return c;
    }

    /**
     * Finishes the wizard with a pool of at most 4 connections, tested every 60. Returns the list
     * page.
     */
    static String createBoth(ConsoleClient c, String pool) throws Exception {
        return c.post("/jdbcpooleddatasource.do", "newState", "create", "wizard", "true", "event", "createBoth",
                "name", pool, "poolJndiName", "jdbc/" + pool, "maxPoolSize", "4", "connectionTestInterval", "60");
    }
}
