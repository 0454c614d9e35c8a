/*
 * Tests the JMS destination pages: the list and its statistics tab, creating queues and topics,
 * editing the error destination and retransmit settings, deletes, and validation. DeadMessageQueue
 * is expected to exist before any test. It serves as an error destination, as a duplicate name and
 * as a row that must survive deletes. create posts a full form with maxRetransmit 2 and
 * retransmitDelay 100, and its extra pairs let a test add or override fields. MBean reads go
 * through JMSConnectionFactoryTest.factory.
 */
package com.obnefen.eas.management3.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.jms.management.JMSDestinationMOMBean;
import com.obnefen.eas.management3.ConsoleClient;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JMSDestinationTest {

    static final String LIST = "/jmsdestinations.do";
    static final String PAGE = "/jmsdestination.do";

    static List<String> names() throws Exception {
        return Arrays.asList(JMSConnectionFactoryTest.factory().getJMSResourceMOMBean().getDestinationNames());
    }

    static ConsoleClient openCreatePage() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        c.get(LIST, "nodeId", ConsoleClient.nodeId("JMSDestinationsTreeNodeDestinations"), "event", "init");
        String page = c.post(LIST, "event", "create");
        // Succeeds only if the create page offers DeadMessageQueue as an error destination.
        assertTrue(page.contains("<option value=\"DeadMessageQueue\">DeadMessageQueue</option>"));
        return c;
    }

    static String create(ConsoleClient c, String name, String type, String... more) throws Exception {
        String[] pairs = { "newState", "create", "name", name, "type", type, "maxRetransmit", "2", "retransmitDelay", "100",
                "jndiName", "jms/" + name, "description", "made by a test", "event", "create" };
        // The extra pairs go first: copyOf pads them to the full length and arraycopy fills the
        // rest with the defaults. For example, more = retransmitDelay, -5 gives retransmitDelay,
        // -5, newState, create, and later retransmitDelay, 100, so a field in more is sent before
        // the default of the same name.
        String[] all = Arrays.copyOf(more, more.length + pairs.length);
        System.arraycopy(pairs, 0, all, more.length, pairs.length);
        return c.post(PAGE, all);
    }

    @Test
    public void theListAndItsStatisticsTabShowTheDestinations() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        // The same list answers to the tab events jmsdestinations and jmsdestinationsstatistics,
        // and each must list DeadMessageQueue.
        assertTrue(c.get(LIST, "nodeId", ConsoleClient.nodeId("JMSDestinationsTreeNodeDestinations"), "event", "jmsdestinations")
                .contains(">DeadMessageQueue</a>"));
        assertTrue(c.get(LIST, "event", "jmsdestinationsstatistics").contains(">DeadMessageQueue</a>"));
    }

    @Test
    public void aTopicWithUnlimitedRetransmitsIsCreatedAfterTheTypeAndCountChanged() throws Exception {
        ConsoleClient c = openCreatePage();
        // typeChanged and maxRetransmitChanged redisplay the create page with the choice kept,
        // without creating anything.
        String page = c.post(PAGE, "newState", "create", "name", "dTopic", "type", "javax.jms.Topic", "event", "typeChanged");
        assertTrue(page.contains("<option value=\"javax.jms.Topic\" selected=\"selected\">"));
        page = c.post(PAGE, "newState", "create", "maxRetransmit", "4", "unlimitedMaxRetransmit", "true", "event", "maxRetransmitChanged");
        assertTrue(page.contains("value=\"true\" checked=\"checked\""));
        String list = create(c, "dTopic", "javax.jms.Topic", "errorDestination", "DeadMessageQueue", "unlimitedMaxRetransmit", "true");
        assertTrue(list.contains(">dTopic</a>"));
        JMSDestinationMOMBean mo = JMSConnectionFactoryTest.factory().getJMSDestinationMOMBean("dTopic");
        assertEquals("javax.jms.Topic", mo.getType());
        assertEquals("DeadMessageQueue", mo.getErrorDestination());
        // With unlimitedMaxRetransmit set, the stored count is expected to be -2 rather than the
        // posted 2. retransmitDelay keeps the default 100 as a string.
        assertEquals(-2, mo.getMaxRetransmit());
        assertEquals("100", mo.getRetransmitDelay());
    }

    @Test
    public void aSavedDestinationOffersTheOthersAsErrorDestination() throws Exception {
        ConsoleClient c = openCreatePage();
        create(c, "dSaved", "javax.jms.Queue");
        String page = c.get(PAGE, "newState", "edit", "nodeId", ConsoleClient.nodeId("JMSDestinationTreeNodedSaved"), "event", "init");
        // The edit page offers the other destinations as error destination, but not the one being
        // edited.
        assertTrue(page.contains("<option value=\"DeadMessageQueue\">"));
        assertFalse(page.contains("<option value=\"dSaved\">"));
        page = c.post(PAGE, "newState", "edit", "name", "dSaved", "type", "javax.jms.Queue", "errorDestination", "DeadMessageQueue",
                "maxRetransmit", "7", "retransmitDelay", "250", "jndiName", "jms/saved", "description", "changed", "event", "save");
        assertTrue(page.contains("value=\"jms/saved\""));
        JMSDestinationMOMBean mo = JMSConnectionFactoryTest.factory().getJMSDestinationMOMBean("dSaved");
        assertEquals("DeadMessageQueue", mo.getErrorDestination());
        assertEquals(7, mo.getMaxRetransmit());
        assertEquals("250", mo.getRetransmitDelay());
        assertEquals("javax.jms.Queue", mo.getType());
    }

    @Test
    public void destinationsAreDeletedFromTheirPageAndFromTheList() throws Exception {
        ConsoleClient c = openCreatePage();
        create(c, "dGone", "javax.jms.Queue");
        // Each create returns the list, so the create page is reopened before the next create.
        c.post(LIST, "event", "create");
        create(c, "dMany1", "javax.jms.Queue");
        c.post(LIST, "event", "create");
        create(c, "dMany2", "javax.jms.Topic");
        c.get(PAGE, "newState", "edit", "nodeId", ConsoleClient.nodeId("JMSDestinationTreeNodedGone"), "event", "init");
        String list = c.post(PAGE, "newState", "edit", "name", "dGone", "event", "delete");
        assertFalse(list.contains(">dGone</a></td>"));
        List<String> rows = names();
        // Rows are addressed by position in the MBean name list. The list is read after dGone was
        // deleted, so the indexes match the shortened list.
        list = c.post(LIST, "list.deleteElement[" + rows.indexOf("dMany1") + "]", "true",
                "list.deleteElement[" + rows.indexOf("dMany2") + "]", "true", "event", "delete");
        assertFalse(list.contains("dMany"));
        assertTrue(list.contains(">DeadMessageQueue</a>"));
        assertFalse(names().contains("dGone") || names().contains("dMany1") || names().contains("dMany2"));
    }

    @Test
    public void anEmptyOrExistingNameOrANegativeNumberIsRefused() throws Exception {
        ConsoleClient c = openCreatePage();
        assertTrue(create(c, "", "javax.jms.Queue").contains("A value is required here."));
        // deadmessagequeue clashes with DeadMessageQueue despite the case. A negative
        // retransmitDelay passed through more is refused, and dBad is never stored.
        assertTrue(create(c, "deadmessagequeue", "javax.jms.Queue").contains("This name exists already."));
        String page = create(c, "dBad", "javax.jms.Queue", "retransmitDelay", "-5");
        assertTrue(page.contains("A number of zero or more is required here."));
        assertFalse(names().contains("dBad"));
    }
}
