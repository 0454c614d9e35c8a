/*
 * Holds the table that the thread pool list page shows, read and set through getList and setList.
 */
package com.obnefen.eas.management3.struts.threadpool;

import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.tsl.table.TableList;

/**
 * Form for the thread pool list page.
 */
public class ThreadPoolsForm extends ManagementForm {

	protected TableList list;

	public TableList getList() {
		return this.list;
	}

	public void setList(TableList list) {
		this.list = list;
	}
}
