/*
 * Tests the JTA settings page: a save shows what the transaction manager then holds, and bad input
 * is refused without changing it. open loads the tree and the JTA node so that later posts edit
 * that page.
 */
package com.obnefen.eas.management3.jta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.api.management.servermodel.JTAImplMBean;
import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management3.ConsoleClient;

import org.junit.Test;

public class JTATest {

    private static JTAImplMBean jta() throws Exception {
        return new MBeanFactory("domain1", "server1", ConsoleClient.mbeanServer()).getJTAImplMBean();
    }

    private static ConsoleClient open() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        c.get("/jta.do", "nodeId", ConsoleClient.nodeId("JTATreeNodeJTA"), "event", "init");
        return c;
    }

    @Test
    public void saveShowsWhatTheTransactionManagerHolds() throws Exception {
        ConsoleClient c = open();
        String page = c.post("/jta.do", "newState", "edit", "globalBind", "on", "tmName", "java:/TM",
                "defaultTransactionTimeout", "120", "event", "save");
        assertTrue(page, page.contains("name=\"tmName\" value=\"java:/TM\">"));
        assertTrue(page.contains("name=\"defaultTransactionTimeout\" value=\"120\">"));
        assertEquals("java:/TM", jta().getTMName());
        assertEquals("120", jta().getDefaultTransactionTimeout());

        // globalBind is left out, which is how an unchecked box arrives. The test then expects no
        // checked box and a null TM name, even though tmName is still sent.
        page = c.post("/jta.do", "newState", "edit", "tmName", "java:/TM", "defaultTransactionTimeout", "60", "event", "save");
        assertFalse(page.contains("checked=\"checked\""));
        assertNull(jta().getTMName());
        assertEquals("60", jta().getDefaultTransactionTimeout());
    }

    @Test
    public void aBadTimeoutOrAMissingNameIsRefused() throws Exception {
        // The timeout is read before the refused saves so it can be checked as unchanged
        // afterwards.
        String before = jta().getDefaultTransactionTimeout();
        ConsoleClient c = open();
        String page = c.post("/jta.do", "newState", "edit", "defaultTransactionTimeout", "soon", "event", "save");
        assertTrue(page.contains("The timeout must be a whole number of seconds, 0 or more."));
        // With globalBind on, tmName is required. The timeout 5 must not be stored, because this
        // save is refused.
        page = c.post("/jta.do", "newState", "edit", "globalBind", "on", "tmName", "", "defaultTransactionTimeout", "5", "event", "save");
        assertTrue(page.contains("A value is required here."));
        assertEquals(before, jta().getDefaultTransactionTimeout());
    }
}
