/*
 * Tests the embedded database page. Enabling it on a free port starts a listener, saving without
 * the enabled field stops it, and an out-of-range port is refused with nothing changed. hsqldb()
 * reads the state through the MBean, and listens() probes the port with a plain socket connect.
 */
package com.obnefen.eas.management3.embeddeddb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.hsqldb.HSQLDBMOMBean;
import com.obnefen.eas.management3.ConsoleClient;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class EmbeddedDBTest {

    private static HSQLDBMOMBean hsqldb() throws Exception {
        return new MBeanFactory("domain1", "server1", ConsoleClient.mbeanServer()).getHSQLDBMOMBean();
    }

    private static boolean listens(int port) {
        try {
            new Socket("localhost", port).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static ConsoleClient open() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        // The node id ends with the node's text, which contains a space.
        c.get("/embeddeddb.do", "nodeId", ConsoleClient.nodeId("EmbeddedDBTreeNodeEmbedded DB"), "event", "init");
        return c;
    }

    @Test
    public void enableOnAPortThenDisable() throws Exception {
        // Binding port 0 yields a port the OS reports as free. The socket is closed so the
        // database can bind that port.
        ServerSocket free = new ServerSocket(0);
        String port = String.valueOf(free.getLocalPort());
        free.close();
        ConsoleClient c = open();
        // enabledChanged shows the form again with the port kept. The database state is checked
        // only after the save.
        String page = c.post("/embeddeddb.do", "newState", "edit", "enabled", "on", "port", port, "event", "enabledChanged");
        assertTrue(page, page.contains("name=\"port\" value=\"" + port + "\">"));

        page = c.post("/embeddeddb.do", "newState", "edit", "enabled", "on", "port", port, "event", "save");
        assertTrue(page, page.contains("name=\"port\" value=\"" + port + "\">"));
        assertTrue(page.contains("checked=\"checked\""));
        assertTrue(hsqldb().isEnabled());
        assertTrue(listens(Integer.parseInt(port)));

        // A browser sends no enabled field for an unchecked box, so leaving it out disables the
        // database and closes its port.
        page = c.post("/embeddeddb.do", "newState", "edit", "port", port, "event", "save");
        assertFalse(page.contains("checked=\"checked\""));
        assertFalse(hsqldb().isEnabled());
        assertFalse(listens(Integer.parseInt(port)));
        // The returned page still holds the Embedded DB tree link, and following it must answer
        // 200.
        c.follow(page, "Embedded DB");
        assertEquals(200, c.status);
    }

    @Test
    public void aPortOutOfRangeIsRefused() throws Exception {
        String before = hsqldb().getPort();
        // 70000 is above 65535, so the save is refused, and the port and enabled state read before
        // stay unchanged.
        String page = open().post("/embeddeddb.do", "newState", "edit", "enabled", "on", "port", "70000", "event", "save");
        assertTrue(page.contains("The port must be a number from 1 to 65535."));
        assertEquals(before, hsqldb().getPort());
        assertFalse(hsqldb().isEnabled());
    }
}
