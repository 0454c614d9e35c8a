/*
 * Tests deploying, editing, versioning and undeploying an application through the console pages.
 * It checks both the pages and the files written under the test home. deploy() follows the create
 * flow: it loads the tree, opens the Applications node, asks for the create form, uploads the
 * archive with its fields, then reloads the list. Later steps reuse the same client, so its
 * session still holds the selected node. Each test instance uses its own application name, so the
 * directories of different tests do not clash.
 */
package com.obnefen.eas.management3.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleClient;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;

/** The system container is only a name here: the repository does not ask for the container to exist. */
public class ApplicationsTest {

    /**
     * These bytes are uploaded as the archive. The tests only check that they are stored as the
     * file of the given version.
     */
    private static final byte[] ARCHIVE = "PK-not-really-a-war".getBytes();

    /**
     * JUnit makes a new instance for each test method, and nanoTime then gives each one a fresh
     * name on the shared server and home directory.
     */
    private final String app = "app" + System.nanoTime();
    /**
     * The repository keeps this application here, with one numbered subdirectory per version that
     * holds the archive and application.properties.
     */
    private final File dir = new File("target/test-eas-home/repository/sys1/" + app);

    private ConsoleClient deploy() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        // This makes the Applications list the session's current node, so the create post that
        // follows acts on it.
        c.get("/applications.do", "nodeId", ConsoleClient.nodeId("ApplicationsTreeNodeApplications"), "event", "init");
        String page = c.post("/applications.do", "event", "create");
        assertTrue(page, page.contains("value=\"create\""));
        // The addedKey/addedValue pair becomes the property color=blue, which
        // deployIsListedAndStored reads back from version 1.
        c.upload("/application.do", "archive", app + ".war", ARCHIVE, "newState", "create", "serverName", "server1",
                "name", app, "systemName", "sys1", "activeVersion", "", "addedKey", "color", "addedValue", "blue", "event", "create");
        // A successful create answers with a redirect. The client does not follow redirects, so
        // the list is fetched by hand afterward.
        assertEquals(302, c.status);
        c.get("/applications.do", "event", "init");
        return c;
    }

    private String openApp(ConsoleClient c) throws Exception {
        return c.get("/application.do", "newState", "edit", "nodeId", ConsoleClient.nodeId("ApplicationTreeNodeserver1sys1" + app), "event", "init");
    }

    private Properties stored(String version) throws Exception {
        Properties p = new Properties();
        // Reads one version's properties. For example, version "1" reads
        // dir/1/application.properties.
        FileInputStream in = new FileInputStream(new File(dir, version + "/application.properties"));
        p.load(in);
        in.close();
        return p;
    }

    @Test
    public void deployIsListedAndStored() throws Exception {
        String page = deploy().get("/applications.do", "event", "init");
        assertTrue(page, page.contains(">" + app + "</a></td>"));
        assertTrue(new File(dir, "1/" + app + ".war").isFile());
        assertEquals("blue", stored("1").getProperty("color"));
    }

    @Test
    public void changePropertiesAndUploadANewVersion() throws Exception {
        ConsoleClient c = deploy();
        assertTrue(openApp(c).contains("name=\"properties(color)\" value=\"blue\""));
        // addProperty shows the form again with a size=10 row added. The file is checked only
        // after the save that comes next.
        String page = c.post("/application.do", "newState", "edit", "activeVersion", "1", "properties(color)", "red",
                "addedKey", "size", "addedValue", "10", "event", "addProperty");
        assertTrue(page.contains("name=\"properties(size)\" value=\"10\""));
        page = c.post("/application.do", "newState", "edit", "activeVersion", "1", "properties(color)", "red",
                "properties(size)", "10", "event", "save");
        assertTrue(page, page.contains("name=\"properties(color)\" value=\"red\""));
        assertEquals("10", stored("1").getProperty("size"));

        // With newDeployment=true, a second archive for the same application becomes version 2.
        // Reopening the application shows version 2 selected, and its archive is stored under
        // dir/2.
        c.upload("/application.do", "archive", app + ".war", ARCHIVE, "newDeployment", "true", "activeVersion", "", "event", "create");
        assertEquals(302, c.status);
        c.get("/applications.do", "event", "init");
        page = openApp(c);
        assertTrue(page, page.contains("<option value=\"2\" selected=\"selected\">2</option>"));
        assertTrue(new File(dir, "2/" + app + ".war").isFile());
        // versionChanged shows the form again with version 1 selected.
        page = c.post("/application.do", "newState", "edit", "activeVersion", "1", "event", "versionChanged");
        assertTrue(page.contains("<option value=\"1\" selected=\"selected\">1</option>"));
    }

    @Test
    public void undeployRemovesIt() throws Exception {
        ConsoleClient c = deploy();
        openApp(c);
        // Deleting from the application page returns the list without the application and removes
        // its whole directory.
        String page = c.post("/application.do", "newState", "edit", "activeVersion", "1", "event", "delete");
        assertFalse(page.contains(">" + app + "</a></td>"));
        assertFalse(dir.exists());
    }

    @Test
    public void aDeploymentWithoutArchiveIsRefused() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        c.get("/applications.do", "nodeId", ConsoleClient.nodeId("ApplicationsTreeNodeApplications"), "event", "init");
        c.post("/applications.do", "event", "create");
        // An empty file name with no bytes fails validation on the archive field, and nothing is
        // written to disk.
        String page = c.upload("/application.do", "archive", "", new byte[0], "newState", "create", "serverName", "server1",
                "name", app, "systemName", "sys1", "event", "create");
        assertTrue(page, page.contains("A value is required here."));
        assertFalse(dir.exists());
    }
}
