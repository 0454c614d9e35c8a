/*
 * Drives the tree page through ConsoleClient. It checks which groups the server scope and the
 * domain scope show, that toggling a group hides and then shows its children, and that an action
 * given an unknown node id answers 500.
 */
package com.obnefen.eas.management3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TreeTest {

    @Test
    public void firstPageShowsTheServerTreeAndScopeSwitchesToTheDomainAndBack() throws Exception {
        ConsoleClient c = new ConsoleClient();
        String tree = c.get("/tree.jsp");
        // Names wrapped in > and < must appear as whole link texts, while the bare names such as
        // JDBC only need to occur somewhere on the page.
        String[] groups = { ">server1<", ">DefaultJVM<", "JDBC", "JMS", ">Mail<", ">HTTP<", "Security", ">Realms<",
                ">SSL<", "Corba", ">ORB<", ">ThreadPools<", ">Embedded DB<", ">JTA<", ">SystemContainers<",
                ">Applications<" };
        for (String group : groups) {
            assertTrue(group, tree.contains(group));
        }
        assertFalse(tree.contains(">Clusters<"));
        // This JTA node has no children, so its id must never appear as a toggle parameter.
        assertFalse(tree.contains("toggle=domain1server1JTATreeNode"));

        // Each switchScope call flips the session between server and domain scope. The same call
        // further down flips it back, and the server groups return.
        c.get("/switchScope.do", "event", "switchScope");
        tree = c.get("/tree.jsp");
        assertTrue(tree.contains(">Clusters<"));
        assertTrue(tree.contains(">Application Servers<"));
        assertTrue(tree.contains(">server1<"));

        c.get("/switchScope.do", "event", "switchScope");
        assertTrue(c.get("/tree.jsp").contains(">ThreadPools<"));
    }

    @Test
    public void aGroupClosesAndOpensAgain() throws Exception {
        ConsoleClient c = new ConsoleClient();
        String id = ConsoleClient.nodeId("JDBCTreeNodeJDBC");
        assertTrue(c.get("/tree.jsp").contains(">DataSources<"));
        // Toggling the same id twice closes and then reopens the JDBC group. The open state
        // belongs to the session that the client's cookie keeps.
        assertFalse(c.get("/tree.jsp", "toggle", id).contains(">DataSources<"));
        assertTrue(c.get("/tree.jsp", "toggle", id).contains(">DataSources<"));
    }

    @Test
    public void anUnknownNodeIsRefused() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        // The tree is loaded first so the session exists. Only the node id is then unknown, and
        // the action answers status 500 with that message.
        String page = c.get("/switchScope.do", "nodeId", "noSuchNode", "event", "init");
        assertEquals(500, c.status);
        assertTrue(page.contains("Unknown tree node"));
    }
}
