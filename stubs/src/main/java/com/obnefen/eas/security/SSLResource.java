// Stand-in for the application server: the SSL half of the security resource (default SSL settings, key and trust stores).
package com.obnefen.eas.security;

import java.security.KeyStore;

import javax.management.MBeanServer;

public abstract class SSLResource {

    protected final MBeanServer mbeanServer;
    protected final String domainName;
    protected final String serverName;

    private String defaultCrypt;
    private String defaultHash;
    private String defaultKeyExchange;
    private String defaultKeymanager;
    private String defaultKeystoreName;
    private String defaultSslProtocol = "TLS";
    private String defaultTruststoreName;
    private boolean defaultRequireConfidentiality;
    private boolean defaultRequireIntegrity;
    private boolean defaultRequireTrustInClient;
    private boolean defaultRequireTrustInServer;

    protected SSLResource(MBeanServer mbeanServer, String domainName, String serverName) {
        this.mbeanServer = mbeanServer;
        this.domainName = domainName;
        this.serverName = serverName;
    }

    public String[] getSSLKeyStoreNames() {
        return new String[0];
    }

    public String[] getSSLTrustStoreNames() {
        return new String[0];
    }

    public String[] getAllSSLKeyStoreNames() {
        return new String[0];
    }

    public SSLKeyStore getSSLKeyStore(String name) {
        throw new IllegalArgumentException("No key store " + name);
    }

    public KeyStore getKeyStore(SSLKeyStore store) {
        throw new IllegalArgumentException("No key store " + store.getName());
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
