/*
 * Exercises the console's security-realm list, realm editor, user editor and group editor, each
 * test in its own ConsoleClient session, and confirms every change through the realm MBeans. The
 * helpers open the realm list from the tree, create a realm with the list's create event followed
 * by the realm form, and open a realm by its tree node. Later posts depend on that order, because
 * the user, group and delete posts act on whatever realm the session last opened or created. Other
 * tests cover extra realm properties, uploading an archive and scanning it for realm classes, and
 * refusing empty names.
 */
package com.obnefen.eas.management3.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management3.ConsoleClient;
import com.obnefen.eas.security.SecurityRealmMOMBean;
import com.obnefen.eas.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class SecurityRealmsTest {

    /**
     * This is the realm class every realm created here uses; the list test expects the default
     * realm to show it too.
     */
    private static final String FILE_REALM = "com.obnefen.eas.security.FileBasedEASRealm";

    /**
     * Builds a new factory on each call, so MBean reads reflect the server after the latest post.
     */
    private static MBeanFactory factory() throws Exception {
        return new MBeanFactory("domain1", "server1", ConsoleClient.mbeanServer());
    }

    private static ConsoleClient atRealms() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        // Opening the list from its tree node sets the session state that the create, delete and
        // upload posts rely on.
        c.get("/securityrealms.do", "nodeId", ConsoleClient.nodeId("SecurityRealmsTreeNodeRealms"), "event", "init");
        return c;
    }

    /**
     * Posts the list's create event first so the realm form accepts the create, then returns the
     * page shown after it.
     */
    private static String createRealm(ConsoleClient c, String name) throws Exception {
        c.post("/securityrealms.do", "newState", "create", "event", "create");
        return c.post("/securityrealm.do", "newState", "create", "name", name, "description", "d " + name,
                "realmClass", FILE_REALM, "event", "create");
    }

    private static String openRealm(ConsoleClient c, String name) throws Exception {
        return c.get("/securityrealm.do", "newState", "edit", "nodeId",
                ConsoleClient.nodeId("SecurityRealmTreeNode" + name), "event", "init");
    }

    @Test
    public void listShowsTheDefaultRealm() throws Exception {
        String page = atRealms().get("/securityrealms.do", "event", "init");
        assertTrue(page.contains(">default<"));
        assertTrue(page.contains(FILE_REALM));
    }

    @Test
    public void createWithPropertiesThenEditAndSave() throws Exception {
        ConsoleClient c = atRealms();
        String page = c.post("/securityrealms.do", "newState", "create", "event", "create");
        assertTrue(page.contains("<option value=\"" + FILE_REALM + "\""));
        c.post("/securityrealm.do", "newState", "create", "name", "rc1", "realmClass", FILE_REALM, "event", "realmClassChanged");
        // The addProperty event returns the form with the new pair appended to the properties text
        // area as key=value, here file=users.txt.
        page = c.post("/securityrealm.do", "newState", "create", "name", "rc1", "realmClass", FILE_REALM,
                "addedKey", "file", "addedValue", "users.txt", "event", "addProperty");
        assertTrue(page.contains(">file=users.txt</textarea>"));
        // The create sends the text area's current contents plus one pending key and value. The
        // stored preferences become both, joined by a newline: "file=users.txt\nmode=plain".
        page = c.post("/securityrealm.do", "newState", "create", "name", "rc1", "description", "first", "realmClass", FILE_REALM,
                "extraPrefsMap", "file=users.txt", "addedKey", "mode", "addedValue", "plain", "event", "create");
        assertTrue(page.contains("SecurityRealmTreeNoderc1"));
        SecurityRealmMOMBean realm = factory().getSecurityRealmMOMBean("rc1");
        assertEquals("file=users.txt\nmode=plain", realm.getExtraPrefs());

        assertTrue(openRealm(c, "rc1").contains("value=\"first\""));
        // The save sends only file=other.txt, so the stored text is replaced whole and mode=plain
        // no longer appears.
        page = c.post("/securityrealm.do", "newState", "edit", "name", "rc1", "description", "changed", "realmClass", FILE_REALM,
                "extraPrefsMap", "file=other.txt", "event", "save");
        assertTrue(page.contains("value=\"changed\""));
        assertEquals("changed", realm.getDescription());
        assertEquals("file=other.txt", realm.getExtraPrefs());
    }

    @Test
    public void anEmptyRealmNameIsRefused() throws Exception {
        ConsoleClient c = atRealms();
        String page = createRealm(c, "");
        assertTrue(page.contains("A value is required here."));
    }

    @Test
    public void deleteOneAndSeveral() throws Exception {
        ConsoleClient c = atRealms();
        createRealm(c, "rd1");
        createRealm(c, "rd2");
        createRealm(c, "rd3");
        openRealm(c, "rd1");
        String page = c.post("/securityrealm.do", "newState", "edit", "name", "rd1", "event", "delete");
        assertFalse(page.contains("SecurityRealmTreeNoderd1&event"));
        assertTrue(page.contains("SecurityRealmTreeNoderd2&event"));
        // The list's delete checkboxes are indexed by row position, taken here from the MBean's
        // name order. rd3 is expected to come right after rd2, so rd2 + 1 marks it.
        int rd2 = Arrays.asList(factory().getSecurityResourceMOMBean().getSecurityRealmNames()).indexOf("rd2");
        page = c.post("/securityrealms.do", "list.deleteElement[" + rd2 + "]", "true",
                "list.deleteElement[" + (rd2 + 1) + "]", "true", "event", "delete");
        assertFalse(page.contains(">rd2<") || page.contains(">rd3<"));
        assertTrue(page.contains(">default<"));
        assertFalse(Arrays.asList(factory().getSecurityResourceMOMBean().getSecurityRealmNames()).contains("rd1"));
        assertFalse(Arrays.asList(factory().getSecurityResourceMOMBean().getSecurityRealmNames()).contains("rd3"));
    }

    @Test
    public void anUploadedRealmArchiveIsFoundByAScan() throws Exception {
        ByteArrayOutputStream jar = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(jar);
        zip.putNextEntry(new ZipEntry("org/example/LdapRealm.class"));
        zip.write(new byte[] { (byte) 0xca, (byte) 0xfe });
        zip.close();
        ConsoleClient c = atRealms();
        // Sends a multipart upload naming the target server; on success the archive lands in that
        // server's folder under the domain directory.
        String page = c.upload("/securityrealms.do", "uploadedArchive", "ldap-realm.jar", jar.toByteArray(),
                "uploadServer", "server1", "event", "upload");
        assertTrue(page.contains("File: ldap-realm.jar uploaded successfully."));
        assertTrue(new File(Util.getDomainDir(), "server1/ldap-realm.jar").isFile());

        c.post("/securityrealms.do", "newState", "create", "event", "create");
        // The scan event searches the uploaded archives for realm classes. The entry
        // org/example/LdapRealm.class appears in the options as org.example.LdapRealm.
        page = c.post("/securityrealm.do", "newState", "create", "event", "scan");
        assertTrue(page.contains("<option value=\"org.example.LdapRealm\""));
    }

    @Test
    public void usersCreateOpenChangeAndDelete() throws Exception {
        ConsoleClient c = atRealms();
        createRealm(c, "ru1");
        // The group is added through the MBean so the new-user form has a group to offer.
        factory().getSecurityRealmMOMBean("ru1").addGroup("staff");
        openRealm(c, "ru1");
        String page = c.post("/securityrealm.do", "newState", "edit", "name", "ru1", "event", "createUser");
        assertTrue(page.contains("<option value=\"staff\">"));
        // Different passwords are refused with a message, and no user is stored.
        page = c.post("/user.do", "newState", "create", "name", "bob", "password", "p1", "retypedPassword", "p2", "event", "create");
        assertTrue(page.contains("The two passwords differ."));
        page = c.post("/user.do", "newState", "create", "name", "bob", "password", "p1", "retypedPassword", "p1",
                "groups", "staff", "event", "create");
        assertTrue(page.contains("userName=bob"));
        SecurityRealmMOMBean realm = factory().getSecurityRealmMOMBean("ru1");
        assertArrayEquals(new String[] { "staff" }, realm.getGroups("bob"));

        page = c.get("/user.do", "newState", "edit", "event", "init", "userName", "bob");
        assertTrue(page.contains("<option value=\"staff\" selected=\"selected\">"));
        // This save sends no groups field, so bob loses his staff membership, which the empty
        // group list below confirms.
        c.post("/user.do", "newState", "edit", "name", "bob", "password", "p9", "retypedPassword", "p9", "event", "save");
        assertTrue(realm.checkPassword("bob", "p9"));
        assertEquals(0, realm.getGroups("bob").length);

        c.post("/user.do", "newState", "create", "name", "carl", "password", "x", "retypedPassword", "x", "event", "create");
        c.get("/user.do", "newState", "edit", "event", "init", "userName", "bob");
        c.post("/user.do", "newState", "edit", "name", "bob", "event", "delete");
        // Once bob is deleted, carl is the only user, so row 0 of the realm's user list is his.
        page = c.post("/securityrealm.do", "newState", "edit", "name", "ru1", "userPrincipals.deleteElement[0]", "true", "event", "deleteUser");
        assertFalse(page.contains("userName=carl"));
        assertEquals(0, realm.getUserPrincipals().length);
    }

    @Test
    public void anEmptyUserNameIsRefused() throws Exception {
        ConsoleClient c = atRealms();
        createRealm(c, "ru2");
        openRealm(c, "ru2");
        c.post("/securityrealm.do", "newState", "edit", "name", "ru2", "event", "createUser");
        String page = c.post("/user.do", "newState", "create", "name", "", "password", "p", "retypedPassword", "p", "event", "create");
        // An empty user name produces the generic invalid-command message, not the required-field
        // message used for realms and groups.
        assertTrue(page.contains("The command is not valid"));
        assertEquals(0, factory().getSecurityRealmMOMBean("ru2").getUserPrincipals().length);
    }

    @Test
    public void groupsCreateMembersSaveAndDelete() throws Exception {
        ConsoleClient c = atRealms();
        createRealm(c, "rg1");
        SecurityRealmMOMBean realm = factory().getSecurityRealmMOMBean("rg1");
        realm.addUser("dora", "pw");
        openRealm(c, "rg1");
        String page = c.post("/securityrealm.do", "newState", "edit", "name", "rg1", "event", "createGroup");
        assertTrue(page.contains("<option value=\"dora\">"));
        assertTrue(c.post("/group.do", "newState", "create", "name", "", "event", "create").contains("A value is required here."));
        page = c.post("/group.do", "newState", "create", "name", "devs", "users", "dora", "event", "create");
        assertTrue(page.contains("groupName=devs"));
        assertArrayEquals(new String[] { "dora" }, realm.getMembers("devs"));

        page = c.get("/group.do", "newState", "edit", "event", "init", "groupName", "devs");
        assertTrue(page.contains("<option value=\"dora\" selected=\"selected\">"));
        // The save sends no users field, so the group ends with no members.
        c.post("/group.do", "newState", "edit", "name", "devs", "event", "save");
        assertEquals(0, realm.getMembers("devs").length);
        c.post("/group.do", "newState", "edit", "name", "devs", "event", "delete");
        assertEquals(0, realm.getGroupPrincipals().length);

        // devs is already deleted, so ops, added through the MBean, is the only group and fills
        // row 0 of the group list.
        realm.addGroup("ops");
        openRealm(c, "rg1");
        page = c.post("/securityrealm.do", "newState", "edit", "name", "rg1", "groupPrincipals.deleteElement[0]", "true", "event", "deleteGroup");
        assertFalse(page.contains("groupName=ops"));
        assertEquals(0, realm.getGroupPrincipals().length);
    }
}
