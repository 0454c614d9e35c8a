/*
 * Drives the console's mail-configuration pages through one ConsoleClient session per test, then
 * checks the returned HTML and the mail MBeans. Each test opens the tree, the mail list and the
 * create form first, because the later create, edit and delete posts act on that session state.
 * The tests cover creating and saving, deleting one or several configurations, and refusing blank
 * or taken names.
 */
package com.obnefen.eas.management3.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.mail.MailConfMOMBean;
import com.obnefen.eas.management3.ConsoleClient;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MailConfigurationTest {

    static final String LIST = "/mail.do";
    static final String PAGE = "/mailconfiguration.do";

    /**
     * Builds a new factory on every call, so each MBean read reflects the server after the latest
     * post.
     */
    static MBeanFactory factory() throws Exception {
        return new MBeanFactory("domain1", "server1", ConsoleClient.mbeanServer());
    }

    /**
     * Returns the names in the MBean's order; the bulk delete below takes row indexes from this
     * order.
     */
    static List<String> names() throws Exception {
        return Arrays.asList(factory().getMailResourceMOMBean().getMailConfNames());
    }

    /**
     * Opens the mail list from its tree node and posts the list's create event. The asserts fail
     * early if DefaultMail is missing or if the page did not switch to its create state.
     */
    static ConsoleClient openCreatePage() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        assertTrue(c.get(LIST, "nodeId", ConsoleClient.nodeId("MailTreeNodeMail"), "event", "init").contains(">DefaultMail</a>"));
        assertTrue(c.post(LIST, "event", "create").contains("name=\"newState\" value=\"create\""));
        return c;
    }

    /**
     * Posts a full create form and returns the next page: the list on success, or the form with
     * its messages when refused.
     */
    static String create(ConsoleClient c, String name) throws Exception {
        return c.post(PAGE, "newState", "create", "name", name, "jndiName", "mail/" + name, "mailHost", "smtp.example.org",
                "mailUser", "bob", "mailFrom", "bob@example.org", "description", "made by a test", "event", "create");
    }

    @Test
    public void aConfigurationIsCreatedOpenedAndSaved() throws Exception {
        ConsoleClient c = openCreatePage();
        String list = create(c, "mSaved");
        assertTrue(list.contains(">mSaved</a>"));
        assertTrue(list.contains("smtp.example.org"));
        String page = c.get(PAGE, "newState", "edit", "nodeId", ConsoleClient.nodeId("MailConfigurationTreeNodemSaved"), "event", "init");
        assertTrue(page.contains("value=\"bob@example.org\""));
        c.post(PAGE, "newState", "edit", "name", "mSaved", "jndiName", "mail/other", "mailHost", "mx.example.org",
                "mailUser", "alice", "mailFrom", "alice@example.org", "description", "changed", "event", "save");
        MailConfMOMBean mo = factory().getMailConfMOMBean("mSaved");
        assertEquals("mx.example.org", mo.getMailHost());
        assertEquals("alice", mo.getMailUser());
        assertEquals("alice@example.org", mo.getMailFrom());
        assertEquals("mail/other", mo.getJndiName());
        assertTrue(c.get(LIST, "event", "init").contains("mx.example.org"));
    }

    @Test
    public void configurationsAreDeletedFromTheirPageAndFromTheList() throws Exception {
        ConsoleClient c = openCreatePage();
        create(c, "mGone");
        // A successful create returns to the list, so the list's create event must be posted again
        // before each further create.
        c.post(LIST, "event", "create");
        create(c, "mMany1");
        c.post(LIST, "event", "create");
        create(c, "mMany2");
        c.get(PAGE, "newState", "edit", "nodeId", ConsoleClient.nodeId("MailConfigurationTreeNodemGone"), "event", "init");
        String list = c.post(PAGE, "newState", "edit", "name", "mGone", "event", "delete");
        assertFalse(list.contains(">mGone</a></td>"));
        List<String> rows = names();
        list = c.post(LIST, "list.deleteElement[" + rows.indexOf("mMany1") + "]", "true",
                "list.deleteElement[" + rows.indexOf("mMany2") + "]", "true", "event", "delete");
        assertFalse(list.contains("mMany"));
        assertTrue(list.contains(">DefaultMail</a>"));
        assertFalse(names().contains("mGone") || names().contains("mMany1") || names().contains("mMany2"));
    }

    @Test
    public void anEmptyOrExistingNameIsRefused() throws Exception {
        ConsoleClient c = openCreatePage();
        assertTrue(create(c, " ").contains("A value is required here."));
        // This name differs from DefaultMail only in case, yet it is refused as existing and
        // nothing is stored.
        String page = create(c, "defaultmail");
        assertTrue(page.contains("This name exists already."));
        assertTrue(page.contains("name=\"newState\" value=\"create\""));
        assertFalse(names().contains("defaultmail"));
    }
}
