package com.obnefen.eas.management3.struts.mail;

import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.tsl.table.TableList;

/**
 * Form for the mail page: the table of the server's mail configurations with their delete boxes.
 */
public class MailForm extends ManagementForm
{

	/**
	 * This class has no init of its own, so only setList changes the table.
	 */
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
