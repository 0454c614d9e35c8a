package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding one security realm user and its groups as shown by the management tool.
 */
public class UserPrincipal
{

	protected String userName;
	/**
	 * Stores the caller's array itself, so later changes show through. Null is kept as null.
	 */
	protected String[] groups;
	protected String link;

	public UserPrincipal()
	{
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String[] getGroups()
	{
		return groups;
	}

	public void setGroups(String[] groups)
	{
		this.groups = groups;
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
