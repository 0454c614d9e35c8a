/*
 * Stops the shared server through its page. An empty server name is refused first. Then the stop
 * answers with a page, after which the connector stops answering.
 */
package com.obnefen.eas.management3.appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management3.ConsoleClient;

import java.io.IOException;

/** Runs in a JVM of its own (see pom.xml): it stops the server. */
public class ServerStopTest {

    @org.junit.Test
    public void stopAnswersThePageThenStopsTheServer() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        c.get("/appserver.do", "nodeId", ConsoleClient.nodeId("AppServerTreeNodeserver1"), "event", "init");
        // An empty serverName gives the not-valid answer, and the server keeps running for the
        // real stop that follows.
        String invalid = c.post("/appserver.do", "event", "stop", "serverName", "");
        assertTrue(invalid, invalid.contains("not valid"));
        String page = c.post("/appserver.do", "event", "stop", "serverName", "server1");
        assertEquals(200, c.status);
        assertTrue(page.contains("server1"));
        // The MBean already reports stopped when the page has returned, even though the HTTP side
        // closes afterward.
        assertEquals("stopped", ConsoleClient.mbeanServer().getAttribute(
                MBeanFactory.createName("domain1", "server1", "DefaultServer", null), "State"));
        // This waits for the connector to close. The next request must then fail with an
        // IOException rather than get a page.
        Thread.sleep(2000);
        try {
            c.get("/tree.jsp");
            fail("the connector still answers");
        } catch (IOException expected) {
        }
    }
}
