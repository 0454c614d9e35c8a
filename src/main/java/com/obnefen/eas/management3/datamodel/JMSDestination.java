/*
 * Holds values only: setters store their arguments unchecked and getters return them. String
 * fields start as null and maxRetransmit starts as zero.
 */
package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding one JMS destination's settings as shown by the management tool.
 */
public class JMSDestination
{

	protected String name;
	/**
	 * Names another destination by string; nothing here checks that it exists or that it differs
	 * from this one.
	 */
	protected String errorDestination;
	protected String description;
	/**
	 * A primitive int, so an unset value cannot be told apart from an explicit zero. Negative
	 * values are stored as well.
	 */
	protected int maxRetransmit;
	/**
	 * The retransmit delay is kept as text, not as a number, so no unit or range is applied here.
	 */
	protected String retransmitDelay;
	protected String type;
	protected String jndiName;
	protected String link;

	public JMSDestination()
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

	public String getErrorDestination()
	{
		return errorDestination;
	}

	public void setErrorDestination(String errorDestination)
	{
		this.errorDestination = errorDestination;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public int getMaxRetransmit()
	{
		return maxRetransmit;
	}

	public void setMaxRetransmit(int maxRetransmit)
	{
		this.maxRetransmit = maxRetransmit;
	}

	public String getRetransmitDelay()
	{
		return retransmitDelay;
	}

	public void setRetransmitDelay(String retransmitDelay)
	{
		this.retransmitDelay = retransmitDelay;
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
