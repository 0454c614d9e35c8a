/*
 * Holds the settings of one HTTP endpoint as a Struts form: name and description, default and
 * virtual host, backlog and port for HTTP and HTTPS, on/off flags for the HTTP, HTTPS and AJPv13
 * listeners, the chosen key store, trust store and SSL protocol, four SSL requirement flags, and
 * the lists of choices for store and protocol. init() sets every field to its default, with part
 * of the SSL defaults coming from system properties. reset() clears only the boolean flags before
 * each request is copied in, so checkbox values come from the request alone. The getters and
 * setters only read and write the fields.
 */
package com.obnefen.eas.management3.struts.http;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class HTTPEndPointForm extends UniqueNamedManagementForm {

    protected String name;
    protected String description;
    protected String defaultHost;
    protected int httpBacklog;
    protected int httpPort;
    protected int httpsBacklog;
    protected int httpsPort;
    protected String virtualHost;
    protected boolean ajpv13Enabled;
    protected boolean httpEnabled;
    protected boolean httpsEnabled;
    protected String keyStoreName;
    protected String trustStoreName;
    protected String sslProtocol;
    protected boolean requireConfidentiality;
    protected boolean requireIntegrity;
    protected boolean requireTrustInServer;
    protected boolean requireTrustInClient;
    /**
     * Choices offered beside keyStoreName, trustStoreName and sslProtocol; of the three, only the
     * protocol list gets a value in init(), and the two store lists stay null until their setters
     * are called.
     */
    protected String[] availableKeyStores;
    protected String[] availableTrustStores;
    protected String[] availableSslProtocols;

    /**
     * Every field is overwritten after super.init(), so calling init() on a form that is used
     * again drops whatever a previous request left in it.
     */
    public void init() {
        super.init();
        this.name = null;
        this.description = null;
        

        this.defaultHost = null;

        // Both backlogs default to 500, and the ports differ (8080 and 8443), so the HTTP and
        // HTTPS listeners, both on by default below, don't share a default port.
        this.httpBacklog = 500;
        this.httpPort = 8080;

        this.httpsBacklog = 500;
        this.httpsPort = 8443;

        this.virtualHost = null;

        this.ajpv13Enabled = true;
        this.httpEnabled = true;
        this.httpsEnabled = true;
        
        // These default names are plain strings and are not checked against availableKeyStores or
        // availableTrustStores, which are still null at this point.
        this.keyStoreName = "defaultkeystore";
        this.trustStoreName = "defaulttruststore";
        
        // The protocol default comes from the system property "obnefen.ssl.protocol" and falls
        // back to "TLS" when that property is not set.
        this.sslProtocol = System.getProperty("obnefen.ssl.protocol", "TLS"); // Use system properties to initialize this value.
        // The list is fixed at two entries, while sslProtocol may come from the system property,
        // so running with -Dobnefen.ssl.protocol=TLSv1.2 gives sslProtocol "TLSv1.2" with the list
        // still {"TLS", "SSL"}.
        this.availableSslProtocols = new String[]{"TLS", "SSL"};
        
        // Boolean.getBoolean gives true only when the named system property exists and equals
        // "true" in any case; an unset property or a value such as "yes" gives false.
        this.requireConfidentiality = Boolean.getBoolean("obnefen.ssl.require_confidentiality");
        this.requireIntegrity = Boolean.getBoolean("obnefen.ssl.require_integrity");
        this.requireTrustInServer = Boolean.getBoolean("obnefen.ssl.require_trust_in_server");
        this.requireTrustInClient = Boolean.getBoolean("obnefen.ssl.require_trust_in_client");
        
        this.availableKeyStores = null;
        this.availableTrustStores = null;
    }
    
    public String getKeyStoreName() {
        return keyStoreName;
    }

    public void setKeyStoreName(String keyStoreName) {
        this.keyStoreName = keyStoreName;
    }

    public boolean isRequireConfidentiality() {
        return requireConfidentiality;
    }

    public void setRequireConfidentiality(boolean requiresConfidentiality) {
        this.requireConfidentiality = requiresConfidentiality;
    }

    public boolean isRequireIntegrity() {
        return requireIntegrity;
    }

    public void setRequireIntegrity(boolean requiresIntegrity) {
        this.requireIntegrity = requiresIntegrity;
    }

    public boolean isRequireTrustInClient() {
        return requireTrustInClient;
    }

    public void setRequireTrustInClient(boolean requiresTrustInClient) {
        this.requireTrustInClient = requiresTrustInClient;
    }

    public boolean isRequireTrustInServer() {
        return requireTrustInServer;
    }

    public void setRequireTrustInServer(boolean requiresTrustInServer) {
        this.requireTrustInServer = requiresTrustInServer;
    }

    public String getSslProtocol() {
        return sslProtocol;
    }

    public void setSslProtocol(String sslProtocol) {
        this.sslProtocol = sslProtocol;
    }

    public String getTrustStoreName() {
        return trustStoreName;
    }

    public void setTrustStoreName(String trustStoreName) {
        this.trustStoreName = trustStoreName;
    }

    public boolean isAjpv13Enabled() {
        return ajpv13Enabled;
    }

    public void setAjpv13Enabled(boolean ajpv13Enabled) {
        this.ajpv13Enabled = ajpv13Enabled;
    }
    
    public String getDefaultHost() {
        return defaultHost;
    }

    public void setDefaultHost(String defaultHost) {
        this.defaultHost = defaultHost;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getHttpBacklog() {
        return httpBacklog;
    }

    public void setHttpBacklog(int httpBacklog) {
        this.httpBacklog = httpBacklog;
    }

    public boolean isHttpEnabled() {
        return httpEnabled;
    }

    public void setHttpEnabled(boolean httpEnabled) {
        this.httpEnabled = httpEnabled;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getHttpsBacklog() {
        return httpsBacklog;
    }

    public void setHttpsBacklog(int httpsBacklog) {
        this.httpsBacklog = httpsBacklog;
    }

    public boolean isHttpsEnabled() {
        return httpsEnabled;
    }

    public void setHttpsEnabled(boolean httpsEnabled) {
        this.httpsEnabled = httpsEnabled;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVirtualHost() {
        return virtualHost;
    }

    public void setVirtualHost(String virtualHost) {
        this.virtualHost = virtualHost;
    }
    
    /**
     * A browser sends no value for an unchecked checkbox, so the checkboxes are cleared before
     * population; otherwise a box the user unticked would stay true.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // super.reset runs first, then the flags are cleared; ports, names and hosts are left as
        // they are and keep their values until the request sets them.
        super.reset(mapping, request);
        this.setHttpEnabled(false);
        // Chained assignment works right to left, so both fields end up false, and the same holds
        // for the four requirement flags on the next line.
        this.httpsEnabled = this.ajpv13Enabled = false;
        this.requireConfidentiality = this.requireIntegrity = this.requireTrustInClient = this.requireTrustInServer = false;
    }

	/**
	 * The array getters and setters pass the array reference itself, so a caller that changes an
	 * element changes the form's list.
	 */
	public String[] getAvailableKeyStores() {
		return availableKeyStores;
	}

	public void setAvailableKeyStores(String[] availableKeyStores) {
		this.availableKeyStores = availableKeyStores;
	}

	public String[] getAvailableTrustStores() {
		return availableTrustStores;
	}

	public void setAvailableTrustStores(String[] availableTrustStores) {
		this.availableTrustStores = availableTrustStores;
	}

	public String[] getAvailableSslProtocols() {
		return availableSslProtocols;
	}

	public void setAvailableSslProtocols(String[] availableSslProtocols) {
		this.availableSslProtocols = availableSslProtocols;
	}
}
