/*
 * Tests the HTTP page and its endpoints: saving the AJP settings, creating, editing and deleting
 * endpoints one at a time or from the list, and refusing bad names and ports. httpPage loads the
 * tree and opens the HTTP node for a new client. create asks the list for the empty form, then
 * posts to the endpoint page with newState, name and event placed ahead of the given fields.
 * Results are checked on the returned pages and on the MBeans read through an MBeanFactory for
 * domain1/server1.
 */
package com.obnefen.eas.management3.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.http.HTTPEndpointMOMBean;
import com.obnefen.eas.http.HTTPResourceMOMBean;
import com.obnefen.eas.management3.ConsoleClient;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class HTTPTest {

    /**
     * This is the id of the server's HTTP node: its class name followed by its text HTTP.
     */
    private static final String HTTP = ConsoleClient.nodeId("HTTPTreeNodeHTTP");

    private static MBeanFactory factory() throws Exception {
        return new MBeanFactory("domain1", "server1", ConsoleClient.mbeanServer());
    }

    private static ConsoleClient httpPage() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        c.get("/http.do", "nodeId", HTTP, "event", "init");
        return c;
    }

    private static String create(ConsoleClient c, String name, String... fields) throws Exception {
        c.post("/http.do", "event", "create");
        // The fixed pairs come first. copyOf grows the array and arraycopy appends the caller's
        // fields. For example, web2 with httpEnabled,on gives 6 + 2 = 8 strings.
        String[] pairs = {"newState", "create", "name", name, "event", "create"};
        String[] all = Arrays.copyOf(pairs, pairs.length + fields.length);
        System.arraycopy(fields, 0, all, pairs.length, fields.length);
        return c.post("/httpendpoint.do", all);
    }

    /** The row of the endpoint on the list page last shown. */
    private static String row(String page, String name) {
        // Finds deleteElement[n] on one line and the endpoint's link on the line after it, so n is
        // that endpoint's row. For example, deleteElement[2] followed by a line ending in
        // >web2</a> returns "2".
        Matcher m = Pattern.compile("deleteElement\\[(\\d+)\\][^\\n]*\\n[^\\n]*>" + name + "</a>").matcher(page);
        assertTrue(name + " listed", m.find());
        return m.group(1);
    }

    @Test
    public void ajpv13IsSavedFromTheHTTPPage() throws Exception {
        ConsoleClient c = httpPage();
        String page = c.post("/http.do", "ajpv13Enabled", "on", "ajpv13Port", "8019", "event", "save");
        assertTrue(page.contains("name=\"ajpv13Port\" value=\"8019\""));
        HTTPResourceMOMBean http = factory().getHTTPResourceMOMBean();
        assertTrue(http.isAjpv13Enabled());
        assertEquals(8019, http.getAjpv13Port());

        // The enabled box is left out here, so this save turns AJP off and stores port 8009.
        c.post("/http.do", "ajpv13Port", "8009", "event", "save");
        assertFalse(http.isAjpv13Enabled());

        // Port 0 is refused with a message, and the port saved just before, 8009, is kept.
        page = c.post("/http.do", "ajpv13Port", "0", "event", "save");
        assertTrue(page, page.contains("Not a port: 0"));
        assertEquals(8009, http.getAjpv13Port());
    }

    @Test
    public void endpointIsCreatedEditedAndDeleted() throws Exception {
        ConsoleClient c = httpPage();
        // The fields cover both HTTP and HTTPS. The list then shows web1 next to the existing
        // DefaultEndpoint.
        String list = create(c, "web1", "description", "Shop", "httpEnabled", "on", "httpPort", "8181", "httpBacklog", "50",
                "httpsEnabled", "on", "httpsPort", "8543", "httpsBacklog", "60", "sslProtocol", "SSL", "requireIntegrity", "on");
        assertTrue(list.contains(">web1</a>") && list.contains(">DefaultEndpoint</a>"));
        HTTPEndpointMOMBean web1 = factory().getHTTPEndpointMOMBean("web1");
        assertEquals(Integer.valueOf(8543), web1.getHttpsPort());
        assertEquals("SSL", web1.getSslProtocol());
        assertTrue(web1.isRequireIntegrity() && web1.isHttpsEnabled());

        String page = c.get("/httpendpoint.do", "newState", "edit", "nodeId", ConsoleClient.nodeId("HTTPEndPointTreeNodeweb1"), "event", "init");
        assertTrue(page.contains("value=\"8181\""));
        // This save leaves out the HTTPS and integrity fields, and both turn off just as unchecked
        // boxes would.
        c.post("/httpendpoint.do", "newState", "edit", "description", "Shop 2", "httpEnabled", "on", "httpPort", "8182",
                "httpBacklog", "50", "event", "save");
        assertEquals("Shop 2", web1.getDescription());
        assertEquals(Integer.valueOf(8182), web1.getHttpPort());
        assertFalse(web1.isHttpsEnabled() || web1.isRequireIntegrity());

        // A delete from the endpoint page returns the list and removes the name from the HTTP
        // resource.
        list = c.post("/httpendpoint.do", "newState", "edit", "event", "delete");
        assertTrue(list.contains("HTTP endpoints") && !list.contains(">web1</a>"));
        assertFalse(Arrays.asList(factory().getHTTPResourceMOMBean().getEndpointNames()).contains("web1"));
    }

    @Test
    public void severalEndpointsAreDeletedFromTheList() throws Exception {
        ConsoleClient c = httpPage();
        create(c, "web2", "httpEnabled", "on");
        create(c, "web3", "httpEnabled", "on");
        // The list is reloaded so that row reads the indexes of the rows that are shown now.
        String page = c.get("/http.do", "nodeId", HTTP, "event", "init");
        page = c.post("/http.do", "list.deleteElement[" + row(page, "web2") + "]", "true",
                "list.deleteElement[" + row(page, "web3") + "]", "true", "event", "delete");
        assertFalse(page.contains(">web2</a>") || page.contains(">web3</a>"));
        assertTrue(page.contains(">DefaultEndpoint</a>"));
        assertFalse(Arrays.asList(factory().getHTTPResourceMOMBean().getEndpointNames()).contains("web3"));
    }

    @Test
    public void emptyOrExistingNameIsRefused() throws Exception {
        ConsoleClient c = httpPage();
        assertTrue(create(c, "", "httpEnabled", "on").contains("A value is required here."));
        // defaultendpoint clashes with DefaultEndpoint, so the name check ignores case, and no
        // endpoint of that name is made.
        assertTrue(create(c, "defaultendpoint", "httpEnabled", "on").contains("This name exists already."));
        assertFalse(Arrays.asList(factory().getHTTPResourceMOMBean().getEndpointNames()).contains("defaultendpoint"));
    }

    @Test
    public void badPortIsRefusedByTheServer() throws Exception {
        ConsoleClient c = httpPage();
        c.get("/httpendpoint.do", "newState", "edit", "nodeId", ConsoleClient.nodeId("HTTPEndPointTreeNodeDefaultEndpoint"), "event", "init");
        // Port 70000 gets the command-not-valid answer, and DefaultEndpoint keeps its port 8080.
        String page = c.post("/httpendpoint.do", "newState", "edit", "httpEnabled", "on", "httpPort", "70000", "event", "save");
        assertTrue(page.contains("The command is not valid"));
        assertEquals(Integer.valueOf(8080), factory().getHTTPEndpointMOMBean("DefaultEndpoint").getHttpPort());
    }
}
