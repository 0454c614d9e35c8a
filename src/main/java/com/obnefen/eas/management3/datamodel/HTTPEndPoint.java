/*
 * Holds one end point's settings with no logic: setters store values unchecked and getters return
 * them. The Integer fields for ports and backlogs read null until set, while the boolean flags
 * default to false. A fresh bean therefore shows every protocol disabled and every SSL requirement
 * off.
 */
package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding one HTTP end point's settings as shown by the management tool.
 */
public class HTTPEndPoint
{

	protected String name;
	protected String description;
	protected String defaultHost;
	/**
	 * Integer rather than int, so an unset backlog reads as null, not zero. The same holds for the
	 * other port and backlog fields below.
	 */
	protected Integer httpBacklog;
	/**
	 * No range check: any value, including one outside the TCP port range of 0 to 65535, is stored
	 * as given.
	 */
	protected Integer httpPort;
	protected Integer httpsBacklog;
	protected Integer httpsPort;
	protected String virtualHost;
	/**
	 * The three enabled flags are independent; nothing here stops a bean from having all of them
	 * false or all of them true.
	 */
	protected boolean ajpv13Enabled;
	protected boolean httpEnabled;
	protected boolean httpsEnabled;
	/**
	 * Key store and trust store are named by string; the bean holds no key material.
	 */
	protected String keystoreName;
	protected String truststoreName;
	/**
	 * The protocol name is free text and is not checked against any list.
	 */
	protected String sslProtocol;
	/**
	 * The four require flags are plain booleans. Nothing here fills them from the defaults held in
	 * SSLProperties; they keep whatever the caller set, or false.
	 */
	protected boolean requireConfidentiality;
	protected boolean requireIntegrity;
	protected boolean requireTrustInClient;
	protected boolean requireTrustInServer;
	protected String link;

	public HTTPEndPoint()
	{
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDefaultHost()
	{
		return defaultHost;
	}

	public void setDefaultHost(String defaultHost)
	{
		this.defaultHost = defaultHost;
	}

	public Integer getHttpBacklog()
	{
		return httpBacklog;
	}

	public void setHttpBacklog(Integer httpBacklog)
	{
		this.httpBacklog = httpBacklog;
	}

	public Integer getHttpPort()
	{
		return httpPort;
	}

	public void setHttpPort(Integer httpPort)
	{
		this.httpPort = httpPort;
	}

	public Integer getHttpsBacklog()
	{
		return httpsBacklog;
	}

	public void setHttpsBacklog(Integer httpsBacklog)
	{
		this.httpsBacklog = httpsBacklog;
	}

	public Integer getHttpsPort()
	{
		return httpsPort;
	}

	public void setHttpsPort(Integer httpsPort)
	{
		this.httpsPort = httpsPort;
	}

	public String getVirtualHost()
	{
		return virtualHost;
	}

	public void setVirtualHost(String virtualHost)
	{
		this.virtualHost = virtualHost;
	}

	public boolean isAjpv13Enabled()
	{
		return ajpv13Enabled;
	}

	public void setAjpv13Enabled(boolean ajpv13Enabled)
	{
		this.ajpv13Enabled = ajpv13Enabled;
	}

	public boolean isHttpEnabled()
	{
		return httpEnabled;
	}

	public void setHttpEnabled(boolean httpEnabled)
	{
		this.httpEnabled = httpEnabled;
	}

	public boolean isHttpsEnabled()
	{
		return httpsEnabled;
	}

	public void setHttpsEnabled(boolean httpsEnabled)
	{
		this.httpsEnabled = httpsEnabled;
	}

	public String getKeystoreName()
	{
		return keystoreName;
	}

	public void setKeystoreName(String keystoreName)
	{
		this.keystoreName = keystoreName;
	}

	public String getTruststoreName()
	{
		return truststoreName;
	}

	public void setTruststoreName(String truststoreName)
	{
		this.truststoreName = truststoreName;
	}

	public String getSslProtocol()
	{
		return sslProtocol;
	}

	public void setSslProtocol(String sslProtocol)
	{
		this.sslProtocol = sslProtocol;
	}

	public boolean isRequireConfidentiality()
	{
		return requireConfidentiality;
	}

	public void setRequireConfidentiality(boolean requireConfidentiality)
	{
		this.requireConfidentiality = requireConfidentiality;
	}

	public boolean isRequireIntegrity()
	{
		return requireIntegrity;
	}

	public void setRequireIntegrity(boolean requireIntegrity)
	{
		this.requireIntegrity = requireIntegrity;
	}

	public boolean isRequireTrustInClient()
	{
		return requireTrustInClient;
	}

	public void setRequireTrustInClient(boolean requireTrustInClient)
	{
		this.requireTrustInClient = requireTrustInClient;
	}

	public boolean isRequireTrustInServer()
	{
		return requireTrustInServer;
	}

	public void setRequireTrustInServer(boolean requireTrustInServer)
	{
		this.requireTrustInServer = requireTrustInServer;
	}

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}
}
