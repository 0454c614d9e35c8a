/*
 * Holds values only: the strings start as null and maxThreadCount as zero until set.
 */
package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding one thread pool's settings as shown by the management tool.
 */
public class ThreadPool
{

	protected String name;
	protected String description;
	/**
	 * A primitive int with no check, so a zero or negative count is stored as given and an unset
	 * value reads as zero.
	 */
	protected int maxThreadCount;
	protected String link;

	public ThreadPool()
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

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public int getMaxThreadCount()
	{
		return maxThreadCount;
	}

	public void setMaxThreadCount(int maxThreadCount)
	{
		this.maxThreadCount = maxThreadCount;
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
