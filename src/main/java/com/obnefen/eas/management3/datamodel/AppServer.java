/*
 * Holds values only. Each setter stores its argument as given and each getter returns it, with no
 * checks, conversion or defaults, so every field reads null until it is set. The debug and
 * development modes are strings rather than booleans, so the bean reports whatever text it was
 * given.
 */
package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding one application server's settings as shown by the management tool.
 */
public class AppServer
{

	protected String name;
	protected String version;
	protected String hostName;
	protected String domainDir;
	protected String debugMode;
	protected String developmentMode;
	/**
	 * Stored unchanged; nothing in this bean builds or checks it.
	 */
	protected String link;

	public AppServer()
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

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getHostName()
	{
		return hostName;
	}

	public void setHostName(String hostName)
	{
		this.hostName = hostName;
	}

	public String getDomainDir()
	{
		return domainDir;
	}

	public void setDomainDir(String domainDir)
	{
		this.domainDir = domainDir;
	}

	public String getDebugMode()
	{
		return debugMode;
	}

	public void setDebugMode(String debugMode)
	{
		this.debugMode = debugMode;
	}

	public String getDevelopmentMode()
	{
		return developmentMode;
	}

	public void setDevelopmentMode(String developmentMode)
	{
		this.developmentMode = developmentMode;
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
