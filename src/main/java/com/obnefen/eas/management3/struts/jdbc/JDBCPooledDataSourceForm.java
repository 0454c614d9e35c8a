/*
 * Struts form for one pooled data source: seven strings describing the pool, a list of data source
 * JNDI names, and the chart's PoolDatasetProducer. init() sets the defaults of a new pool, and
 * validate() adds a pool size check to whatever errors the base class reports.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form of the pooled data source page: the pool's settings, the data sources it can be put on and
 * the statistics chart.
 */
public class JDBCPooledDataSourceForm extends UniqueNamedManagementForm
{
	protected String name;
	protected String dataSourceJndiName;
	protected String description;
	protected String poolJndiName;
	/**
	 * Size and test interval are strings, so any text reaches validate(); only the size is checked
	 * there, and the interval is never parsed in this form.
	 */
	protected String maxPoolSize;
	protected String connectionTestInterval;
	protected String connectionTestStatement;
	protected List dataSourceJNDINames;
	protected PoolDatasetProducer poolDatasetProducer;

	/**
	 * A new pool holds ten connections and tests them every minute.
	 */
	public void init()
	{
		super.init();
		this.name = null;
		this.dataSourceJndiName = null;
		this.description = null;
		this.poolJndiName = null;
		this.maxPoolSize = "10";
		this.connectionTestInterval = "60";
		this.connectionTestStatement = null;
		this.dataSourceJNDINames = null;
		// Cleared on init(), unlike JVMForm, which leaves its producer in place.
		this.poolDatasetProducer = null;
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

	public String getPoolJndiName()
	{
		return poolJndiName;
	}

	public void setPoolJndiName(String poolJndiName)
	{
		this.poolJndiName = poolJndiName;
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

	public List getDataSourceJNDINames()
	{
		return dataSourceJNDINames;
	}

	public void setDataSourceJNDINames(List dataSourceJNDINames)
	{
		this.dataSourceJNDINames = dataSourceJNDINames;
	}

	public PoolDatasetProducer getPoolDatasetProducer()
	{
		return poolDatasetProducer;
	}

	public void setPoolDatasetProducer(PoolDatasetProducer poolDatasetProducer)
	{
		this.poolDatasetProducer = poolDatasetProducer;
	}

	/**
	 * The name is required, and the pool size must be a whole number of at least one.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		// Starts from the base class's errors, so its checks stay in force and this method only
		// adds to them.
		ActionErrors errors = super.validate(mapping, request);

		try {
			// For example, " 5 " trims and passes, "0" or "-3" fails the bound, and "ten" throws
			// NumberFormatException.
			if (Integer.parseInt(this.maxPoolSize.trim()) < 1)
				errors.add("maxPoolSize", new ActionMessage("errors.required"));
		} catch (RuntimeException e) {
			// Catching RuntimeException also covers a null size, whose trim() throws
			// NullPointerException, so a missing field reports the same required error as a bad
			// one.
			errors.add("maxPoolSize", new ActionMessage("errors.required"));
		}

		return errors;
	}
}
