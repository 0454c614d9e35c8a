/*
 * Drives the CMP type mapping pages of the console through ConsoleClient requests and checks the
 * results both in the returned HTML and in the MBeans read from the server. Each test builds its
 * own client with JDBCTestSupport.createPage and then posts events such as create, save and delete
 * in order, because each event acts on the page that the previous request left open. The HSQLDB
 * mapping is expected to exist beforehand. It serves as a name that already exists and as a row
 * that must survive deletes.
 */
package com.obnefen.eas.management3.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleClient;

import java.util.Arrays;

import org.junit.Test;

public class JDBCCMPTypeMappingTest {

    /**
     * With a null name only the create page is opened, which emptyAndExistingNamesAreRefused
     * needs. Otherwise the mapping is created at once, with typeMap sent as given.
     */
    private static ConsoleClient createPage(String name, String typeMap) throws Exception {
        ConsoleClient c = JDBCTestSupport.createPage("jdbccmptypemappings", "JDBCCMPTypeMappingsTreeNodeCMPTypeMappings");
        if (name != null) {
            c.post("/jdbccmptypemapping.do", "newState", "create", "event", "create", "name", name, "typeMap", typeMap);
        }
        return c;
    }

    private static String[] names() throws Exception {
        return JDBCTestSupport.factory().getJDBCResourceMOMBean().getCMPTypeMappingNames();
    }

    @Test
    public void createEditSaveAndDelete() throws Exception {
        ConsoleClient c = createPage("MapA", "java.lang.String=TEXT");
        String page = c.get("/jdbccmptypemapping.do", "newState", "edit",
                "nodeId", ConsoleClient.nodeId("JDBCCMPTypeMappingTreeNodeMapA"), "event", "init");
        assertTrue(page, page.contains("java.lang.String=TEXT</textarea>"));
        c.post("/jdbccmptypemapping.do", "newState", "edit", "event", "save", "name", "MapA", "typeMap", "java.lang.Long=NUMBER");
        assertEquals("java.lang.Long=NUMBER",
                JDBCTestSupport.factory().getCMPTypeMappingMOMBean("MapA").getTypeMap());
        page = c.post("/jdbccmptypemapping.do", "newState", "edit", "event", "delete", "name", "MapA");
        assertFalse(page, page.contains("MapA</a></td>"));
        assertFalse(Arrays.asList(names()).contains("MapA"));
    }

    @Test
    public void emptyAndExistingNamesAreRefused() throws Exception {
        ConsoleClient c = createPage(null, null);
        assertTrue(c.get("/jdbccmptypemapping.do", "event", "initCreate").contains("java.lang.String=VARCHAR(256)"));
        // hsqldb differs from the existing HSQLDB only in case, yet it is refused, so the
        // duplicate check ignores case.
        String page = c.post("/jdbccmptypemapping.do", "newState", "create", "event", "create", "name", "hsqldb");
        assertTrue(page, page.contains("This name exists already."));
        page = c.post("/jdbccmptypemapping.do", "newState", "create", "event", "create", "name", "");
        assertTrue(page, page.contains("A value is required here."));
    }

    @Test
    public void deleteSeveralFromTheList() throws Exception {
        createPage("MapX", "x");
        ConsoleClient c = createPage("MapY", "y");
        c.get("/jdbccmptypemappings.do", "event", "init");
        String[] all = names();
        // Row indexes are the names' positions in the array read from the MBean. For example, if
        // MapX sits at 3, the field is list.deleteElement[3].
        String list = c.post("/jdbccmptypemappings.do", "event", "delete",
                "list.deleteElement[" + Arrays.asList(all).indexOf("MapX") + "]", "true",
                "list.deleteElement[" + Arrays.asList(all).indexOf("MapY") + "]", "true");
        assertFalse(list, list.contains("MapX") || list.contains("MapY"));
        assertTrue(list, list.contains("HSQLDB"));
    }
}
