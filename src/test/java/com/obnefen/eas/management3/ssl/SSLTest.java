/*
 * Tests the console's SSL pages: the default SSL settings, the key-store and trust-store lists and
 * editors, and the certificate form that makes key pairs or trusted certificates inside a store.
 * Each test runs its own ConsoleClient session and opens the tree and then a list or store page
 * first, because the store and certificate posts act on the store the session last opened. Results
 * are checked three ways: in the returned HTML, through the security MBean, and by loading the
 * store file itself with java.security.KeyStore using the password the test set.
 */
package com.obnefen.eas.management3.ssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management3.ConsoleClient;
import com.obnefen.eas.security.SecurityResourceMOMBean;
import com.obnefen.eas.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class SSLTest {

    /**
     * Shared certificate fields, written as alternating name|value pairs. pairs() splits them and
     * appends each test's own fields, so every certificate post also carries newState=create.
     */
    private static final String CERT = "newState|create|keysize|1024|validMonths|6"
            + "|department|IT|organisation|Obnefen|city|Bern|zip|3000|country|CH|email|admin@example.org";

    /**
     * Builds a new factory on each call from the running domain and server names, so reads see the
     * state after the last post.
     */
    private static SecurityResourceMOMBean security() throws Exception {
        return new MBeanFactory(Util.getDomainName(), Util.getServerName(), ConsoleClient.mbeanServer())
                .getSecurityResourceMOMBean();
    }

    /**
     * Loads a store file under the config directory. A wrong password or type makes ks.load throw
     * and fails the test, so a successful load also proves which password the console wrote.
     */
    private static KeyStore load(String path, String type, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance(type);
        FileInputStream in = new FileInputStream(new File(Util.getConfigDir(), path));
        try {
            ks.load(in, password.toCharArray());
        } finally {
            in.close();
        }
        return ks;
    }

    /** Creates a store through the list page and its create page; returns the list page. */
    private static String createStore(ConsoleClient c, String kind, String name, String type, String password)
            throws Exception {
        // Any kind other than "key" is treated as a trust store, both for the tree node and for
        // the URLs built from kind.
        String group = kind.equals("key") ? "SSLKeyStoresTreeNodeKeyStores" : "SSLTrustStoresTreeNodeTrustStores";
        c.get("/ssl" + kind + "stores.do", "nodeId", ConsoleClient.nodeId(group), "event", "init");
        assertTrue(c.post("/ssl" + kind + "stores.do", "event", "create").contains("name=\"newState\" value=\"create\""));
        // The store file is always named name + ".store", which is the path load() is given later.
        return c.post("/ssl" + kind + "store.do", "event", "create", "newState", "create", "name", name, "path",
                name + ".store", "type", type, "password", password, "retypedPassword", password);
    }

    private static String openStore(ConsoleClient c, String kind, String name) throws Exception {
        String node = kind.equals("key") ? "SSLKeyStoreTreeNode" : "SSLTrustStoreTreeNode";
        return c.get("/ssl" + kind + "store.do", "newState", "edit", "nodeId", ConsoleClient.nodeId(node + name),
                "event", "init");
    }

    /**
     * Splits spec on '|' and appends more, giving one flat name/value array: "a|1" with "b", "2"
     * becomes {"a", "1", "b", "2"}.
     */
    private static String[] pairs(String spec, String... more) {
        String[] base = spec.split("\\|");
        String[] all = new String[base.length + more.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return all;
    }

    private static String rowIndex(String page, String name) {
        // Finds the delete checkbox whose following line has the name as cell text and returns
        // that checkbox's index. The name's cell must sit on the line directly after the
        // checkbox's line.
        Matcher m = Pattern.compile("deleteElement\\[(\\d+)\\][^\\n]*\\n[^\\n]*>" + Pattern.quote(name) + "<").matcher(page);
        // The store name is used as the assert message, so a failed search reports which row was
        // missing.
        assertTrue(name, m.find());
        return m.group(1);
    }

    @Test
    public void theDefaultSSLSettingsAreSaved() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        String page = c.get("/ssl.do", "nodeId", ConsoleClient.nodeId("SSLTreeNodeSSL"), "event", "init");
        assertTrue(page.contains("<option value=\"defaultkeystore\" selected=\"selected\">"));
        assertTrue(page.contains("<option value=\"defaulttruststore\" selected=\"selected\">"));
        page = c.post("/ssl.do", "event", "save", "defaultKeystoreName", "defaultkeystore", "defaultTruststoreName",
                "defaulttruststore", "defaultSslProtocol", "TLSv1.2", "defaultKeymanager", "PKIX", "defaultCrypt", "AES",
                "defaultHash", "SHA-256", "defaultKeyExchange", "ECDHE", "defaultRequireIntegrity", "on");
        assertTrue(page.contains("value=\"TLSv1.2\""));
        assertEquals("TLSv1.2", security().getDefaultSslProtocol());
        assertEquals("ECDHE", security().getDefaultKeyExchange());
        assertTrue(security().isDefaultRequireIntegrity());
        assertFalse(security().isDefaultRequireConfidentiality());

        // This save sends no defaultRequireIntegrity field, so the unchecked box clears the flag.
        c.post("/ssl.do", "event", "save", "defaultSslProtocol", "TLS");
        assertFalse(security().isDefaultRequireIntegrity());
    }

    @Test
    public void aKeyStoreIsCreatedOpenedSavedAndDeleted() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        String page = createStore(c, "key", "webks1", "PKCS12", "secret1");
        assertTrue(page.contains(">webks1<"));
        assertEquals(0, load("webks1.store", "PKCS12", "secret1").size());

        page = openStore(c, "key", "webks1");
        assertTrue(page.contains("<td>webks1</td>"));
        // The password is shown masked, and its real value appears nowhere in the page.
        assertTrue(page.contains("value=\"*******\""));
        assertFalse(page.contains("secret1"));

        // Saving with a new password rewrites the store, so from now on it opens only with
        // secret2.
        c.post("/sslkeystore.do", "event", "save", "newState", "edit", "name", "webks1", "path", "webks1.store", "type",
                "PKCS12", "password", "secret2", "retypedPassword", "secret2");
        assertEquals(0, load("webks1.store", "PKCS12", "secret2").size());

        page = c.post("/sslkeystore.do", "event", "delete", "newState", "edit", "name", "webks1");
        // the table has no row for it (the navigation bar still names the store that was open)
        assertFalse(page.contains("webks1&event=init\">webks1<"));
        assertTrue(page.contains(">defaultkeystore<"));
        assertFalse(new File(Util.getConfigDir(), "webks1.store").exists());
    }

    @Test
    public void severalTrustStoresAreDeletedFromTheList() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        createStore(c, "trust", "trust2a", "JKS", "trustpw2");
        String page = createStore(c, "trust", "trust2b", "JKS", "trustpw2");
        assertTrue(page.contains(">trust2a<") && page.contains(">trust2b<"));
        // a new trust store gets the password entered
        load("trust2a.store", "JKS", "trustpw2");

        // The row indexes come from the list page that the second create returned.
        page = c.post("/ssltruststores.do", "event", "delete", "list.deleteElement[" + rowIndex(page, "trust2a") + "]",
                "true", "list.deleteElement[" + rowIndex(page, "trust2b") + "]", "true");
        assertFalse(page.contains(">trust2a<") || page.contains(">trust2b<"));
        assertTrue(page.contains(">defaulttruststore<"));
        assertFalse(java.util.Arrays.asList(security().getSSLTrustStoreNames()).contains("trust2a"));
    }

    @Test
    public void aCertificateIsMadeInAKeyStoreOpenedAndDeleted() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        createStore(c, "key", "webks3", "JKS", "secret3");
        openStore(c, "key", "webks3");
        String page = c.post("/sslkeystore.do", "event", "createCertificate", "newState", "edit", "name", "webks3");
        assertTrue(page.contains("<td>webks3</td>"));
        // Switching the algorithm to DSA reloads the form with only DSA signature algorithms on
        // offer.
        page = c.post("/certificate.do", "event", "algorithmChanged", "algorithm", "DSA");
        assertTrue(page.contains("<option value=\"SHA1withDSA\">"));
        assertFalse(page.contains("MD5withRSA"));

        page = c.post("/certificate.do", pairs(CERT, "event", "createForKeyStore", "name", "server3", "algorithm", "DSA",
                "signAlgorithm", "SHA1withDSA", "password", "keypw3", "retypedPassword", "keypw3"));
        assertTrue(page.contains(">server3<"));
        KeyStore ks = load("webks3.store", "JKS", "secret3");
        assertTrue(ks.isKeyEntry("server3"));
        assertEquals("DSA", ks.getKey("server3", "keypw3".toCharArray()).getAlgorithm());
        X509Certificate cert = (X509Certificate) ks.getCertificate("server3");
        // Subject and issuer are equal, and verify throws unless the certificate's own public key
        // checks its signature, so the certificate is self-signed.
        assertTrue(cert.getSubjectX500Principal().getName().contains("CN=server3"));
        assertEquals(cert.getSubjectX500Principal(), cert.getIssuerX500Principal());
        cert.verify(cert.getPublicKey());
        // another type keeps the key under its own password
        c.post("/sslkeystore.do", "event", "save", "newState", "edit", "name", "webks3", "path", "webks3.store", "type",
                "PKCS12", "password", "secret3", "retypedPassword", "secret3");
        assertEquals("PKCS12", security().getSSLKeyStore("webks3").getType());
        assertEquals("DSA", load("webks3.store", "PKCS12", "secret3").getKey("server3", "keypw3".toCharArray()).getAlgorithm());

        // Opens the key entry by alias and store name; the page then offers the deleteFromKeyStore
        // event.
        page = c.get("/certificate.do", "newState", "edit", "keyStoreType", "keyStore", "event", "init", "alias",
                "server3", "keyStoreName", "webks3");
        assertTrue(page.contains("<td>server3</td>") && page.contains("value=\"deleteFromKeyStore\""));
        // the store's password, not the key's, opens the store
        page = c.post("/certificate.do", "event", "deleteFromKeyStore", "newState", "edit", "keyStorePassword", "secret3",
                "password", "keypw3");
        assertFalse(page.contains(">server3<"));
        assertFalse(load("webks3.store", "PKCS12", "secret3").containsAlias("server3"));
    }

    @Test
    public void aCertificateIsAddedToATrustStoreAndDeletedFromItsList() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        createStore(c, "trust", "trust4", "JKS", "trustpw4");
        openStore(c, "trust", "trust4");
        c.post("/ssltruststore.do", "event", "createCertificate", "newState", "edit", "name", "trust4");
        // No key password is sent for a trust store, and the entry stored is a certificate entry,
        // not a key entry.
        String page = c.post("/certificate.do", pairs(CERT, "event", "createForTrustStore", "name", "partner4", "algorithm", "RSA",
                "signAlgorithm", "SHA1withRSA"));
        assertTrue(page.contains(">partner4<"));
        assertTrue(load("trust4.store", "JKS", "trustpw4").isCertificateEntry("partner4"));

        // partner4 is the store's only certificate, so it fills row 0 of the certificate list.
        page = c.post("/ssltruststore.do", "event", "deleteCertificate", "newState", "edit", "name", "trust4",
                "certificateList.deleteElement[0]", "true");
        assertFalse(page.contains(">partner4<"));
        assertEquals(0, load("trust4.store", "JKS", "trustpw4").size());
    }

    @Test
    public void aWrongStorePasswordAndAnEmptyAliasAreRefused() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        // An empty type and password are refused. The same name is then created again without
        // trouble, so the refused attempt stored nothing.
        String page = createStore(c, "key", "webks5", "", "");
        assertTrue(page.contains("A value is required here."));
        createStore(c, "key", "webks5", "JKS", "secret5");
        openStore(c, "key", "webks5");
        c.post("/sslkeystore.do", "event", "createCertificate", "newState", "edit", "name", "webks5");

        // A single space as the alias counts as empty.
        page = c.post("/certificate.do", pairs(CERT, "event", "createForKeyStore", "name", " ", "algorithm", "RSA", "signAlgorithm", "SHA1withRSA"));
        assertTrue(page.contains("A value is required here."));
        // The wrong store password stops the store from opening, so the key is not added and the
        // store stays empty.
        page = c.post("/certificate.do", pairs(CERT, "event", "createForKeyStore", "name", "server5", "algorithm", "RSA", "signAlgorithm", "SHA1withRSA",
                "keyStorePassword", "wrong"));
        // The page is the assert message, so a failure shows what the console returned.
        assertTrue(page, page.contains("password was incorrect"));
        assertEquals(0, load("webks5.store", "JKS", "secret5").size());
    }
}
