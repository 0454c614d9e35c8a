/*
 * Holds values only: globalBind defaults to false, and the two strings are null until set.
 */
package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding the transaction manager settings as shown by the management tool.
 */
public class JTA
{

	protected boolean globalBind;
	protected String tmName;
	/**
	 * The default timeout is kept as a string; the bean neither parses it nor applies a unit to
	 * it.
	 */
	protected String defaultTransactionTimeout;

	public JTA()
	{
	}

	public boolean isGlobalBind()
	{
		return globalBind;
	}

	public void setGlobalBind(boolean globalBind)
	{
		this.globalBind = globalBind;
	}

	public String getTmName()
	{
		return tmName;
	}

	public void setTmName(String tmName)
	{
		this.tmName = tmName;
	}

	public String getDefaultTransactionTimeout()
	{
		return defaultTransactionTimeout;
	}

	public void setDefaultTransactionTimeout(String defaultTransactionTimeout)
	{
		this.defaultTransactionTimeout = defaultTransactionTimeout;
	}
}
