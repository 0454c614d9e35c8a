/*
 * Holds the JDBC DataSource page state between Struts requests in three property sets. The edited
 * driver properties (dataSourceProperties) are read and written by the url, user and password
 * accessors and by the mapped dataSourceProperties(key) accessors. The properties loaded from the
 * server are kept as received. The loader properties back the pool settings and the loader class
 * name. setLoadedProperties rebuilds the edited set from the current driverPropertyInfo and the
 * loaded values, so driverPropertyInfo must be set first for its values to appear. The driver-only
 * accessors throw once the form is flagged as a DataSource, and validate requires an url only in
 * the driver case.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.management.model.DriverPropertyInfo;
import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

import java.util.Iterator;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class JDBCDataSourceForm extends UniqueNamedManagementForm
{

	/** Properties unique to DataSource data members. */
	protected String name;
	protected String description;
	protected String jndiName;
	protected String driverClass;
	protected String cmpTypeMapping;
	/**
	 * Holds the idle timeout, max connections, statement cache size, time to live, loader class
	 * and driver class, separate from the driver connection properties.
	 */
	protected Properties dataSourceLoaderProperties;


	/** Properties unique to JDBC Driver data members. */
	protected String[] jdbcDrivers;
	protected String[] cmpTypeMappings;

	/** Used for JDBC Data Sources. */
	protected boolean dataSource = false;
	/**
	 * Result text of the last connection test; init and the action's setData set it to null.
	 */
	protected String testDriverMessage;


	/** Used by the DataSource. */
	protected Properties dataSourceProperties;
	/**
	 * The server's properties as received; driverClassChanged passes this object back to
	 * setLoadedProperties to rebuild the edited set.
	 */
	protected Properties loadedProperties;


	/** Used by both. */
	protected DriverPropertyInfo[] driverPropertyInfo;


	/* The property names */

	public static final String URL_PROPERTY_NAME = "url";

	public static final String USER_PROPERTY_NAME = "user";

	public static final String PASSWORD_PROPERTY_NAME = "password";

	public static final String PREPARED_STMT_CACHE_PROPERTY_NAME = "preparedStatementCacheSize";

	public static final String MAX_CONN_PROPERTY_NAME = "maxConnections";

	public static final String IDLE_TIMEOUT_PROPERTY_NAME = "idleTimeout";

	public static final String TTL_PROPERTY_NAME = "timeToLive";

	public static final String CLASS_PROPERTY_NAME = "class";

	public static final String OBNEFEN_LOADER_CLASS_PROPERTY_NAME = "obnefen.loaderClassname";

	public void init()
	{
		super.init();

		this.name = null;
		this.description = null;
		this.jndiName = null;
		// Only the field is set here; unlike setDriverClass, no "class" entry is written to either
		// property set.
		this.driverClass = "com.obnefen.jdbc.oracle.OracleDriver";
		this.cmpTypeMapping = "Oracle";
		this.dataSourceLoaderProperties = new Properties();
		final String obnefenLoaderclassname = "com.obnefen.eas.jdbcpool.GenericDataSourceLoader"; // TODO: Need to remove duplicate source.
		// Every freshly initialized form carries this loader class, so getObnefenLoaderClassname
		// returns it rather than its empty-string default.
		this.dataSourceLoaderProperties.put(JDBCDataSourceForm.OBNEFEN_LOADER_CLASS_PROPERTY_NAME, obnefenLoaderclassname);
		this.jdbcDrivers = null;
		this.cmpTypeMappings = null;

		this.dataSource = false;
		// An empty array rather than null, so setLoadedProperties can loop over it before any
		// driver info arrives.
		this.driverPropertyInfo = new DriverPropertyInfo[0];
		this.testDriverMessage = null;

		// Creates the "real" properties.
		this.dataSourceProperties = new Properties();

		// Contains the Loaded properties.
		this.loadedProperties = new Properties();

		this.resetAttributes();
	}


	/**
	 * A check to ensure that we cannot read or set JDBC driver properties for a DataSource.
	 */
	protected void checkDS()
	{
		// The flag is false after init and is changed only through setDataSource; while it is
		// false, every accessor that calls checkDS passes.
		if (this.isDataSource())
		{
			throw new IllegalStateException(
					"You cannot call this method for a DataSource, only for a JDBCDriver");
		}
	}


	/**
	 * @return ActionErrors.
	 */
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest req)
	{
		ActionErrors errors = super.validate(mapping, req);

		// Ensure that an url is supplied for a JDBC driver.
		if (this.isDataSource() == false)
		{
			// This branch runs only when the form is not a DataSource, so the checkDS inside
			// getUrl cannot throw. A null or empty url adds an errors.required message under the
			// "url" key.
			if (this.getUrl() == null || this.getUrl().length() == 0)
				errors.add(URL_PROPERTY_NAME, new ActionMessage("errors.required"));
		}

		return errors;
	}


	public Properties getDataSourcePropertiesMap()
	{
		return this.dataSourceProperties;
	}


	/**
	 * Struts mapped-property accessors: a field named dataSourceProperties(key) reads and writes
	 * any key of the edited set, including keys that have no getter of their own.
	 */
	public Object getDataSourceProperties(final String key)
	{
		return this.getDataSourcePropertiesMap().get(key);
	}


	public void setDataSourceProperties(final String key, final Object value)
	{
		// Properties is a Hashtable, so a null key or value throws NullPointerException.
		this.dataSourceProperties.put(key, value);
		return;
	}

	/**
	 * The pool settings are kept as strings and default to "0" when absent; no number or range
	 * check is made in this form.
	 */
	public String getIdleTimeout()
	{
		checkDS();
		return this.dataSourceLoaderProperties.getProperty(JDBCDataSourceForm.IDLE_TIMEOUT_PROPERTY_NAME, "0");
	}


	public void setIdleTimeout(final String value)
	{
		checkDS();
		this.dataSourceLoaderProperties.setProperty(JDBCDataSourceForm.IDLE_TIMEOUT_PROPERTY_NAME, value);
		return;
	}


	public String getMaxConnections()
	{
		checkDS();
		return this.dataSourceLoaderProperties.getProperty(JDBCDataSourceForm.MAX_CONN_PROPERTY_NAME, "0");
	}


	public void setMaxConnections(final String value)
	{
		checkDS();
		this.dataSourceLoaderProperties.setProperty(JDBCDataSourceForm.MAX_CONN_PROPERTY_NAME, value);
		return;
	}


	/**
	 * The password, user and url getters return an empty string when the entry is absent, so they
	 * never return null.
	 */
	public String getPassword()
	{
		checkDS();
		return this.dataSourceProperties.getProperty(JDBCDataSourceForm.PASSWORD_PROPERTY_NAME, "");
	}


	public void setPassword(final String value)
	{
		checkDS();
		this.dataSourceProperties.setProperty(JDBCDataSourceForm.PASSWORD_PROPERTY_NAME, value);
		return;
	}


	public String getPreparedStatementCacheSize()
	{
		checkDS();
		return this.dataSourceLoaderProperties.getProperty(JDBCDataSourceForm.PREPARED_STMT_CACHE_PROPERTY_NAME,
				"0");
	}


	public void setPreparedStatementCacheSize(final String value)
	{
		checkDS();
		this.dataSourceLoaderProperties.setProperty(JDBCDataSourceForm.PREPARED_STMT_CACHE_PROPERTY_NAME,
				value);
		return;
	}


	public String getTimeToLive()
	{
		checkDS();
		return this.dataSourceLoaderProperties.getProperty(JDBCDataSourceForm.TTL_PROPERTY_NAME, "0");
	}


	public void setTimeToLive(final String value)
	{
		checkDS();
		this.dataSourceLoaderProperties.setProperty(JDBCDataSourceForm.TTL_PROPERTY_NAME, value);
		return;
	}


	public String getObnefenLoaderClassname()
	{
		checkDS();
		return this.dataSourceLoaderProperties.getProperty(JDBCDataSourceForm.OBNEFEN_LOADER_CLASS_PROPERTY_NAME,
				"");
	}


	public void setObnefenLoaderClassname(final String value)
	{
		checkDS();
		this.dataSourceLoaderProperties.setProperty(JDBCDataSourceForm.OBNEFEN_LOADER_CLASS_PROPERTY_NAME,
				value);
		return;
	}


	public String getUrl()
	{
		checkDS();
		return this.dataSourceProperties.getProperty(JDBCDataSourceForm.URL_PROPERTY_NAME, "");
	}


	public void setUrl(final String value)
	{
		checkDS();
		this.dataSourceProperties.setProperty(JDBCDataSourceForm.URL_PROPERTY_NAME, value);
		return;
	}


	public String getUsername()
	{
		checkDS();
		return this.dataSourceProperties.getProperty(JDBCDataSourceForm.USER_PROPERTY_NAME, "");
	}

	public void setUsername(final String value)
	{
		checkDS();
		this.dataSourceProperties.setProperty(JDBCDataSourceForm.USER_PROPERTY_NAME, value);
		return;
	}


	public String[] getCmpTypeMappings()
	{
		return cmpTypeMappings;
	}

	public void setCmpTypeMappings(String[] cmpTypeMappings)
	{
		this.cmpTypeMappings = cmpTypeMappings;
	}

	public String[] getJdbcDrivers()
	{
		return jdbcDrivers;
	}

	public void setJdbcDrivers(String[] jdbcDrivers)
	{
		this.jdbcDrivers = jdbcDrivers;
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
		// A null driver class makes setProperty throw NullPointerException after the field has
		// already been changed.
		this.driverClass = driverClass;

		// Bind to properties too.
		this.dataSourceProperties.setProperty(JDBCDataSourceForm.CLASS_PROPERTY_NAME, driverClass);

		// After this call both sets agree on "class"; replacing either set later through
		// setLoadedProperties or setDataSourceLoaderProperties can undo that.
		this.dataSourceLoaderProperties.setProperty(JDBCDataSourceForm.CLASS_PROPERTY_NAME, driverClass);
	}


	public String getJndiName()
	{
		return jndiName;
	}

	public void setJndiName(String jndiName)
	{
		this.jndiName = jndiName;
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


	public boolean isDataSource()
	{
		return dataSource;
	}

	public void setDataSource(boolean dataSource)
	{
		this.dataSource = dataSource;
	}

	/**
	 * @return Returns the datasourceLoaderProperties.
	 */
	public Properties getDataSourceLoaderProperties()
	{
		return dataSourceLoaderProperties;
	}


	public void setDataSourceLoaderProperties(Properties datasourceLoaderProperties)
	{
		// Replaces the set outright, so the loader class from init and any "class" written by
		// setDriverClass are kept only if the new set contains them.
		this.dataSourceLoaderProperties = datasourceLoaderProperties;
	}

	/**
	 * @param driverPropertyInfo The driverPropertyInfo to set.
	 */
	public void setDriverPropertyInfo(DriverPropertyInfo[] driverPropertyInfo)
	{
		// Does not rebuild the edited properties; setLoadedProperties has to be called afterwards
		// for the new values to take effect.
		this.driverPropertyInfo = driverPropertyInfo;
	}

	/**
	 * Gets the test driver message.
	 *
	 * @return	The message. May be null.
	 */
	public String getTestDriverMessage()
	{
		return this.testDriverMessage;
	}

	/**
	 * Sets the test driver message.
	 *
	 * @param testDriverMessage	The message.
	 */
	public void setTestDriverMessage(final String testDriverMessage)
	{
		this.testDriverMessage = testDriverMessage;
	}

	/**
	 *
	 * @param loadedProperties the loaded properties of a resource
	 */
	public void setLoadedProperties(final Properties loadedProperties)
	{
		// Sets the loadedProperties.
		this.loadedProperties = loadedProperties;

		// Rebuild the edited properties from the driver property info and the loaded properties.
		this.dataSourceProperties = new Properties();


		// Start with the values reported by the driver property info.
		for (int j = 0; j < this.driverPropertyInfo.length; j++)
		{
			final String key = driverPropertyInfo[j].getName();
			final String value = driverPropertyInfo[j].getValue();
			// A null name or value reported in the driver info makes put throw
			// NullPointerException.
			this.dataSourceProperties.put(key, value);
		}


		// Loaded properties override these, including those the driver does not report.
		for (Iterator iter = loadedProperties.keySet().iterator(); iter.hasNext();)
		{
			// Example: info {url="", user="a"} and loaded {url="jdbc:x", password="p"} give
			// {url="jdbc:x", user="a", password="p"}. Loaded keys must be strings, or the cast
			// fails.
			final String key = (String) iter.next();
			this.dataSourceProperties.setProperty(key, loadedProperties.getProperty(key));
		}
	}


	/**
	 * getLoadedProperties.
	 *
	 * @return Properties
	 */
	public Properties getLoadedProperties()
	{
		return this.loadedProperties;
	}


}
