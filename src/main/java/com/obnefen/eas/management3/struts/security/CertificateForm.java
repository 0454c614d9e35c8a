/*
 * Carries the inputs for a self-signed certificate in a named key or trust store, and checks them
 * in validate before they are used. init sets RSA, SHA1withRSA, a 2048-bit key and twelve months
 * as defaults and empties everything else. The two available arrays hold the algorithm choices
 * offered on the page. validate needs a name, a positive key size and month count, a signature
 * algorithm that fits the key algorithm, and a retyped password equal to the password.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.struts.ManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form for one certificate of a key store or trust store: the key pair and distinguished name of a
 * new self-signed certificate, or the alias of an existing one.
 */
public class CertificateForm extends ManagementForm
{
	protected String keyStoreType;
	protected String keyStoreName;
	protected String name;
	protected String password;
	protected String retypedPassword;
	protected String algorithm;
	protected String signAlgorithm;
	protected String keysize;
	protected String validMonths;
	protected String department;
	protected String organisation;
	protected String city;
	protected String zip;
	protected String country;
	protected String email;
	protected String keyStorePassword;
	/**
	 * These start as empty arrays rather than null, so a page that reads them before they are
	 * filled still gets a list with no entries.
	 */
	protected String[] availableAlgorithms = new String[0];
	protected String[] availableSignAlgorithms = new String[0];

	public void init()
	{
		super.init();
		keyStoreType = null;
		keyStoreName = null;
		name = null;
		password = null;
		retypedPassword = null;
		algorithm = "RSA";
		signAlgorithm = "SHA1withRSA";
		keysize = "2048";
		validMonths = "12";
		department = null;
		organisation = null;
		city = null;
		zip = null;
		country = null;
		email = null;
		keyStorePassword = null;
		availableAlgorithms = new String[0];
		availableSignAlgorithms = new String[0];
	}

	public ActionErrors validate( ActionMapping mapping, HttpServletRequest request )
	{
		// The error list is new rather than taken from super.validate, so only the checks below
		// run for this form.
		ActionErrors errors = new ActionErrors();
		if ( name == null || name.trim().length() == 0 ) {
			errors.add( "name", new ActionMessage( "errors.required" ) );
		}
		// Key size and validity are kept as text so a wrong entry can be shown back; positive
		// turns them into numbers here, and null, blank, non-numeric and zero all fail.
		if ( !positive( keysize ) ) {
			errors.add( "keysize", new ActionMessage( "certificate.errors.positive" ) );
		}
		if ( !positive( validMonths ) ) {
			errors.add( "validMonths", new ActionMessage( "certificate.errors.positive" ) );
		}
		// a DSA key is signed with ...withDSA, an RSA key with ...withRSA
		if ( algorithm == null || signAlgorithm == null || !signAlgorithm.endsWith( "with" + algorithm ) ) {
			// For example, RSA with SHA1withRSA passes because it ends in withRSA, while RSA with
			// SHA1withDSA fails, as does either value being null.
			errors.add( "signAlgorithm", new ActionMessage( "certificate.errors.signAlgorithm" ) );
		}
		// A null or empty password skips the retype check, so the retyped box only matters once a
		// password is entered; the comparison is exact, so a trailing space counts.
		if ( password != null && password.length() > 0 && !password.equals( retypedPassword ) ) {
			errors.add( "retypedPassword", new ActionMessage( "errors.retypedPassword.notequal" ) );
		}
		return errors;
	}

	/**
	 * Returns true only for a whole number above zero after trimming: " 12 " gives true, "0" and
	 * "-5" give false. Catching RuntimeException covers both the NullPointerException of a null
	 * string and the NumberFormatException of text or overflow, such as "abc" or "99999999999".
	 */
	private static boolean positive( String s )
	{
		try {
			return Integer.parseInt( s.trim() ) > 0;
		} catch ( RuntimeException e ) {
			return false;
		}
	}

	public String getKeyStoreType()
	{
		return keyStoreType;
	}

	public void setKeyStoreType( String keyStoreType )
	{
		this.keyStoreType = keyStoreType;
	}

	public String getKeyStoreName()
	{
		return keyStoreName;
	}

	public void setKeyStoreName( String keyStoreName )
	{
		this.keyStoreName = keyStoreName;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword( String password )
	{
		this.password = password;
	}

	public String getRetypedPassword()
	{
		return retypedPassword;
	}

	public void setRetypedPassword( String retypedPassword )
	{
		this.retypedPassword = retypedPassword;
	}

	public String getAlgorithm()
	{
		return algorithm;
	}

	public void setAlgorithm( String algorithm )
	{
		this.algorithm = algorithm;
	}

	public String getSignAlgorithm()
	{
		return signAlgorithm;
	}

	public void setSignAlgorithm( String signAlgorithm )
	{
		this.signAlgorithm = signAlgorithm;
	}

	public String getKeysize()
	{
		return keysize;
	}

	public void setKeysize( String keysize )
	{
		this.keysize = keysize;
	}

	public String getValidMonths()
	{
		return validMonths;
	}

	public void setValidMonths( String validMonths )
	{
		this.validMonths = validMonths;
	}

	public String getDepartment()
	{
		return department;
	}

	public void setDepartment( String department )
	{
		this.department = department;
	}

	public String getOrganisation()
	{
		return organisation;
	}

	public void setOrganisation( String organisation )
	{
		this.organisation = organisation;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity( String city )
	{
		this.city = city;
	}

	public String getZip()
	{
		return zip;
	}

	public void setZip( String zip )
	{
		this.zip = zip;
	}

	public String getCountry()
	{
		return country;
	}

	public void setCountry( String country )
	{
		this.country = country;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail( String email )
	{
		this.email = email;
	}

	public String getKeyStorePassword()
	{
		return keyStorePassword;
	}

	public void setKeyStorePassword( String keyStorePassword )
	{
		this.keyStorePassword = keyStorePassword;
	}

	public String[] getAvailableAlgorithms()
	{
		return availableAlgorithms;
	}

	public void setAvailableAlgorithms( String[] availableAlgorithms )
	{
		this.availableAlgorithms = availableAlgorithms;
	}

	public String[] getAvailableSignAlgorithms()
	{
		return availableSignAlgorithms;
	}

	public void setAvailableSignAlgorithms( String[] availableSignAlgorithms )
	{
		this.availableSignAlgorithms = availableSignAlgorithms;
	}
}
