/*
 * Holds values only: every setter stores its argument unchecked and every getter returns it, so
 * each field reads null until set.
 */
package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding one mail configuration's settings as shown by the management tool.
 */
public class MailConfiguration
{

	protected String name;
	protected String description;
	protected String jndiName;
	/**
	 * Sender address as free text; no address syntax is checked.
	 */
	protected String mailFrom;
	/**
	 * The host name is kept as given; the bean does not resolve it or add a port.
	 */
	protected String mailHost;
	/**
	 * Only a user name is kept here; the bean has no password field.
	 */
	protected String mailUser;
	protected String link;

	public MailConfiguration()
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

	public String getJndiName()
	{
		return jndiName;
	}

	public void setJndiName(String jndiName)
	{
		this.jndiName = jndiName;
	}

	public String getMailFrom()
	{
		return mailFrom;
	}

	public void setMailFrom(String mailFrom)
	{
		this.mailFrom = mailFrom;
	}

	public String getMailHost()
	{
		return mailHost;
	}

	public void setMailHost(String mailHost)
	{
		this.mailHost = mailHost;
	}

	public String getMailUser()
	{
		return mailUser;
	}

	public void setMailUser(String mailUser)
	{
		this.mailUser = mailUser;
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
