package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.tsl.table.TableList;

/**
 * Form for the key store and trust store list pages: the table of stores.
 */
public class SSLKeyStoresForm extends ManagementForm
{

	protected TableList list;

	/**
	 * Drops the table; getList returns null until setList is called again.
	 */
	public void init()
	{
		super.init();
		list = null;
	}

	public TableList getList()
	{
		return list;
	}

	public void setList( TableList list )
	{
		this.list = list;
	}
}
