/*
 * Checks the JDBC pooled data source pages: the wizard that creates a data source and a pool
 * together, creating a pool from the list for an existing data source, validation, and the
 * settings and statistics tabs. Each test runs its requests in order on one ConsoleClient, because
 * each event works on the page opened before it. Each test then reads the resulting pool back
 * through the MBean factory.
 */
package com.obnefen.eas.management3.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.jdbcpool.management.a;
import com.obnefen.eas.management3.ConsoleClient;

import java.util.Arrays;

import org.junit.Test;

public class JDBCPooledDataSourceTest {

    /**
     * Opens the named pool's edit page through its tree node, JDBCPooledDataSourceTreeNode plus
     * the pool name.
     */
    private static String edit(ConsoleClient c, String pool) throws Exception {
        return c.get("/jdbcpooleddatasource.do", "newState", "edit",
                "nodeId", ConsoleClient.nodeId("JDBCPooledDataSourceTreeNode" + pool), "event", "init");
    }

    @Test
    public void wizardCreatesDataSourceAndPoolWithRealConnections() throws Exception {
        String list = JDBCTestSupport.createBoth(JDBCTestSupport.dataSourceWizard("dsPool", ""), "poolA");
        assertTrue(list, list.contains("jdbc/dsPool"));
        assertEquals("jdbc/dsPool", JDBCTestSupport.factory().getJDBCPooledDataSourceMOMBean("poolA").getDataSourceJndiName());
        // The maximum of 4 is the maxPoolSize that createBoth posts. The free count of 1 is what
        // the test expects right after creation.
        a stats = (a) JDBCTestSupport.factory().getJDBCPooledDataSourceMOMBean("poolA").getStats();
        assertEquals(1, stats.getFreePooledConnections().getCount());
        assertEquals(4, stats.getMaxPooledConnections().getCount());
    }

    @Test
    public void createFromTheListEditSaveAndDelete() throws Exception {
        // The data source must exist without a pool so that the pool create page offers
        // jdbc/dsForPool as an option.
        JDBCTestSupport.dataSourceWizard("dsForPool", "").post("/jdbcpooleddatasource.do", "wizard", "true", "event", "createDataSource");
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        c.get("/jdbcpooleddatasources.do", "nodeId", ConsoleClient.nodeId("JDBCPooledDataSourcesTreeNodePooledDataSources"), "event", "init");
        String page = c.post("/jdbcpooleddatasources.do", "event", "create");
        assertTrue(page, page.contains("<option value=\"jdbc/dsForPool\">"));
        page = c.post("/jdbcpooleddatasource.do", "newState", "create", "event", "create", "name", "poolB",
                "dataSourceJndiName", "jdbc/dsForPool", "poolJndiName", "jdbc/poolB", "maxPoolSize", "3");
        assertTrue(page, page.contains("JDBCPooledDataSourceTreeNodepoolB"));
        page = edit(c, "poolB");
        assertTrue(page, page.contains("value=\"jdbc/poolB\""));
        c.post("/jdbcpooleddatasource.do", "newState", "edit", "event", "save", "name", "poolB",
                "dataSourceJndiName", "jdbc/dsForPool", "poolJndiName", "jdbc/poolB2", "maxPoolSize", "6", "description", "d");
        // The maximum is compared as the string 6 that save posted, and the pool's JNDI name
        // follows poolJndiName.
        assertEquals("6", JDBCTestSupport.factory().getJDBCPooledDataSourceMOMBean("poolB").getMaxPoolSize());
        assertEquals("jdbc/poolB2", JDBCTestSupport.factory().getJDBCPooledDataSourceMOMBean("poolB").getJndiName());
        page = c.post("/jdbcpooleddatasource.do", "newState", "edit", "event", "delete", "name", "poolB");
        assertFalse(page, page.contains("poolB</a></td>"));
        assertFalse(Arrays.asList(JDBCTestSupport.factory().getJDBCResourceMOMBean().getJdbcPooledDataSourceNames()).contains("poolB"));
    }

    @Test
    public void emptyNameAndBadSizeAreRefused() throws Exception {
        ConsoleClient c = JDBCTestSupport.createPage("jdbcpooleddatasources", "JDBCPooledDataSourcesTreeNodePooledDataSources");
        // Both the empty name and maxPoolSize none are bad here. The test checks the
        // required-value message and that the page stays in create state.
        String page = c.post("/jdbcpooleddatasource.do", "newState", "create", "event", "create", "name", "",
                "dataSourceJndiName", "jdbc/x", "maxPoolSize", "none");
        assertTrue(page, page.contains("A value is required here."));
        assertTrue(page, page.contains("name=\"newState\" value=\"create\""));
    }

    @Test
    public void tabsShowSettingsAndTheStatisticsChart() throws Exception {
        ConsoleClient c = JDBCTestSupport.dataSourceWizard("dsTabs", "");
        JDBCTestSupport.createBoth(c, "poolTabs");
        edit(c, "poolTabs");
        // The statistics tab is requested by its event name while the pool's edit page is open.
        String page = c.get("/jdbcpooleddatasource.do", "event", "jdbcpooleddatasourcestatistics");
        // the chart once the kernlet has sampled this pool, until then the page says so
        assertTrue(page, page.contains("/cewolf?form=JDBCPooledDataSourceForm&producer=poolDatasetProducer")
                || page.contains("No samples yet"));
        // Switching back to the settings tab by its event shows the pool's JNDI name again.
        page = c.get("/jdbcpooleddatasource.do", "event", "jdbcpooleddatasource");
        assertTrue(page, page.contains("value=\"jdbc/poolTabs\""));
    }
}
