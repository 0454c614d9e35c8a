/*
 * Holds values only: setters store their arguments unchecked, and every field except versions
 * starts as null. The versions list is created with the bean and grows only through addVersion.
 * There is no setter for it, so the same list object serves for the bean's whole life.
 */
package com.obnefen.eas.management3.datamodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain bean holding one deployed application and its versions as shown by the management tool.
 */
public class Application
{

	protected String name;
	protected String displayName;
	protected String serverName;
	protected String systemName;
	protected String activeVersion;
	/**
	 * Raw list of strings. getVersions returns this very list rather than a copy, so a caller that
	 * adds to it or clears it changes the bean. Duplicates are kept, in insertion order.
	 */
	protected List versions = new ArrayList();
	protected String link;

	public Application()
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

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getServerName()
	{
		return serverName;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public String getSystemName()
	{
		return systemName;
	}

	public void setSystemName(String systemName)
	{
		this.systemName = systemName;
	}

	public String getActiveVersion()
	{
		return activeVersion;
	}

	public void setActiveVersion(String activeVersion)
	{
		this.activeVersion = activeVersion;
	}

	public List getVersions()
	{
		return versions;
	}

	public void addVersion(String version)
	{
		versions.add(version);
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
