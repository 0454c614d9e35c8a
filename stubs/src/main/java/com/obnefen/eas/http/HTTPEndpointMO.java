// Stand-in for the application server: one HTTP endpoint (HTTP and HTTPS listeners, hosts, SSL stores and requirements).
package com.obnefen.eas.http;

import java.util.Properties;

public class HTTPEndpointMO implements HTTPEndpointMOMBean {

    private String description;
    private String defaultHost;
    private Integer httpBacklog;
    private Integer httpPort;
    private Integer httpsBacklog;
    private Integer httpsPort;
    private String virtualHost;
    private boolean ajpv13Enabled;
    private boolean httpEnabled;
    private boolean httpsEnabled;
    private String keystoreName;
    private String truststoreName;
    private String sslProtocol;
    private boolean requireConfidentiality;
    private boolean requireIntegrity;
    private boolean requireTrustInClient;
    private boolean requireTrustInServer;

    /** The settings of the endpoint a new server has: HTTP on 8080; HTTPS on 8443, off until a key store is chosen. */
    public static Properties defaults() {
        Properties p = new Properties();
        p.setProperty("description", "Default HTTP endpoint");
        p.setProperty("defaultHost", "localhost");
        p.setProperty("httpEnabled", "true");
        p.setProperty("httpPort", "8080");
        p.setProperty("httpBacklog", "500");
        p.setProperty("httpsEnabled", "false");
        p.setProperty("httpsPort", "8443");
        p.setProperty("httpsBacklog", "500");
        p.setProperty("keystoreName", "defaultkeystore");
        p.setProperty("truststoreName", "defaulttruststore");
        p.setProperty("sslProtocol", "TLS");
        return p;
    }

    public synchronized void configure(Properties p) {
        description = p.getProperty("description", description);
        defaultHost = p.getProperty("defaultHost", defaultHost);
        httpBacklog = number(p, "httpBacklog", httpBacklog);
        httpPort = number(p, "httpPort", httpPort);
        httpsBacklog = number(p, "httpsBacklog", httpsBacklog);
        httpsPort = number(p, "httpsPort", httpsPort);
        virtualHost = p.getProperty("virtualHost", virtualHost);
        ajpv13Enabled = flag(p, "ajpv13Enabled", ajpv13Enabled);
        httpEnabled = flag(p, "httpEnabled", httpEnabled);
        httpsEnabled = flag(p, "httpsEnabled", httpsEnabled);
        keystoreName = p.getProperty("keystoreName", keystoreName);
        truststoreName = p.getProperty("truststoreName", truststoreName);
        sslProtocol = p.getProperty("sslProtocol", sslProtocol);
        requireConfidentiality = flag(p, "requireConfidentiality", requireConfidentiality);
        requireIntegrity = flag(p, "requireIntegrity", requireIntegrity);
        requireTrustInClient = flag(p, "requireTrustInClient", requireTrustInClient);
        requireTrustInServer = flag(p, "requireTrustInServer", requireTrustInServer);
    }

    private static Integer number(Properties p, String key, Integer old) {
        String v = p.getProperty(key);
        return v == null ? old : v.trim().length() == 0 ? null : Integer.valueOf(v.trim());
    }

    private static boolean flag(Properties p, String key, boolean old) {
        String v = p.getProperty(key);
        return v == null ? old : Boolean.valueOf(v).booleanValue();
    }

    public String getDescription() { return description; }
    public String getDefaultHost() { return defaultHost; }
    public Integer getHttpBacklog() { return httpBacklog; }
    public Integer getHttpPort() { return httpPort; }
    public Integer getHttpsBacklog() { return httpsBacklog; }
    public Integer getHttpsPort() { return httpsPort; }
    public String getVirtualHost() { return virtualHost; }
    public boolean isAjpv13Enabled() { return ajpv13Enabled; }
    public boolean isHttpEnabled() { return httpEnabled; }
    public boolean isHttpsEnabled() { return httpsEnabled; }
    public String getKeystoreName() { return keystoreName; }
    public String getTruststoreName() { return truststoreName; }
    public String getSslProtocol() { return sslProtocol; }
    public boolean isRequireConfidentiality() { return requireConfidentiality; }
    public boolean isRequireIntegrity() { return requireIntegrity; }
    public boolean isRequireTrustInClient() { return requireTrustInClient; }
    public boolean isRequireTrustInServer() { return requireTrustInServer; }
}
