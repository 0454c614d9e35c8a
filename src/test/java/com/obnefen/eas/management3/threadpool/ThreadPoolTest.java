/*
 * Drives the console's thread-pool pages through ConsoleClient and checks each effect in two
 * places: ThreadPoolMO.lookup and the MBeans obtained from MBeanFactory. poolsPage opens the pool
 * list, create posts a new pool and returns the page that comes back, and row reads a pool's
 * delete-checkbox index from a page. The tests cover a pool's full life, bulk delete, refused
 * input, the protected default pool, and the ORB's choice among the server's pools.
 */
package com.obnefen.eas.management3.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management3.ConsoleClient;
import com.obnefen.eas.orb.ORBResourceMOMBean;
import com.obnefen.eas.threadpool.ThreadPoolMO;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ThreadPoolTest {

    /**
     * Tree node id of the pool list, sent as nodeId to open the list.
     */
    private static final String POOLS = ConsoleClient.nodeId("ThreadPoolsTreeNodeThreadPools");

    private static ConsoleClient poolsPage() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        c.get("/threadpools.do", "nodeId", POOLS, "event", "init");
        return c;
    }

    /**
     * The list's create event is posted first so the form post acts on a new pool. The page that
     * comes back is the list on success (as in the first test) or the form with a message on
     * refusal.
     */
    private static String create(ConsoleClient c, String name, String maxThreadCount) throws Exception {
        c.post("/threadpools.do", "event", "create");
        return c.post("/threadpool.do", "newState", "create", "name", name, "description", "for " + name,
                "maxThreadCount", maxThreadCount, "event", "create");
    }

    private static String row(String page, String name) {
        // Captures the index in deleteElement[n] and requires the next line to hold the pool's
        // link. For example, "list.deleteElement[2]" followed on the next line by ">tp2</a>" gives
        // "2". The first match wins, and a missing pool fails the assertion.
        Matcher m = Pattern.compile("deleteElement\\[(\\d+)\\][^\\n]*\\n[^\\n]*>" + name + "</a>").matcher(page);
        assertTrue(name + " listed", m.find());
        return m.group(1);
    }

    @Test
    public void poolIsCreatedResizedAndDeleted() throws Exception {
        ConsoleClient c = poolsPage();
        String list = create(c, "tp1", "3");
        // A successful create answers with the list, which shows the new pool next to
        // DefaultThreadPool.
        assertTrue(list.contains(">tp1</a>") && list.contains(">DefaultThreadPool</a>"));
        assertEquals(3, ThreadPoolMO.lookup("tp1").getMaxThreadCount());

        String page = c.get("/threadpool.do", "newState", "edit", "nodeId", ConsoleClient.nodeId("ThreadPoolTreeNodetp1"), "event", "init");
        assertTrue(page.contains("for tp1") && page.contains("value=\"3\""));
        // No name is posted; the pool being saved is the one loaded by the init just before, so
        // the save must follow that request.
        c.post("/threadpool.do", "newState", "edit", "maxThreadCount", "7", "event", "save");
        assertEquals(7, ThreadPoolMO.lookup("tp1").getMaxThreadCount());
        // The new size is read a second time through the MBean proxy for the same server.
        assertEquals(7, new MBeanFactory("domain1", "server1", ConsoleClient.mbeanServer()).getThreadPoolMOMBean("tp1").getMaxThreadCount());

        String statistics = c.get("/threadpool.do", "event", "statistics");
        // The statistics page either embeds the chart URL or reports no samples, and the test
        // accepts both.
        assertTrue(statistics.contains("cewolf?form=ThreadPoolForm&producer=threadPoolDatasetProducer")
                || statistics.contains("No samples yet"));

        // Deleting from the edit form answers with the list page titled "Thread pools".
        list = c.post("/threadpool.do", "newState", "edit", "maxThreadCount", "7", "event", "delete");
        assertTrue(list.contains("Thread pools") && !list.contains(">tp1</a>"));
        assertNull(ThreadPoolMO.lookup("tp1"));
    }

    @Test
    public void severalPoolsAreDeletedFromTheList() throws Exception {
        ConsoleClient c = poolsPage();
        create(c, "tp2", "2");
        String page = create(c, "tp3", "2");
        // The page returned after creating tp3 lists both pools, so both indices come from one
        // rendering.
        page = c.post("/threadpools.do", "list.deleteElement[" + row(page, "tp2") + "]", "true",
                "list.deleteElement[" + row(page, "tp3") + "]", "true", "event", "delete");
        // The ORB acceptor pool stays listed after a bulk delete.
        assertTrue(!page.contains(">tp2</a>") && !page.contains(">tp3</a>") && page.contains(">ORBAcceptorThreadPool</a>"));
        assertNull(ThreadPoolMO.lookup("tp3"));
    }

    @Test
    public void badNameOrSizeIsRefused() throws Exception {
        ConsoleClient c = poolsPage();
        // An empty name, an existing name in another case, a size of 0 and a non-numeric size each
        // bring back a form message, and no pool tp4 is left behind.
        assertTrue(create(c, "", "4").contains("A value is required here."));
        assertTrue(create(c, "defaultthreadpool", "4").contains("This name exists already."));
        assertTrue(create(c, "tp4", "0").contains("A value is required here."));
        assertTrue(create(c, "tp4", "many").contains("A value is required here."));
        assertNull(ThreadPoolMO.lookup("tp4"));
    }

    @Test
    public void defaultPoolStays() throws Exception {
        ConsoleClient c = poolsPage();
        // The list is fetched again because poolsPage does not return its HTML.
        String page = c.get("/threadpools.do", "nodeId", POOLS, "event", "init");
        page = c.post("/threadpools.do", "list.deleteElement[" + row(page, "DefaultThreadPool") + "]", "true", "event", "delete");
        // Deleting DefaultThreadPool is refused, and the pool still resolves afterwards.
        assertTrue(page.contains("refused the change"));
        assertNotNull(ThreadPoolMO.lookup("DefaultThreadPool"));
    }

    @Test
    public void orbPoolsAreChosenFromTheServersPools() throws Exception {
        ConsoleClient c = poolsPage();
        create(c, "orb1", "2");
        String page = c.get("/orb.do", "nodeId", ConsoleClient.nodeId("ORBTreeNodeORB"), "event", "init");
        // The ORB page offers the new pool as a choice and shows ORBAcceptorThreadPool as the
        // current acceptor pool.
        assertTrue(page.contains("<option value=\"orb1\">") && page.contains("value=\"ORBAcceptorThreadPool\" selected"));
        c.post("/orb.do", "threadPoolName", "orb1", "acceptorThreadPoolName", "DefaultThreadPool", "event", "save");
        ORBResourceMOMBean orb = new MBeanFactory("domain1", "server1", ConsoleClient.mbeanServer()).getORBResourceMOMBean();
        assertEquals("orb1", orb.getThreadPoolName());
        assertEquals("DefaultThreadPool", orb.getAcceptorThreadPoolName());

        // "none" is refused as a pool name, and the pool name saved earlier stays in place.
        assertTrue(c.post("/orb.do", "threadPoolName", "none", "acceptorThreadPoolName", "orb1", "event", "save")
                .contains("refused the change"));
        assertEquals("orb1", orb.getThreadPoolName());
    }
}
