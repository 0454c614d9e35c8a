/*
 * Holds values only: setters store their arguments unchecked and getters return them, with every
 * field null until set. Numeric settings are kept as strings, so the bean neither parses them nor
 * enforces a range.
 */
package com.obnefen.eas.management3.datamodel;

/**
 * Plain bean holding one pooled JDBC data source's settings as shown by the management tool.
 */
public class PooledDataSource
{

	protected String name;
	/**
	 * A second JNDI name, separate from jndiName below; the bean keeps no link between the two.
	 */
	protected String dataSourceJndiName;
	protected String description;
	protected String jndiName;
	/**
	 * Text, not a number: an empty or non-numeric value is stored as is.
	 */
	protected String maxPoolSize;
	protected String connectionTestInterval;
	/**
	 * The statement text is stored unchanged; it is not run or checked here.
	 */
	protected String connectionTestStatement;
	protected String link;

	public PooledDataSource()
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

	public String getDataSourceJndiName()
	{
		return dataSourceJndiName;
	}

	public void setDataSourceJndiName(String dataSourceJndiName)
	{
		this.dataSourceJndiName = dataSourceJndiName;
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

	public String getMaxPoolSize()
	{
		return maxPoolSize;
	}

	public void setMaxPoolSize(String maxPoolSize)
	{
		this.maxPoolSize = maxPoolSize;
	}

	public String getConnectionTestInterval()
	{
		return connectionTestInterval;
	}

	public void setConnectionTestInterval(String connectionTestInterval)
	{
		this.connectionTestInterval = connectionTestInterval;
	}

	public String getConnectionTestStatement()
	{
		return connectionTestStatement;
	}

	public void setConnectionTestStatement(String connectionTestStatement)
	{
		this.connectionTestStatement = connectionTestStatement;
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
