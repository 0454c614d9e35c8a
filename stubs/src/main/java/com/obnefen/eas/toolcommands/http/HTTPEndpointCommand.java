// Stand-in for the application server: what the create and change endpoint commands share (the endpoint's settings and their check).
package com.obnefen.eas.toolcommands.http;

import com.obnefen.eas.toolcommands.AbstractCommand;

import java.util.Properties;

public abstract class HTTPEndpointCommand extends AbstractCommand {

    protected String name;
    private final Properties settings = new Properties();

    public void setName(String name) { this.name = name; }
    public void setDescription(String description) { put("description", description); }
    public void setDefaultHost(String defaultHost) { put("defaultHost", defaultHost); }
    public void setHttpEnabled(boolean httpEnabled) { put("httpEnabled", String.valueOf(httpEnabled)); }
    public void setHttpBacklog(String httpBacklog) { put("httpBacklog", httpBacklog); }
    public void setHttpPort(String httpPort) { put("httpPort", httpPort); }
    public void setHttpsEnabled(boolean httpsEnabled) { put("httpsEnabled", String.valueOf(httpsEnabled)); }
    public void setHttpsBacklog(String httpsBacklog) { put("httpsBacklog", httpsBacklog); }
    public void setHttpsPort(String httpsPort) { put("httpsPort", httpsPort); }
    public void setVirtualHost(String virtualHost) { put("virtualHost", virtualHost); }
    public void setAjpEnabled(boolean ajpEnabled) { put("ajpv13Enabled", String.valueOf(ajpEnabled)); }
    public void setKeystoreName(String keystoreName) { put("keystoreName", keystoreName); }
    public void setTruststoreName(String truststoreName) { put("truststoreName", truststoreName); }
    public void setSslProtocol(String sslProtocol) { put("sslProtocol", sslProtocol); }
    public void setRequireConfidentiality(boolean requireConfidentiality) { put("requireConfidentiality", String.valueOf(requireConfidentiality)); }
    public void setRequireIntegrity(boolean requireIntegrity) { put("requireIntegrity", String.valueOf(requireIntegrity)); }
    public void setRequireTrustInClient(boolean requireTrustInClient) { put("requireTrustInClient", String.valueOf(requireTrustInClient)); }
    public void setRequireTrustInServer(boolean requireTrustInServer) { put("requireTrustInServer", String.valueOf(requireTrustInServer)); }

    private void put(String key, String value) {
        if (value == null) {
            settings.remove(key);
        } else {
            settings.setProperty(key, value);
        }
    }

    protected Properties getSettings() {
        return settings;
    }

    /** A name is required; ports and backlogs given must be numbers (ports 1-65535). */
    public boolean validate() {
        return !isEmpty(name) && number("httpBacklog", 0, Integer.MAX_VALUE) && number("httpPort", 1, 65535)
                && number("httpsBacklog", 0, Integer.MAX_VALUE) && number("httpsPort", 1, 65535);
    }

    private boolean number(String key, int min, int max) {
        String v = settings.getProperty(key);
        if (isEmpty(v)) {
            return true;
        }
        try {
            int n = Integer.parseInt(v.trim());
            return n >= min && n <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
