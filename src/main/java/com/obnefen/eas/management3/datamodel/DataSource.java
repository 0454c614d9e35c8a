/*
 * Holds values only: setters store the given references and getters hand the same references back.
 * The two Properties objects and the driver property array are therefore shared with the caller,
 * not copied, and a change made through either side shows in both. All fields start as null.
 */
package com.obnefen.eas.management3.datamodel;

import com.obnefen.eas.api.management.model.DriverPropertyInfo;

import java.util.Properties;

/**
 * Plain bean holding one JDBC data source's settings as shown by the management tool.
 */
public class DataSource
{

	protected String name;
	/**
	 * Held as a name string only; the bean keeps no reference to a CMPTypeMapping object.
	 */
	protected String cmpTypeMapping;
	protected String description;
	protected String driverClass;
	protected String jndiName;
	/**
	 * Plain Properties, whose keys and values are whatever the caller put there.
	 */
	protected Properties properties;
	protected Properties dataSourceLoaderProperties;
	/**
	 * Both null and an empty array are accepted, so a reader must test for null before taking the
	 * length.
	 */
	protected DriverPropertyInfo[] driverPropertyInfo;
	protected String link;

	public DataSource()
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

	public String getCmpTypeMapping()
	{
		return cmpTypeMapping;
	}

	public void setCmpTypeMapping(String cmpTypeMapping)
	{
		this.cmpTypeMapping = cmpTypeMapping;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDriverClass()
	{
		return driverClass;
	}

	public void setDriverClass(String driverClass)
	{
		this.driverClass = driverClass;
	}

	public String getJndiName()
	{
		return jndiName;
	}

	public void setJndiName(String jndiName)
	{
		this.jndiName = jndiName;
	}

	public Properties getProperties()
	{
		return properties;
	}

	public void setProperties(Properties properties)
	{
		this.properties = properties;
	}

	public Properties getDataSourceLoaderProperties()
	{
		return dataSourceLoaderProperties;
	}

	public void setDataSourceLoaderProperties(Properties dataSourceLoaderProperties)
	{
		this.dataSourceLoaderProperties = dataSourceLoaderProperties;
	}

	public DriverPropertyInfo[] getDriverPropertyInfo()
	{
		return driverPropertyInfo;
	}

	public void setDriverPropertyInfo(DriverPropertyInfo[] driverPropertyInfo)
	{
		this.driverPropertyInfo = driverPropertyInfo;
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
