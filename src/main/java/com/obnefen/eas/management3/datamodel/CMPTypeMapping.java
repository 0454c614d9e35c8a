/*
 * Holds values only: each setter stores its argument unchecked and each getter returns it, so
 * every field stays null until set.
 */
package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding one CMP type mapping as shown by the management tool.
 */
public class CMPTypeMapping
{

	protected String name;
	protected String description;
	/**
	 * The type map is held as a single string, and the bean does not parse it.
	 */
	protected String typeMap;
	protected String link;

	public CMPTypeMapping()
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

	public String getTypeMap()
	{
		return typeMap;
	}

	public void setTypeMap(String typeMap)
	{
		this.typeMap = typeMap;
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
