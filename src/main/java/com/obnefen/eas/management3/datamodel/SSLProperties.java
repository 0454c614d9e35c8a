/*
 * Holds server-wide defaults as values only: setters store their arguments unchecked and getters
 * return them. The seven strings start as null and the four require flags as false, so a fresh
 * bean reports no SSL requirement at all. Several fields share names with those in HTTPEndPoint
 * apart from the default prefix, but nothing here copies values between the two beans.
 */
package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding the server's default SSL settings as shown by the management tool.
 */
public class SSLProperties
{

	/**
	 * Crypt, hash and key exchange defaults are free text, and none is checked against a list of
	 * algorithms.
	 */
	protected String defaultCrypt;
	protected String defaultHash;
	protected String defaultKeyExchange;
	/**
	 * The lower-case m in Keymanager is carried by the getter and setter as well, so bean property
	 * lookups must use defaultKeymanager.
	 */
	protected String defaultKeymanager;
	/**
	 * Store names only; the bean does not load or open any key store.
	 */
	protected String defaultKeystoreName;
	protected String defaultSslProtocol;
	protected String defaultTruststoreName;
	/**
	 * Primitive booleans, which unlike nullable wrappers cannot mark a default as unset: false
	 * stands for both unset and off.
	 */
	protected boolean defaultRequireConfidentiality;
	protected boolean defaultRequireIntegrity;
	protected boolean defaultRequireTrustInClient;
	protected boolean defaultRequireTrustInServer;

	public SSLProperties()
	{
	}

	public String getDefaultCrypt()
	{
		return defaultCrypt;
	}

	public void setDefaultCrypt(String defaultCrypt)
	{
		this.defaultCrypt = defaultCrypt;
	}

	public String getDefaultHash()
	{
		return defaultHash;
	}

	public void setDefaultHash(String defaultHash)
	{
		this.defaultHash = defaultHash;
	}

	public String getDefaultKeyExchange()
	{
		return defaultKeyExchange;
	}

	public void setDefaultKeyExchange(String defaultKeyExchange)
	{
		this.defaultKeyExchange = defaultKeyExchange;
	}

	public String getDefaultKeymanager()
	{
		return defaultKeymanager;
	}

	public void setDefaultKeymanager(String defaultKeymanager)
	{
		this.defaultKeymanager = defaultKeymanager;
	}

	public String getDefaultKeystoreName()
	{
		return defaultKeystoreName;
	}

	public void setDefaultKeystoreName(String defaultKeystoreName)
	{
		this.defaultKeystoreName = defaultKeystoreName;
	}

	public String getDefaultSslProtocol()
	{
		return defaultSslProtocol;
	}

	public void setDefaultSslProtocol(String defaultSslProtocol)
	{
		this.defaultSslProtocol = defaultSslProtocol;
	}

	public String getDefaultTruststoreName()
	{
		return defaultTruststoreName;
	}

	public void setDefaultTruststoreName(String defaultTruststoreName)
	{
		this.defaultTruststoreName = defaultTruststoreName;
	}

	public boolean isDefaultRequireConfidentiality()
	{
		return defaultRequireConfidentiality;
	}

	public void setDefaultRequireConfidentiality(boolean defaultRequireConfidentiality)
	{
		this.defaultRequireConfidentiality = defaultRequireConfidentiality;
	}

	public boolean isDefaultRequireIntegrity()
	{
		return defaultRequireIntegrity;
	}

	public void setDefaultRequireIntegrity(boolean defaultRequireIntegrity)
	{
		this.defaultRequireIntegrity = defaultRequireIntegrity;
	}

	public boolean isDefaultRequireTrustInClient()
	{
		return defaultRequireTrustInClient;
	}

	public void setDefaultRequireTrustInClient(boolean defaultRequireTrustInClient)
	{
		this.defaultRequireTrustInClient = defaultRequireTrustInClient;
	}

	public boolean isDefaultRequireTrustInServer()
	{
		return defaultRequireTrustInServer;
	}

	public void setDefaultRequireTrustInServer(boolean defaultRequireTrustInServer)
	{
		this.defaultRequireTrustInServer = defaultRequireTrustInServer;
	}
}
