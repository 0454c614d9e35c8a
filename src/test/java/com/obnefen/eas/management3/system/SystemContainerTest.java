/*
 * Drives the web console's system-container pages end to end through ConsoleClient, which sends
 * GET or POST form fields and returns the page HTML as a String. Each test starts from
 * openCreatePage, which loads the tree, opens the container list and posts the list's "create"
 * event so that the next post to /systemcontainer.do fills a blank form. Results are judged two
 * ways: by substrings of the returned HTML, and by the attributes or registration of the
 * J2EESystemContainer MBean that name() builds.
 */
package com.obnefen.eas.management3.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management3.ConsoleClient;

import javax.management.ObjectName;

import org.junit.Test;

public class SystemContainerTest {

    /**
     * Tree node id of the container list, computed once and sent as nodeId to open the list page.
     */
    private static final String LIST = ConsoleClient.nodeId("SystemContainersTreeNodeSystemContainers");

    /**
     * MBean name of a container under domain "domain1" and server "server1", used to read its
     * attributes back or to check that it is registered.
     */
    private static ObjectName name(String container) {
        return MBeanFactory.createName("domain1", "server1", "J2EESystemContainer", container);
    }

    /** The index of the list row that shows the name. */
    public static int row(String list, String name) {
        // Cuts the page just before the name's link and splits on the checkbox field name; with
        // the checkbox ahead of the link in each row, a name in the second row leaves two
        // checkboxes before it, giving three pieces, and 3 - 2 = 1. A name that is not on the page
        // makes indexOf return -1, so substring throws.
        return list.substring(0, list.indexOf(">" + name + "</a></td>")).split("list.deleteElement\\[").length - 2;
    }

    private ConsoleClient openCreatePage() throws Exception {
        ConsoleClient c = new ConsoleClient();
        // The tree is fetched before a nodeId request, the same order used again before opening a
        // single container.
        c.get("/tree.jsp");
        // The list must already show the "default" container, and the create event must answer
        // with a form whose state field is "create".
        assertTrue(c.get("/systemcontainers.do", "nodeId", LIST, "event", "init").contains(">default<"));
        assertTrue(c.post("/systemcontainers.do", "event", "create").contains("value=\"create\""));
        return c;
    }

    @Test
    public void createChangeStartStopRestartAndDelete() throws Exception {
        ConsoleClient c = openCreatePage();
        // Sending the checkbox field twice, "true" then "false", is read as checked. The interval
        // of 30 in the form is stored on the MBean as 30000 and shown on the edit page as 30
        // again.
        String list = c.post("/systemcontainer.do", "event", "create", "newState", "create", "name", "sysA",
                "description", "first", "fileMonitoringEnabled", "true", "fileMonitoringEnabled", "false",
                "fileMonitoringInterval", "30", "containerRunLevel", "5", "volumeInflateStrategy", "EAGER");
        // Passing the page as the assertion message prints the HTML when the check fails; a new
        // container is listed as Stopped.
        assertTrue(list, list.contains(">sysA<") && list.contains("Stopped"));
        assertEquals(Integer.valueOf(30000), ConsoleClient.mbeanServer().getAttribute(name("sysA"), "FileMonitoringInterval"));
        assertEquals(Integer.valueOf(5), ConsoleClient.mbeanServer().getAttribute(name("sysA"), "ContainerRunLevel"));

        c.get("/tree.jsp");
        String page = c.get("/systemcontainer.do", "nodeId", ConsoleClient.nodeId("SystemContainerTreeNodesysA"), "event", "init");
        assertTrue(page.contains("value=\"first\"") && page.contains("value=\"30\""));
        // A lone "false" for fileMonitoringEnabled is read as unchecked, and the "true","false"
        // pair for kernelContainer as checked, as the two MBean checks below show.
        page = c.post("/systemcontainer.do", "event", "save", "newState", "edit", "name", "sysA", "description", "second",
                "fileMonitoringEnabled", "false", "containerRunLevel", "7", "kernelContainer", "true", "kernelContainer", "false");
        assertTrue(page.contains("value=\"second\"") && page.contains("value=\"7\""));
        assertEquals(Boolean.FALSE, ConsoleClient.mbeanServer().getAttribute(name("sysA"), "FileMonitoringEnabled"));
        assertEquals(Boolean.TRUE, ConsoleClient.mbeanServer().getAttribute(name("sysA"), "KernelContainer"));

        // Lifecycle events carry only the name, and each response shows the state that follows.
        assertTrue(c.post("/systemcontainer.do", "event", "start", "name", "sysA").contains("Running"));
        assertTrue(c.post("/systemcontainer.do", "event", "stop", "name", "sysA").contains("Stopped"));
        assertTrue(c.post("/systemcontainer.do", "event", "restart", "name", "sysA").contains("Running"));
        list = c.post("/systemcontainer.do", "event", "delete", "name", "sysA");
        // The delete response is the list page, so both the row and the MBean registration are
        // checked.
        assertFalse(list.contains(">sysA</a></td>"));
        assertFalse(ConsoleClient.mbeanServer().isRegistered(name("sysA")));
    }

    @Test
    public void theDefaultContainersPageSelectsTheServersRealm() throws Exception {
        String page = openCreatePage().get("/systemcontainer.do", "nodeId", ConsoleClient.nodeId("SystemContainerTreeNodedefault"),
                "event", "init");
        // The realm select on the default container's page has the option "default" preselected.
        assertTrue(page.contains("<option value=\"default\" selected=\"selected\">"));
    }

    @Test
    public void severalAreDeletedFromTheList() throws Exception {
        ConsoleClient c = openCreatePage();
        c.post("/systemcontainer.do", "event", "create", "newState", "create", "name", "sysB", "containerRunLevel", "8");
        // The list's create event is posted again so that the second container is also entered on
        // a fresh form.
        c.post("/systemcontainers.do", "event", "create");
        String list = c.post("/systemcontainer.do", "event", "create", "newState", "create", "name", "sysC", "containerRunLevel", "8");
        assertTrue(list.contains(">sysB<") && list.contains(">sysC<"));
        // Both checkbox indices come from the same rendered list, so they match the rows that this
        // delete submits against.
        list = c.post("/systemcontainers.do", "event", "delete", "list.deleteElement[" + row(list, "sysB") + "]", "true",
                "list.deleteElement[" + row(list, "sysC") + "]", "true");
        assertFalse(list.contains(">sysB<") || list.contains(">sysC<"));
        assertTrue(list.contains(">default<"));
        assertFalse(ConsoleClient.mbeanServer().isRegistered(name("sysB")));
    }

    @Test
    public void anEmptyOrExistingNameOrABadIntervalIsRefusedByTheForm() throws Exception {
        ConsoleClient c = openCreatePage();
        String page = c.post("/systemcontainer.do", "event", "create", "newState", "create", "name", "", "containerRunLevel", "8");
        assertTrue(page.contains("A value is required here."));
        // "DEFAULT" collides with the existing "default", so the name check ignores case.
        page = c.post("/systemcontainer.do", "event", "create", "newState", "create", "name", "DEFAULT", "containerRunLevel", "8");
        assertTrue(page.contains("This name exists already."));
        // The autoRestartChanged event with monitoring checked re-renders the form so that it
        // includes the interval input.
        page = c.post("/systemcontainer.do", "event", "autoRestartChanged", "newState", "create", "name", "sysD",
                "fileMonitoringEnabled", "true", "fileMonitoringEnabled", "false");
        assertTrue(page.contains("name=\"fileMonitoringInterval\""));
        page = c.post("/systemcontainer.do", "event", "create", "newState", "create", "name", "sysD",
                "fileMonitoringEnabled", "true", "fileMonitoringEnabled", "false", "fileMonitoringInterval", "0", "containerRunLevel", "8");
        // An interval of 0 is refused with the same message as a missing value, and none of the
        // refused attempts registers an MBean.
        assertTrue(page.contains("A value is required here."));
        assertFalse(ConsoleClient.mbeanServer().isRegistered(name("sysD")));
    }
}
