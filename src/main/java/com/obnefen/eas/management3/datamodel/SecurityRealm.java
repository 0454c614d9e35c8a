/*
 * Holds values only: setters store their arguments unchecked and getters return them, with every
 * field null until set.
 */
package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding one security realm's settings as shown by the management tool.
 */
public class SecurityRealm
{

	protected String name;
	protected String description;
	/**
	 * The class name is held as a string; nothing here loads or checks the class.
	 */
	protected String realmClass;
	/**
	 * The extra preferences are one opaque string, which the bean does not split or parse.
	 */
	protected String extraPrefs;
	protected String link;

	public SecurityRealm()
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

	public String getRealmClass()
	{
		return realmClass;
	}

	public void setRealmClass(String realmClass)
	{
		this.realmClass = realmClass;
	}

	public String getExtraPrefs()
	{
		return extraPrefs;
	}

	public void setExtraPrefs(String extraPrefs)
	{
		this.extraPrefs = extraPrefs;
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
