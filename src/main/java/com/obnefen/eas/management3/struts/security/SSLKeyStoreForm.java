/*
 * Struts form holding one key store's settings, its loaded KeyStore and a lazily built certificate
 * table for the key store pages. init() resets fields to defaults, and validate() checks name and
 * password before save or create run. getCertificateList() turns the aliases of the loaded
 * KeyStore into SSLCertificate rows with edit links. Setting a new KeyStore discards the cached
 * table, so the next read rebuilds it.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.datamodel.SSLCertificate;
import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.eas.util.w;
import com.obnefen.tsl.table.TableList;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class SSLKeyStoreForm extends ManagementForm {

	protected String name;
	protected String path;
	protected boolean local;
	protected KeyStore keyStore;
	protected TableList certificateList;
	protected String password;
	protected String retypedPassword;
	protected String type;
	/**
	 * Both entries are standard java.security.KeyStore type names; init() selects JKS.
	 */
	protected String[] availableTypes = { "JKS", "PKCS12" };
	protected boolean trustStore;

	public void init()
	{
		super.init();
		name = null;
		path = null;
		// Defaults to local; initCreate turns this off for new stores.
		local = true;
		keyStore = null;
		certificateList = null;
		password = null;
		retypedPassword = null;
		type = "JKS";
	}

	/**
	 * A store needs a name and a password. A password that was typed, not the masked one shown,
	 * must be typed twice alike.
	 */
	public ActionErrors validate( ActionMapping mapping, HttpServletRequest request )
	{
		ActionErrors errors = new ActionErrors();
		// A name made only of whitespace counts as missing.
		if ( name == null || name.trim().length() == 0 ) {
			errors.add( "name", new ActionMessage( "errors.required" ) );
		}
		if ( password == null || password.length() == 0 ) {
			errors.add( "password", new ActionMessage( "errors.required" ) );
		} else if ( !w.isMaskedPassword( password ) && !password.equals( retypedPassword ) ) {
			errors.add( "retypedPassword", new ActionMessage( "errors.retypedPassword.notequal" ) );
		}
		return errors;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath( String path )
	{
		this.path = path;
	}

	public boolean isLocal()
	{
		return local;
	}

	public void setLocal( boolean local )
	{
		this.local = local;
	}

	public KeyStore getKeyStore()
	{
		return keyStore;
	}

	public void setKeyStore( KeyStore keyStore )
	{
		this.keyStore = keyStore;
		// Drops the cached table so that getCertificateList() rebuilds it from the new store.
		certificateList = null;
	}

	public String getType()
	{
		return type;
	}

	/**
	 * Returns "Unknown" while no KeyStore is loaded, as after init().
	 */
	public String getProvider()
	{
		if ( keyStore != null ) {
			return keyStore.getProvider().getName();
		} else {
			return "Unknown";
		}
	}

	public TableList getCertificateList()
	{
		// Built once and then cached; with no KeyStore loaded, the table is empty.
		if ( certificateList == null ) {
			List list = new ArrayList();
			if ( keyStore != null ) {
				try {
					Enumeration e = keyStore.aliases();
					while ( e.hasMoreElements() ) {
						String alias = (String) e.nextElement();
						SSLCertificate cf = new SSLCertificate();
						cf.setAlias( alias );
						// Each alias's certificate is cast to X509Certificate to read its expiry,
						// issuer and signature algorithm.
						X509Certificate certificate = ((X509Certificate) keyStore.getCertificate( alias ));
						cf.setExpirationDate( certificate.getNotAfter() );
						cf.setIssuer( certificate.getIssuerDN().getName() );
						cf.setSignAlgorithm( certificate.getSigAlgName() );

						// The two links differ only in keyStoreType, so the edit page knows which
						// kind of store holds the alias; alias web in store main ends in
						// alias=web&keyStoreName=main.
						if ( isTrustStore() ) {
							cf.setLink( new StringBuffer(
									"certificate.do?newState=edit&keyStoreType=trustStore&event=init&alias=" ).append(
									alias ).append( "&keyStoreName=" ).append( getName() ).toString() );
						} else {
							cf.setLink( new StringBuffer(
									"certificate.do?newState=edit&keyStoreType=keyStore&event=init&alias=" ).append(
									alias ).append( "&keyStoreName=" ).append( getName() ).toString() );
						}
						list.add( cf );

					}
				} catch ( KeyStoreException e2 ) {
					// an unreadable key store keeps the certificates collected so far
				}
			}
			// Rows are keyed by alias.
			certificateList = new TableList( "alias" );
			certificateList.setElements( list );
		}
		return certificateList;
	}

	public String[] getAvailableTypes()
	{
		return availableTypes;
	}

	public void setAvailableTypes( String[] availableTypes )
	{
		this.availableTypes = availableTypes;
	}

	/**
	 * @return Returns the password.
	 */
	public String getPassword()
	{
		return password;
	}

	/**
	 * @param password The password to set.
	 */
	public void setPassword( String password )
	{
		this.password = password;
	}

	/**
	 * @return Returns the retypedPassword.
	 */
	public String getRetypedPassword()
	{
		return retypedPassword;
	}

	/**
	 * @param retypedPassword The retypedPassword to set.
	 */
	public void setRetypedPassword( String retypedPassword )
	{
		this.retypedPassword = retypedPassword;
	}

	/**
	 * @param type The type to set.
	 */
	public void setType( String type )
	{
		this.type = type;
	}

	public boolean isTrustStore()
	{
		return trustStore;
	}

	public void setTrustStore( boolean trustStore )
	{
		this.trustStore = trustStore;
	}
}
