package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.tsl.table.TableList;

/**
 * Form for the JMS destination list page: the destination table with its delete boxes.
 */
public class JMSDestinationsForm extends ManagementForm
{

	protected TableList list;

	public TableList getList()
	{
		return list;
	}

	public void setList(TableList list)
	{
		this.list = list;
	}
}
