/*
 * Holds values only: each setter stores its argument unchecked and each getter returns it, with
 * every field null until set.
 */
package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding one JMS connection factory's settings as shown by the management tool.
 */
public class JMSConnectionFactory
{

	protected String name;
	/**
	 * The client ID is held as given, and no uniqueness is checked here.
	 */
	protected String clientID;
	protected String description;
	protected String password;
	protected String userName;
	/**
	 * The type is free text; the bean does not check it against any fixed set of factory kinds.
	 */
	protected String type;
	/**
	 * The JNDI name is stored unchanged; nothing here checks its syntax or binds it.
	 */
	protected String jndiName;
	protected String link;

	public JMSConnectionFactory()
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

	public String getClientID()
	{
		return clientID;
	}

	public void setClientID(String clientID)
	{
		this.clientID = clientID;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getJndiName()
	{
		return jndiName;
	}

	public void setJndiName(String jndiName)
	{
		this.jndiName = jndiName;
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
