package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding the embedded database settings as shown by the management tool.
 */
public class HSQLDB
{

	protected boolean enabled;
	/**
	 * A string, so a non-numeric port is stored unchecked.
	 */
	protected String port;

	public HSQLDB()
	{
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public String getPort()
	{
		return port;
	}

	public void setPort(String port)
	{
		this.port = port;
	}
}
