/*
 * Holds values only: setters store their arguments unchecked and getters return them, with every
 * field null until set.
 */
package com.obnefen.eas.management3.datamodel;

import java.util.Date;

/**
 * Plain bean holding one certificate of a key store or trust store as shown by the management tool.
 */
public class SSLCertificate
{

	protected String alias;
	/**
	 * getExpirationDate returns the stored Date itself and setExpirationDate keeps the caller's
	 * object. Because java.util.Date is mutable, a change made through either side changes the
	 * bean.
	 */
	protected Date expirationDate;
	protected String issuer;
	protected String signAlgorithm;
	protected String link;

	public SSLCertificate()
	{
	}

	public String getAlias()
	{
		return alias;
	}

	public void setAlias(String alias)
	{
		this.alias = alias;
	}

	public Date getExpirationDate()
	{
		return expirationDate;
	}

	public void setExpirationDate(Date expirationDate)
	{
		this.expirationDate = expirationDate;
	}

	public String getIssuer()
	{
		return issuer;
	}

	public void setIssuer(String issuer)
	{
		this.issuer = issuer;
	}

	public String getSignAlgorithm()
	{
		return signAlgorithm;
	}

	public void setSignAlgorithm(String signAlgorithm)
	{
		this.signAlgorithm = signAlgorithm;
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
