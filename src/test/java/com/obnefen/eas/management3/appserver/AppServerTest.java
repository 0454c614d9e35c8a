/*
 * Checks the application server pages in both scopes, the JVM page and its tab links, and the
 * management facade looked up through JNDI. The first two tests load the tree first so a session
 * exists. The last test only needs the shared server started before the lookup.
 */
package com.obnefen.eas.management3.appserver;

import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleClient;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.facade.ManagementFacadeHome;

import java.util.Arrays;

import javax.naming.InitialContext;

import org.junit.Test;

public class AppServerTest {

    @Test
    public void theDomainListsItsServerAndTheServerPageShowsItsSettingsAndJVM() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        // In domain scope, the App Servers list is opened by an id that has no server part.
        c.get("/switchScope.do", "event", "switchScope");
        String list = c.get("/appservers.do", "nodeId", "domain1AppServersTreeNode", "event", "init");
        // The link may come out with & escaped as &amp; or left plain, so either form passes.
        assertTrue(list, list.contains("appserver.do?nodeId=domain1server1AppServerTreeNodeserver1&amp;event=init")
                || list.contains("appserver.do?nodeId=domain1server1AppServerTreeNodeserver1&event=init"));
        String page = c.get("/appserver.do", "nodeId", ConsoleClient.nodeId("AppServerTreeNodeserver1"), "event", "init");
        // The server runs inside this test JVM, so the page must show this JVM's own vendor and,
        // on the JVM page, its own version and java.home.
        assertTrue(page, page.contains("domain1") && page.contains("3.0") && page.contains("DefaultJVM"));
        assertTrue(page.contains(System.getProperty("java.vendor")));
        assertTrue(page.contains("value=\"stop\""));
        // A create post to the list gives an empty form. It names an Application Server but shows
        // no JVM.
        String empty = c.post("/appservers.do", "event", "create");
        assertTrue(empty.contains("Application Server") && !empty.contains("DefaultJVM"));
    }

    @Test
    public void theJVMPageShowsPropertiesAndItsTabsStayOnTheJVMWhenAnotherNodeWasOpened() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        String page = c.get("/jvm.do", "nodeId", ConsoleClient.nodeId("JVMTreeNodeDefaultJVM"), "event", "init");
        assertTrue(page.contains(System.getProperty("java.version")));
        assertTrue(page.contains("java.home=" + System.getProperty("java.home")));
        // Opening another node changes the session's current node. The tab links taken from the
        // earlier JVM page must still lead to the JVM's views.
        c.get("/appserver.do", "nodeId", ConsoleClient.nodeId("AppServerTreeNodeserver1"), "event", "init");
        String dump = c.follow(page, "Thread dump");
        // The thread dump must list this test's own thread and at least one java. frame.
        assertTrue(dump.contains(Thread.currentThread().getName()) && dump.contains("at java."));
        String stats = c.follow(page, "Statistics");
        assertTrue(stats, stats.contains("producer=jvmDatasetProducer"));
    }

    @Test
    public void theFacadeAnswersForTheServerOfTheDomainAsked() throws Exception {
        ConsoleClient.server();
        ManagementFacade facade = ((ManagementFacadeHome) new InitialContext().lookup("java:comp/env/ejb/ManagementFacade")).create();
        // A call for another domain must not throw. The next call shows that domain1/server1 still
        // answers with its DefaultThreadPool.
        facade.getThreadPoolNames("domain2", "server1");
        assertTrue(Arrays.asList(facade.getThreadPoolNames("domain1", "server1")).contains("DefaultThreadPool"));
    }
}
