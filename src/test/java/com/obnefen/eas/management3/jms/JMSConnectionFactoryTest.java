/*
 * Tests the JMS connection factory pages: create, edit with a masked password, delete from the
 * page and from the list, and name validation. openCreatePage opens the tree, the list node and
 * then the create page. create posts a full form whose JNDI name and client ID derive from the
 * name, for example jms/cfCreated and client-cfCreated. After a create the client is back on the
 * list, so each further create first posts create to the list again. Stored values are read
 * through the MBean factory for domain1 and server1, which JMSDestinationTest also uses.
 */
package com.obnefen.eas.management3.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.jms.management.JMSConnectionFactoryMOMBean;
import com.obnefen.eas.management3.ConsoleClient;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JMSConnectionFactoryTest {

    static final String LIST = "/jmsconnectionfactories.do";
    static final String PAGE = "/jmsconnectionfactory.do";

    static MBeanFactory factory() throws Exception {
        return new MBeanFactory("domain1", "server1", ConsoleClient.mbeanServer());
    }

    /**
     * Names come in the JMS resource MBean's order, which the delete-from-list test uses as row
     * indexes.
     */
    static List<String> names() throws Exception {
        return Arrays.asList(factory().getJMSResourceMOMBean().getConnectionFactoryNames());
    }

    /** Opens the list, then the create page from it. */
    static ConsoleClient openCreatePage() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        c.get(LIST, "nodeId", ConsoleClient.nodeId("JMSConnectionFactoriesTreeNodeConnectionFactories"), "event", "init");
        // Fails at once unless the create page came back in create state.
        assertTrue(c.post(LIST, "event", "create").contains("name=\"newState\" value=\"create\""));
        return c;
    }

    static String create(ConsoleClient c, String name, String type) throws Exception {
        return c.post(PAGE, "newState", "create", "name", name, "type", type, "clientID", "client-" + name,
                "userName", "scott", "password", "tiger", "jndiName", "jms/" + name, "description", "made by a test", "event", "create");
    }

    @Test
    public void aFactoryIsCreatedAndListed() throws Exception {
        ConsoleClient c = openCreatePage();
        String list = create(c, "cfCreated", "javax.jms.TopicConnectionFactory");
        assertTrue(list, list.contains(">cfCreated</a>"));
        assertTrue(list.contains("jms/cfCreated"));
        JMSConnectionFactoryMOMBean mo = factory().getJMSConnectionFactoryMOMBean("cfCreated");
        assertEquals("javax.jms.TopicConnectionFactory", mo.getType());
        assertEquals("client-cfCreated", mo.getClientID());
        assertEquals("tiger", mo.getPassword());
    }

    @Test
    public void aSavedFactoryKeepsItsPasswordUnlessANewOneIsTyped() throws Exception {
        ConsoleClient c = openCreatePage();
        create(c, "cfSaved", "javax.jms.QueueConnectionFactory");
        String page = c.get(PAGE, "newState", "edit", "nodeId", ConsoleClient.nodeId("JMSConnectionFactoryTreeNodecfSaved"), "event", "init");
        // In these checks the mask has one star per password letter: five for tiger here and four
        // for lion after the second save.
        assertTrue(page.contains("value=\"*****\""));
        assertFalse(page.contains("tiger"));
        // Posting the mask back as the password must keep the stored tiger while the other fields
        // change.
        c.post(PAGE, "newState", "edit", "name", "cfSaved", "type", "javax.jms.QueueConnectionFactory", "clientID", "c2",
                "userName", "adams", "password", "*****", "jndiName", "jms/other", "description", "changed", "event", "save");
        JMSConnectionFactoryMOMBean mo = factory().getJMSConnectionFactoryMOMBean("cfSaved");
        assertEquals("jms/other", mo.getJndiName());
        assertEquals("adams", mo.getUserName());
        assertEquals("tiger", mo.getPassword());
        // This save posts only the name and the password, and the typed lion replaces the stored
        // password.
        page = c.post(PAGE, "newState", "edit", "name", "cfSaved", "password", "lion", "event", "save");
        assertEquals("lion", mo.getPassword());
        assertTrue(page.contains("value=\"****\""));
    }

    @Test
    public void aFactoryIsDeletedFromItsPage() throws Exception {
        ConsoleClient c = openCreatePage();
        create(c, "cfGone", "javax.jms.QueueConnectionFactory");
        c.get(PAGE, "newState", "edit", "nodeId", ConsoleClient.nodeId("JMSConnectionFactoryTreeNodecfGone"), "event", "init");
        String list = c.post(PAGE, "newState", "edit", "name", "cfGone", "event", "delete");
        assertFalse(list.contains(">cfGone</a></td>"));
        // The existing QueueConnectionFactory row must still be listed after the delete.
        assertTrue(list.contains(">QueueConnectionFactory</a>"));
        assertFalse(names().contains("cfGone"));
    }

    @Test
    public void severalFactoriesAreDeletedFromTheList() throws Exception {
        ConsoleClient c = openCreatePage();
        create(c, "cfMany1", "javax.jms.QueueConnectionFactory");
        // The create returned the list, so the create page is reopened before the second create.
        c.post(LIST, "event", "create");
        create(c, "cfMany2", "javax.jms.QueueConnectionFactory");
        List<String> rows = names();
        // Row indexes are taken from the MBean name order. For example, cfMany1 at 2 and cfMany2
        // at 3 post list.deleteElement[2] and list.deleteElement[3].
        String list = c.post(LIST, "list.deleteElement[" + rows.indexOf("cfMany1") + "]", "true",
                "list.deleteElement[" + rows.indexOf("cfMany2") + "]", "true", "event", "delete");
        assertFalse(list.contains("cfMany"));
        assertFalse(names().contains("cfMany1"));
        assertFalse(names().contains("cfMany2"));
        assertTrue(names().contains("TopicConnectionFactory"));
    }

    @Test
    public void anEmptyOrExistingNameIsRefused() throws Exception {
        ConsoleClient c = openCreatePage();
        String page = create(c, "", "javax.jms.QueueConnectionFactory");
        assertTrue(page.contains("A value is required here."));
        // queueconnectionfactory differs from the listed QueueConnectionFactory only in case, yet
        // it counts as existing. The page stays in create state and nothing is stored.
        page = create(c, "queueconnectionfactory", "javax.jms.QueueConnectionFactory");
        assertTrue(page.contains("This name exists already."));
        assertTrue(page.contains("name=\"newState\" value=\"create\""));
        assertFalse(names().contains("queueconnectionfactory"));
    }
}
