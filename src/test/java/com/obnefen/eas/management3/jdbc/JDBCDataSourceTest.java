/*
 * Exercises the JDBC data source pages: creation through the wizard, the driver scan, validation,
 * editing, connection tests, deletes and driver archive upload. JDBCTestSupport.dataSourceWizard
 * posts the first wizard step. createBoth then finishes it with a pool, while posting
 * createDataSource to the pooled data source page finishes it without one. Later steps reuse one
 * ConsoleClient and open /tree.jsp and a node first, because each event refers to the page the
 * client has open. Results are checked in the HTML and through the MBean factory.
 */
package com.obnefen.eas.management3.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleClient;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Test;

public class JDBCDataSourceTest {

    /**
     * Opens the named data source's edit page through its tree node, JDBCDataSourceTreeNode plus
     * the name, and returns the HTML.
     */
    private static String edit(ConsoleClient c, String name) throws Exception {
        return c.get("/jdbcdatasource.do", "newState", "edit", "nodeId", ConsoleClient.nodeId("JDBCDataSourceTreeNode" + name),
                "event", "init");
    }

    @Test
    public void createPageOffersTheServersDriversAndMappingsAndTheDriversOwnProperties() throws Exception {
        ConsoleClient c = JDBCTestSupport.createPage("jdbcdatasources", "JDBCDataSourcesTreeNodeDataSources");
        String page = c.post("/jdbcdatasource.do", "newState", "create", "event", "scan");
        assertTrue(page, page.contains("<option value=\"org.hsqldb.jdbc.JDBCDriver\">"));
        assertTrue(page, page.contains("<option value=\"HSQLDB\">"));
        assertTrue(page, page.contains("name=\"newState\" value=\"create\""));
        // Changing the driver class makes the page offer that driver's own properties as
        // dataSourceProperties(name) fields, such as the ifexists field checked below.
        page = c.post("/jdbcdatasource.do", "newState", "create", "event", "driverClassChanged",
                "driverClass", "org.hsqldb.jdbc.JDBCDriver", "url", "jdbc:hsqldb:mem:dsNew");
        assertTrue(page, page.contains("name=\"dataSourceProperties(ifexists)\""));
    }

    @Test
    public void wizardCreatesADataSourceAloneThatTheListShows() throws Exception {
        ConsoleClient c = JDBCTestSupport.dataSourceWizard("dsAlone", "");
        // Finishing with createDataSource instead of createBoth leaves no pool, which the last
        // assertion checks against the pool names.
        String list = c.post("/jdbcpooleddatasource.do", "wizard", "true", "event", "createDataSource");
        assertTrue(list, list.contains("jdbc/dsAlone"));
        assertEquals("jdbc/dsAlone", JDBCTestSupport.factory().getJDBCDataSourceMOMBean("dsAlone").getJndiName());
        assertFalse(Arrays.asList(JDBCTestSupport.factory().getJDBCResourceMOMBean().getJdbcPooledDataSourceNames()).contains("dsAlone"));
    }

    @Test
    public void emptyUrlAndExistingNameAreRefused() throws Exception {
        // dsTwice is created first so that DSTWICE below collides with it despite the case. The
        // first post leaves the URL empty to get the required-value message.
        JDBCTestSupport.createBoth(JDBCTestSupport.dataSourceWizard("dsTwice", ""), "poolTwice");
        ConsoleClient c = JDBCTestSupport.createPage("jdbcdatasources", "JDBCDataSourcesTreeNodeDataSources");
        String page = c.post("/jdbcdatasource.do", "newState", "create", "event", "next", "name", "dsNoUrl",
                "driverClass", "org.hsqldb.jdbc.JDBCDriver", "url", "");
        assertTrue(page, page.contains("A value is required here."));
        page = c.post("/jdbcdatasource.do", "newState", "create", "event", "next", "name", "DSTWICE",
                "driverClass", "org.hsqldb.jdbc.JDBCDriver", "url", "jdbc:hsqldb:mem:x");
        assertTrue(page, page.contains("This name exists already."));
    }

    @Test
    public void editShowsMaskedPassword() throws Exception {
        JDBCTestSupport.createBoth(JDBCTestSupport.dataSourceWizard("dsEdit", "secret"), "poolEdit");
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        String page = edit(c, "dsEdit");
        assertTrue(page, page.contains("name=\"password\" value=\"******\""));
        // The stored password may appear only as the mask, never as its text.
        assertFalse(page, page.contains("secret"));
    }

    @Test
    public void testConnectsThroughHsqldbAndShowsTheDriversError() throws Exception {
        JDBCTestSupport.createBoth(JDBCTestSupport.dataSourceWizard("dsTest", ""), "poolTest");
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        edit(c, "dsTest");
        String page = c.post("/jdbcdatasource.do", "newState", "edit", "name", "dsTest", "event", "test",
                "driverClass", "org.hsqldb.jdbc.JDBCDriver", "url", "jdbc:hsqldb:mem:dsTest", "username", "SA", "password", "*");
        assertTrue(page, page.contains("Testing JDBC Driver configuration was successful"));
        // A user the database does not know must fail, and the driver's own error text should
        // follow the failure message.
        page = c.post("/jdbcdatasource.do", "newState", "edit", "name", "dsTest", "event", "test",
                "driverClass", "org.hsqldb.jdbc.JDBCDriver", "url", "jdbc:hsqldb:mem:dsTest", "username", "nobody", "password", "x");
        assertTrue(page, page.contains("Testing JDBC Driver configuration failed: invalid authorization specification"));
    }

    @Test
    public void saveKeepsTheStoredPasswordBehindTheMaskWhenAnotherDataSourceWasOpened() throws Exception {
        JDBCTestSupport.createBoth(JDBCTestSupport.dataSourceWizard("dsSave", "pw"), "poolSave");
        JDBCTestSupport.createBoth(JDBCTestSupport.dataSourceWizard("dsOther", "other"), "poolOther");
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        // dsSave's node id is kept from its edit page before dsOther is opened, and it is posted
        // with the save so that the save targets dsSave. Posting the mask ** must leave the stored
        // password pw unchanged.
        String nodeId = ConsoleClient.nodeIdField(edit(c, "dsSave"));
        edit(c, "dsOther");
        c.post("/jdbcdatasource.do", "nodeId", nodeId, "newState", "edit", "name", "dsSave", "event", "save", "description", "saved",
                "jndiName", "jdbc/dsSave2", "driverClass", "org.hsqldb.jdbc.JDBCDriver", "cmpTypeMapping", "HSQLDB",
                "url", "jdbc:hsqldb:mem:dsSave", "username", "SA", "password", "**");
        assertEquals("saved", JDBCTestSupport.factory().getJDBCDataSourceMOMBean("dsSave").getDescription());
        assertEquals("jdbc/dsSave2", JDBCTestSupport.factory().getJDBCDataSourceMOMBean("dsSave").getJndiName());
        assertEquals("pw", JDBCTestSupport.factory().getJDBCDataSourceMOMBean("dsSave").getDataSourceProperties().getProperty("password"));
    }

    @Test
    public void deleteOneFromItsPageAndSeveralFromTheList() throws Exception {
        for (String n : new String[] { "dsDel1", "dsDel2", "dsDel3" }) {
            JDBCTestSupport.dataSourceWizard(n, "").post("/jdbcpooleddatasource.do", "wizard", "true", "event", "createDataSource");
        }
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        String nodeId = ConsoleClient.nodeIdField(edit(c, "dsDel1"));
        String list = c.post("/jdbcdatasource.do", "nodeId", nodeId, "newState", "edit", "name", "dsDel1", "event", "delete");
        assertFalse(list, list.contains("dsDel1"));
        String[] names = JDBCTestSupport.factory().getJDBCResourceMOMBean().getJdbcDataSourceNames();
        // Four empty slots follow event/delete, enough for two index/value pairs: once dsDel1 is
        // gone, only dsDel2 and dsDel3 should match. For example, names [dsDel2, dsDel3, x] give
        // event, delete, list.deleteElement[0], true, list.deleteElement[1], true.
        String[] pairs = { "event", "delete", "", "", "", "" };
        for (int i = 0, k = 2; i < names.length; i++) {
            if (names[i].startsWith("dsDel")) {
                pairs[k++] = "list.deleteElement[" + i + "]";
                pairs[k++] = "true";
            }
        }
        list = c.post("/jdbcdatasources.do", pairs);
        assertFalse(list, list.contains("jdbc/dsDel"));
        assertFalse(Arrays.asList(JDBCTestSupport.factory().getJDBCResourceMOMBean().getJdbcDataSourceNames()).contains("dsDel2"));
    }

    @Test
    public void uploadedArchiveIsFoundByScan() throws Exception {
        // Builds in memory a jar whose only entry is the java.sql.Driver service file naming
        // ScanDriver, which is what the scan is expected to find.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        JarOutputStream jar = new JarOutputStream(bytes);
        jar.putNextEntry(new ZipEntry("META-INF/services/java.sql.Driver"));
        jar.write(ScanDriver.class.getName().getBytes("UTF-8"));
        jar.close();
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        c.get("/jdbcdatasources.do", "nodeId", ConsoleClient.nodeId("JDBCDataSourcesTreeNodeDataSources"), "event", "init");
        // The upload to server1 must report success before create and scan are posted. The scan
        // should then offer ScanDriver as a driver option.
        String page = c.upload("/jdbcdatasources.do", "uploadedArchive", "scan-driver.jar", bytes.toByteArray(),
                "event", "upload", "uploadServer", "server1");
        assertTrue(page, page.contains("File: scan-driver.jar uploaded successfully."));
        c.post("/jdbcdatasources.do", "event", "create");
        page = c.post("/jdbcdatasource.do", "newState", "create", "event", "scan");
        assertTrue(page, page.contains("<option value=\"" + ScanDriver.class.getName() + "\">"));
    }
}
