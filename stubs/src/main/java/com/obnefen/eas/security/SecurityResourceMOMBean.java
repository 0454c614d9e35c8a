// Stand-in for the application server: management interface of the security resource (realms, SSL key stores, SSL defaults).
package com.obnefen.eas.security;

public interface SecurityResourceMOMBean
{
    String[] getSecurityRealmNames();

    String[] getAvailableRealmClasses();

    void scanForRealmClasses();

    void createSecurityRealm(String name, String realmClass, String description, String extraPrefs);

    void removeSecurityRealm(String name);

    String[] getSSLKeyStoreNames();

    String[] getSSLTrustStoreNames();

    SSLKeyStore getSSLKeyStore(String name);

    java.security.KeyStore getKeyStore(SSLKeyStore store);

    String[] getAllSSLKeyStoreNames();

    void createSSLKeyStore(String name, String password, String type, String path, boolean local, boolean trustStore)
            throws Exception;

    void removeSSLKeyStore(String name);

    void saveSSLKeyStore(SSLKeyStore settings) throws Exception;

    void addCertificate(String storeName, String storePassword, String alias, String certPassword, String algorithm,
            String signAlgorithm, int keysize, int validMonths, String department, String organisation, String city,
            String zip, String country, String email) throws Exception;

    void removeCertificate(String storeName, String storePassword, String alias) throws Exception;

    void setDefaultCrypt(String defaultCrypt);

    void setDefaultHash(String defaultHash);

    void setDefaultKeyExchange(String defaultKeyExchange);

    void setDefaultKeymanager(String defaultKeymanager);

    void setDefaultKeystoreName(String defaultKeystoreName);

    void setDefaultSslProtocol(String defaultSslProtocol);

    void setDefaultTruststoreName(String defaultTruststoreName);

    void setDefaultRequireConfidentiality(boolean value);

    void setDefaultRequireIntegrity(boolean value);

    void setDefaultRequireTrustInClient(boolean value);

    void setDefaultRequireTrustInServer(boolean value);

    String getDefaultCrypt();

    String getDefaultHash();

    String getDefaultKeyExchange();

    String getDefaultKeymanager();

    String getDefaultKeystoreName();

    String getDefaultSslProtocol();

    String getDefaultTruststoreName();

    boolean isDefaultRequireConfidentiality();

    boolean isDefaultRequireIntegrity();

    boolean isDefaultRequireTrustInClient();

    boolean isDefaultRequireTrustInServer();
}
