/*
 * Tests the cluster pages in domain scope: creating, editing and deleting clusters one at a time
 * or from the list, membership through system containers, and name validation. domainView switches
 * a new session to domain scope and opens the Clusters list. create posts the form for a name, a
 * description "d <name>" and replication level 2, and returns the page it gets back. Checks read
 * both the pages and the MBean server that the tests share with the console.
 */
package com.obnefen.eas.management3.cluster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management3.ConsoleClient;
import static com.obnefen.eas.management3.system.SystemContainerTest.row;

import org.junit.Test;

public class ClusterTest {

    private ConsoleClient domainView() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        // After the scope switch the tree is loaded again, so the domain nodes such as Clusters
        // exist before their ids are used.
        c.get("/switchScope.do", "event", "switchScope");
        c.get("/tree.jsp");
        c.get("/clusters.do", "nodeId", "domain1ClustersTreeNode", "event", "init");
        return c;
    }

    private String create(ConsoleClient c, String name, String system) throws Exception {
        // The list's create event prepares the empty form. The cluster page's create event then
        // saves it and answers with the list.
        c.post("/clusters.do", "event", "create");
        return c.post("/cluster.do", "event", "create", "newState", "create", "name", name, "description", "d " + name,
                "systemName", system, "replicationLevel", "2");
    }

    @Test
    public void createOpenSaveAndDeleteClusters() throws Exception {
        ConsoleClient c = domainView();
        String list = create(c, "c1", "default");
        assertTrue(list, list.contains(">c1<") && list.contains("d c1"));
        // The tree is reloaded so it includes the new c1 node before that node is opened by its
        // id.
        c.get("/tree.jsp");
        String page = c.get("/cluster.do", "nodeId", "domain1ClusterTreeNodec1", "event", "init");
        assertTrue(page.contains("value=\"2\""));
        page = c.post("/cluster.do", "event", "save", "newState", "edit", "name", "c1", "description", "changed",
                "systemName", "default", "replicationLevel", "3");
        assertTrue(page.contains("value=\"changed\"") && page.contains("value=\"3\""));
        // A delete on the cluster page returns the list without c1.
        list = c.post("/cluster.do", "event", "delete", "name", "c1");
        assertFalse(list.contains(">c1</a></td>"));

        create(c, "c2", "default");
        list = create(c, "c3", "default");
        assertTrue(list.contains(">c2<") && list.contains(">c3<"));
        // row reads each cluster's index from the list just shown. The true flags therefore mark
        // exactly c2 and c3, whatever their order.
        list = c.post("/clusters.do", "event", "delete", "list.deleteElement[" + row(list, "c2") + "]", "true",
                "list.deleteElement[" + row(list, "c3") + "]", "true");
        assertFalse(list.contains(">c2<") || list.contains(">c3<"));
        // Deleting from the list also unregisters the Cluster MBean.
        assertFalse(ConsoleClient.mbeanServer().isRegistered(MBeanFactory.createName("domain1", null, "Cluster", "c2")));
    }

    @Test
    public void membersAreTheServersHoldingTheClusterSystemContainer() throws Exception {
        // A system container named csys is created on server1 directly through the MBean server. A
        // cluster on csys then lists server1 as its member.
        ConsoleClient.mbeanServer().invoke(MBeanFactory.createName("domain1", "server1", "DefaultServer", null),
                "createSystemContainer", new Object[] { "csys" }, new String[] { "java.lang.String" });
        ConsoleClient c = domainView();
        create(c, "m1", "csys");
        // Toggling m1 opens it, so its members child appears in the tree.
        c.get("/tree.jsp", "toggle", "domain1ClusterTreeNodem1");
        String members = c.get("/clustermembers.do", "nodeId", "domain1m1ClusterMembersTreeNode", "event", "init");
        assertTrue(members, members.contains(">server1<"));
        // server1 is row 0 as the only member. Removing it unregisters server1's csys container
        // MBean.
        members = c.post("/clustermembers.do", "event", "delete", "list.deleteElement[0]", "true");
        assertFalse(members.contains(">server1</a></td>"));
        assertFalse(ConsoleClient.mbeanServer().isRegistered(
                MBeanFactory.createName("domain1", "server1", "J2EESystemContainer", "csys")));

        // The add form offers server1 as a choice, and appServerChanged shows it again as
        // selected.
        String add = c.post("/clustermembers.do", "event", "create");
        assertTrue(add.contains("<option value=\"server1\""));
        assertTrue(c.post("/clustermember.do", "event", "appServerChanged", "appServerName", "server1").contains("selected"));
        members = c.post("/clustermember.do", "event", "create", "appServerName", "server1");
        assertTrue(members.contains(">server1</a></td>"));
        // Adding the member registers the container again, with a description that names the
        // cluster.
        assertEquals("System csys is associated with the m1 cluster", ConsoleClient.mbeanServer().getAttribute(
                MBeanFactory.createName("domain1", "server1", "J2EESystemContainer", "csys"), "Description"));
    }

    @Test
    public void anEmptyOrExistingClusterNameIsRefused() throws Exception {
        ConsoleClient c = domainView();
        create(c, "e1", "default");
        assertTrue(create(c, "", "default").contains("A value is required here."));
        // An empty name is refused. E1 is also refused next to the existing e1, so the name check
        // ignores case.
        assertTrue(create(c, "E1", "default").contains("This name exists already."));
    }
}
