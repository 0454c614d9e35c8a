/*
 * Holds the server's default SSL choices (defaultCrypt, defaultHash, defaultKeyExchange,
 * defaultKeymanager, defaultSslProtocol and the key store and trust store names), four require
 * flags, and the store names offered on the page. init empties all of them. reset clears only the
 * flags, and only on a request whose event parameter is save. A check box left unticked sends
 * nothing, so without that clearing a flag could never be switched back off. init and reset both
 * go through clearFlags, so the two always clear the same flags.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.struts.ManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Form for the server's default SSL settings.
 */
public class SSLForm extends ManagementForm
{

	protected String defaultCrypt;
	protected String defaultHash;
	protected String defaultKeyExchange;
	protected String defaultKeymanager;
	protected String defaultKeystoreName;
	protected String defaultSslProtocol;
	protected String defaultTruststoreName;
	protected boolean defaultRequireConfidentiality;
	protected boolean defaultRequireIntegrity;
	protected boolean defaultRequireTrustInClient;
	protected boolean defaultRequireTrustInServer;
	/**
	 * Store lists start as empty arrays, not null, so the page can list them before they are
	 * filled.
	 */
	protected String[] availableKeystores = new String[0];
	protected String[] availableTruststores = new String[0];

	public void init()
	{
		super.init();
		defaultCrypt = null;
		defaultHash = null;
		defaultKeyExchange = null;
		defaultKeymanager = null;
		defaultKeystoreName = null;
		defaultSslProtocol = null;
		defaultTruststoreName = null;
		// The same helper as reset, so both set the four require flags the same way.
		clearFlags();
		availableKeystores = new String[0];
		availableTruststores = new String[0];
	}

	/**
	 * A check box that is not ticked is not sent, so the flags are cleared before a save fills the form.
	 */
	public void reset( ActionMapping mapping, HttpServletRequest request )
	{
		// On a request whose event is not save, such as one that only shows the settings, the
		// flags keep their values. With event=save and only the integrity box ticked, all four end
		// false here and the request then sets defaultRequireIntegrity back to true.
		if ( "save".equals( request.getParameter( "event" ) ) ) {
			clearFlags();
		}
	}

	/**
	 * Sets all four require flags to false; a new flag has to be added here to be cleared by both
	 * init and reset.
	 */
	private void clearFlags()
	{
		defaultRequireConfidentiality = false;
		defaultRequireIntegrity = false;
		defaultRequireTrustInClient = false;
		defaultRequireTrustInServer = false;
	}

	public String getDefaultCrypt()
	{
		return defaultCrypt;
	}

	public void setDefaultCrypt( String defaultCrypt )
	{
		this.defaultCrypt = defaultCrypt;
	}

	public String getDefaultHash()
	{
		return defaultHash;
	}

	public void setDefaultHash( String defaultHash )
	{
		this.defaultHash = defaultHash;
	}

	public String getDefaultKeyExchange()
	{
		return defaultKeyExchange;
	}

	public void setDefaultKeyExchange( String defaultKeyExchange )
	{
		this.defaultKeyExchange = defaultKeyExchange;
	}

	public String getDefaultKeymanager()
	{
		return defaultKeymanager;
	}

	public void setDefaultKeymanager( String defaultKeymanager )
	{
		this.defaultKeymanager = defaultKeymanager;
	}

	public String getDefaultKeystoreName()
	{
		return defaultKeystoreName;
	}

	public void setDefaultKeystoreName( String defaultKeystoreName )
	{
		this.defaultKeystoreName = defaultKeystoreName;
	}

	public String getDefaultSslProtocol()
	{
		return defaultSslProtocol;
	}

	public void setDefaultSslProtocol( String defaultSslProtocol )
	{
		this.defaultSslProtocol = defaultSslProtocol;
	}

	public String getDefaultTruststoreName()
	{
		return defaultTruststoreName;
	}

	public void setDefaultTruststoreName( String defaultTruststoreName )
	{
		this.defaultTruststoreName = defaultTruststoreName;
	}

	public boolean getDefaultRequireConfidentiality()
	{
		return defaultRequireConfidentiality;
	}

	public void setDefaultRequireConfidentiality( boolean defaultRequireConfidentiality )
	{
		this.defaultRequireConfidentiality = defaultRequireConfidentiality;
	}

	public boolean getDefaultRequireIntegrity()
	{
		return defaultRequireIntegrity;
	}

	public void setDefaultRequireIntegrity( boolean defaultRequireIntegrity )
	{
		this.defaultRequireIntegrity = defaultRequireIntegrity;
	}

	public boolean getDefaultRequireTrustInClient()
	{
		return defaultRequireTrustInClient;
	}

	public void setDefaultRequireTrustInClient( boolean defaultRequireTrustInClient )
	{
		this.defaultRequireTrustInClient = defaultRequireTrustInClient;
	}

	public boolean getDefaultRequireTrustInServer()
	{
		return defaultRequireTrustInServer;
	}

	public void setDefaultRequireTrustInServer( boolean defaultRequireTrustInServer )
	{
		this.defaultRequireTrustInServer = defaultRequireTrustInServer;
	}

	public String[] getAvailableKeystores()
	{
		return availableKeystores;
	}

	public void setAvailableKeystores( String[] availableKeystores )
	{
		this.availableKeystores = availableKeystores;
	}

	public String[] getAvailableTruststores()
	{
		return availableTruststores;
	}

	public void setAvailableTruststores( String[] availableTruststores )
	{
		this.availableTruststores = availableTruststores;
	}
}
