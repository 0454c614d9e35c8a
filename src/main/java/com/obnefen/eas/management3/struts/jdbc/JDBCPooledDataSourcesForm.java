package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.tsl.table.TableList;

/**
 * Form of the page that lists the pooled data sources of a server, with their delete boxes.
 */
public class JDBCPooledDataSourcesForm extends ManagementForm
{
	protected TableList list;

	/**
	 * Drops the table; getList returns null until setList is called again.
	 */
	public void init()
	{
		super.init();
		this.list = null;
	}

	public TableList getList()
	{
		return list;
	}

	public void setList(TableList list)
	{
		this.list = list;
	}
}
