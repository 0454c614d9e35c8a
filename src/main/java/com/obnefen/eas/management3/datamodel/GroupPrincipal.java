package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding one security realm group and its users as shown by the management tool.
 */
public class GroupPrincipal
{

	protected String groupName;
	protected String[] users;
	protected String link;

	public GroupPrincipal()
	{
	}

	public String getGroupName()
	{
		return groupName;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	public String[] getUsers()
	{
		return users;
	}

	/**
	 * Stores the caller's array itself, so later changes to it show through. Null is kept as null.
	 */
	public void setUsers(String[] users)
	{
		this.users = users;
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
