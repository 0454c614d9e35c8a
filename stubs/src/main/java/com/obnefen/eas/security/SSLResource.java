// Stand-in for the application server: the SSL half of the security resource (default SSL settings, key and trust stores).
package com.obnefen.eas.security;

import com.obnefen.eas.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.management.MBeanServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public abstract class SSLResource {

    public static final String DEFAULT_KEYSTORE = "defaultkeystore";
    public static final String DEFAULT_TRUSTSTORE = "defaulttruststore";
    public static final String DEFAULT_PASSWORD = "changeit";

    protected final MBeanServer mbeanServer;
    protected final String domainName;
    protected final String serverName;

    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    private final Map stores = new TreeMap();
    /** The password each key was stored under, by "store/alias"; stores give aliases back in lower case. */
    private final Map keyPasswords = new TreeMap(String.CASE_INSENSITIVE_ORDER);

    private String defaultCrypt;
    private String defaultHash;
    private String defaultKeyExchange;
    private String defaultKeymanager;
    private String defaultKeystoreName = DEFAULT_KEYSTORE;
    private String defaultSslProtocol = "TLS";
    private String defaultTruststoreName = DEFAULT_TRUSTSTORE;
    private boolean defaultRequireConfidentiality;
    private boolean defaultRequireIntegrity;
    private boolean defaultRequireTrustInClient;
    private boolean defaultRequireTrustInServer;

    protected SSLResource(MBeanServer mbeanServer, String domainName, String serverName) {
        this.mbeanServer = mbeanServer;
        this.domainName = domainName;
        this.serverName = serverName;
        seed(DEFAULT_KEYSTORE, false);
        seed(DEFAULT_TRUSTSTORE, true);
    }

    /** A new server's store, written empty unless its file is there already. */
    private void seed(String name, boolean trustStore) {
        SSLKeyStore s = new SSLKeyStore();
        s.setName(name);
        s.setPassword(DEFAULT_PASSWORD);
        s.setType("JKS");
        s.setPath(name + ".jks");
        s.setLocal(true);
        s.setTrustStore(trustStore);
        try {
            if (!file(s).exists()) {
                KeyStore ks = KeyStore.getInstance("JKS");
                ks.load(null, null);
                save(s, ks);
            }
        } catch (Exception e) {
            throw new IllegalStateException("The store " + name + " cannot be written: " + e.getMessage(), e);
        }
        stores.put(name, s);
    }

    public String[] getSSLKeyStoreNames() {
        return names(Boolean.FALSE);
    }

    public String[] getSSLTrustStoreNames() {
        return names(Boolean.TRUE);
    }

    public String[] getAllSSLKeyStoreNames() {
        return names(null);
    }

    private synchronized String[] names(Boolean trustStore) {
        List names = new ArrayList();
        for (Iterator i = stores.values().iterator(); i.hasNext();) {
            SSLKeyStore s = (SSLKeyStore) i.next();
            if (trustStore == null || trustStore.booleanValue() == s.isTrustStore()) {
                names.add(s.getName());
            }
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    /** A copy of the store's settings, so that callers cannot change the server's own. */
    public synchronized SSLKeyStore getSSLKeyStore(String name) {
        SSLKeyStore s = store(name);
        SSLKeyStore copy = new SSLKeyStore();
        copy.setName(s.getName());
        copy.setPath(s.getPath());
        copy.setPassword(s.getPassword());
        copy.setType(s.getType());
        copy.setLocal(s.isLocal());
        copy.setTrustStore(s.isTrustStore());
        return copy;
    }

    /** The store's file, read with the password the server holds for it. */
    public synchronized KeyStore getKeyStore(SSLKeyStore store) {
        SSLKeyStore s = store(store.getName());
        try {
            return load(s, s.getPassword());
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** Registers a store; its file is read when it exists (with this password), otherwise written empty. */
    public synchronized void createSSLKeyStore(String name, String password, String type, String path, boolean local,
            boolean trustStore) throws Exception {
        if (stores.containsKey(name)) {
            throw new IllegalArgumentException("A key store " + name + " exists already");
        }
        SSLKeyStore s = new SSLKeyStore();
        s.setName(name);
        s.setPassword(password);
        s.setType(type == null || type.length() == 0 ? "JKS" : type);
        s.setPath(path == null || path.length() == 0 ? name + ("PKCS12".equals(s.getType()) ? ".p12" : ".jks") : path);
        s.setLocal(local);
        s.setTrustStore(trustStore);
        File file = file(s);
        if (file.exists()) {
            load(s, password);
        } else {
            KeyStore ks = KeyStore.getInstance(s.getType());
            ks.load(null, null);
            save(s, ks);
        }
        stores.put(name, s);
    }

    /** Unregisters a store and deletes its file when it lies in the server's config folder. */
    public synchronized void removeSSLKeyStore(String name) {
        File file = file(store(name));
        stores.remove(name);
        if (file.getAbsoluteFile().getParentFile().equals(new File(Util.getConfigDir()).getAbsoluteFile())) {
            file.delete();
        }
    }

    /** Saves a store's settings: its entries are written anew with the new path, type and password. */
    public synchronized void saveSSLKeyStore(SSLKeyStore settings) throws Exception {
        SSLKeyStore s = store(settings.getName());
        KeyStore ks = load(s, s.getPassword());
        SSLKeyStore changed = getSSLKeyStore(s.getName());
        changed.setPath(settings.getPath() == null || settings.getPath().length() == 0 ? s.getPath() : settings.getPath());
        changed.setPassword(settings.getPassword());
        changed.setLocal(settings.isLocal());
        if (settings.getType() != null && settings.getType().length() > 0 && !settings.getType().equals(s.getType())) {
            // another type takes the entries over; each key is read and kept under the password it was stored with
            changed.setType(settings.getType());
            KeyStore old = ks;
            ks = KeyStore.getInstance(changed.getType());
            ks.load(null, null);
            for (Enumeration e = old.aliases(); e.hasMoreElements();) {
                String alias = (String) e.nextElement();
                if (old.isKeyEntry(alias)) {
                    String keyPw = (String) keyPasswords.get(s.getName() + "/" + alias);
                    char[] pw = (keyPw == null ? s.getPassword() : keyPw).toCharArray();
                    ks.setKeyEntry(alias, old.getKey(alias, pw), pw, old.getCertificateChain(alias));
                } else {
                    ks.setCertificateEntry(alias, old.getCertificate(alias));
                }
            }
        }
        save(changed, ks);
        stores.put(changed.getName(), changed);
    }

    /**
     * Makes a key pair and a self-signed certificate for it. A key store keeps both under the alias, a trust
     * store the certificate only. An empty store password means the one the server holds.
     */
    public synchronized void addCertificate(String storeName, String storePassword, String alias, String certPassword,
            String algorithm, String signAlgorithm, int keysize, int validMonths, String department,
            String organisation, String city, String zip, String country, String email) throws Exception {
        SSLKeyStore s = store(storeName);
        String pw = storePassword == null || storePassword.length() == 0 ? s.getPassword() : storePassword;
        KeyStore ks = load(s, pw);
        if (ks.containsAlias(alias)) {
            throw new IllegalArgumentException("The store " + storeName + " holds a certificate " + alias + " already");
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
        generator.initialize(keysize);
        KeyPair pair = generator.generateKeyPair();

        X500NameBuilder dn = new X500NameBuilder(BCStyle.INSTANCE);
        dn.addRDN(BCStyle.CN, alias);
        addRDN(dn, BCStyle.OU, department);
        addRDN(dn, BCStyle.O, organisation);
        addRDN(dn, BCStyle.L, city);
        addRDN(dn, BCStyle.POSTAL_CODE, zip);
        addRDN(dn, BCStyle.C, country);
        addRDN(dn, BCStyle.EmailAddress, email);
        X500Name name = dn.build();
        Date from = new Date();
        Calendar until = Calendar.getInstance();
        until.add(Calendar.MONTH, validMonths);
        X509Certificate cert = new JcaX509CertificateConverter().setProvider(BC).getCertificate(
                new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(System.currentTimeMillis()), from,
                        until.getTime(), name, pair.getPublic())
                        .build(new JcaContentSignerBuilder(signAlgorithm).setProvider(BC).build(pair.getPrivate())));

        if (s.isTrustStore()) {
            ks.setCertificateEntry(alias, cert);
        } else {
            String keyPw = certPassword == null || certPassword.length() == 0 ? pw : certPassword;
            ks.setKeyEntry(alias, pair.getPrivate(), keyPw.toCharArray(), new X509Certificate[] { cert });
            keyPasswords.put(storeName + "/" + alias, keyPw);
        }
        save(s, ks, pw);
    }

    /** Deletes the entry of an alias; an empty store password means the one the server holds. */
    public synchronized void removeCertificate(String storeName, String storePassword, String alias) throws Exception {
        SSLKeyStore s = store(storeName);
        String pw = storePassword == null || storePassword.length() == 0 ? s.getPassword() : storePassword;
        KeyStore ks = load(s, pw);
        if (!ks.containsAlias(alias)) {
            throw new IllegalArgumentException("The store " + storeName + " holds no certificate " + alias);
        }
        ks.deleteEntry(alias);
        save(s, ks, pw);
    }

    private static void addRDN(X500NameBuilder dn, org.bouncycastle.asn1.ASN1ObjectIdentifier type, String value) {
        if (value != null && value.trim().length() > 0) {
            dn.addRDN(type, value.trim());
        }
    }

    private SSLKeyStore store(String name) {
        SSLKeyStore s = (SSLKeyStore) stores.get(name);
        if (s == null) {
            throw new IllegalArgumentException("No key store " + name);
        }
        return s;
    }

    /** A relative path lies in the server's config folder. */
    private static File file(SSLKeyStore s) {
        File f = new File(s.getPath());
        return f.isAbsolute() ? f : new File(Util.getConfigDir(), s.getPath());
    }

    private static KeyStore load(SSLKeyStore s, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance(s.getType());
        InputStream in = new FileInputStream(file(s));
        try {
            ks.load(in, password == null ? null : password.toCharArray());
        } finally {
            in.close();
        }
        return ks;
    }

    private static void save(SSLKeyStore s, KeyStore ks) throws Exception {
        save(s, ks, s.getPassword());
    }

    private static void save(SSLKeyStore s, KeyStore ks, String password) throws Exception {
        File f = file(s);
        f.getAbsoluteFile().getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(f);
        try {
            ks.store(out, password.toCharArray());
        } finally {
            out.close();
        }
    }

    public String getDefaultCrypt() { return defaultCrypt; }
    public void setDefaultCrypt(String defaultCrypt) { this.defaultCrypt = defaultCrypt; }
    public String getDefaultHash() { return defaultHash; }
    public void setDefaultHash(String defaultHash) { this.defaultHash = defaultHash; }
    public String getDefaultKeyExchange() { return defaultKeyExchange; }
    public void setDefaultKeyExchange(String defaultKeyExchange) { this.defaultKeyExchange = defaultKeyExchange; }
    public String getDefaultKeymanager() { return defaultKeymanager; }
    public void setDefaultKeymanager(String defaultKeymanager) { this.defaultKeymanager = defaultKeymanager; }
    public String getDefaultKeystoreName() { return defaultKeystoreName; }
    public void setDefaultKeystoreName(String defaultKeystoreName) { this.defaultKeystoreName = defaultKeystoreName; }
    public String getDefaultSslProtocol() { return defaultSslProtocol; }
    public void setDefaultSslProtocol(String defaultSslProtocol) { this.defaultSslProtocol = defaultSslProtocol; }
    public String getDefaultTruststoreName() { return defaultTruststoreName; }
    public void setDefaultTruststoreName(String defaultTruststoreName) { this.defaultTruststoreName = defaultTruststoreName; }
    public boolean isDefaultRequireConfidentiality() { return defaultRequireConfidentiality; }
    public void setDefaultRequireConfidentiality(boolean value) { this.defaultRequireConfidentiality = value; }
    public boolean isDefaultRequireIntegrity() { return defaultRequireIntegrity; }
    public void setDefaultRequireIntegrity(boolean value) { this.defaultRequireIntegrity = value; }
    public boolean isDefaultRequireTrustInClient() { return defaultRequireTrustInClient; }
    public void setDefaultRequireTrustInClient(boolean value) { this.defaultRequireTrustInClient = value; }
    public boolean isDefaultRequireTrustInServer() { return defaultRequireTrustInServer; }
    public void setDefaultRequireTrustInServer(boolean value) { this.defaultRequireTrustInServer = value; }
}
