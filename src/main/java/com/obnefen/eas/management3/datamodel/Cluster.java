/*
 * Holds values only, with no checks: every field stays null until its setter runs.
 */
package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding one cluster's settings as shown by the management tool.
 */
public class Cluster
{

	protected String name;
	protected String systemName;
	protected String description;
	/**
	 * An Integer rather than an int, so an unset replication level reads as null instead of zero;
	 * a caller that unboxes it must handle that case.
	 */
	protected Integer replicationLevel;
	protected String link;

	public Cluster()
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

	public String getSystemName()
	{
		return systemName;
	}

	public void setSystemName(String systemName)
	{
		this.systemName = systemName;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public Integer getReplicationLevel()
	{
		return replicationLevel;
	}

	public void setReplicationLevel(Integer replicationLevel)
	{
		this.replicationLevel = replicationLevel;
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
